package ch.elrevio.feedPlayer;

import ch.elrevio.iliver.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubserver.StubServer;

/** Example of the library ch.elrevio.feedPlayer: reads the RSS feed the stub server serves. mvn -B test -Dtest=FeedPlayerExample */
@RunWith(AppRunner.class)
public class FeedPlayerExample {

	@Test
	public void run() {
		StubServer.start();
		for (XMLEntry entry : FeedPlayer.getFeeds("http://service.example/WebServices/PhoneAppService.asmx/GetContentXML?idphoneapp=63")) {
			System.out.println(entry.title + " | " + entry.link + " | " + entry.pubDate);
		}
	}
}
