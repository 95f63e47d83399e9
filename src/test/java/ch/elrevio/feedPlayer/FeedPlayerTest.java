/*
 * Serves a bundled RSS resource from the JDK's HttpServer on a free loopback port, then checks
 * that FeedPlayer.getFeeds turns each item into an XMLEntry with its text fields.
 */
package ch.elrevio.feedPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ch.elrevio.iliver.AppRunner;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;

/** An RSS feed served over HTTP read into XMLEntry items. */
@RunWith(AppRunner.class)
public class FeedPlayerTest {

	@Test
	public void itemsOfAnRssFeedBecomeEntries() throws Exception {
		byte[] rss;
		try (InputStream in = getClass().getResourceAsStream("/news.rss")) {
			rss = in.readAllBytes();
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Sends the whole resource, with its exact length as Content-Length.
		server.createContext("/news.rss", x -> {
			x.getResponseHeaders().set("Content-Type", "application/rss+xml");
			x.sendResponseHeaders(200, rss.length);
			x.getResponseBody().write(rss);
			x.close();
		});
		server.start();
		try {
			ArrayList<XMLEntry> entries = FeedPlayer.getFeeds("http://127.0.0.1:" + server.getAddress().getPort() + "/news.rss");
			assertEquals(2, entries.size());
			XMLEntry first = entries.get(0);
			assertEquals("MELD update", first.title);
			// Inline markup in the description comes back as text, and the second title shows its
			// entity decoded to "&".
			assertEquals("New <b>MELD-Na</b> cut-offs", first.description);
			assertEquals("http://www.news-service.example/news/1", first.link);
			assertEquals("Mon, 04 Mar 2024 08:00:00 GMT", first.pubDate);
			assertEquals("true", first.publish);
			assertEquals("Drugs & doses", entries.get(1).title);
			assertNull(entries.get(1).publish);
			// a malformed address gives no feed
			assertNull(FeedPlayer.getFeeds("news.rss"));
		} finally {
			// Stops with no delay, so the port is freed even when an assertion fails.
			server.stop(0);
		}
	}
}
