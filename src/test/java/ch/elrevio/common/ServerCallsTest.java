/*
 * Drives the library's network calls against the stub server, which records every request line,
 * and checks both the requests sent and the files written under the app's folders. received
 * matches a request by prefix, and saved reads a written file back as UTF-8, so non-ASCII text can
 * be compared. The test polls for the registration request rather than assuming it was sent before
 * RegisterByElrevio returned.
 */
package ch.elrevio.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import ch.elrevio.iliver.AppRunner;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The shared library's server calls, made as a caller would, against the stub server. */
@RunWith(AppRunner.class)
public class ServerCallsTest {
	private static final String ASMX = "http://service.example/WebServices/PhoneAppService.asmx";
	private final Application app = RuntimeEnvironment.getApplication();

	private static boolean received(String request) {
		// A prefix match, so a request counts whatever query parameters follow the given part.
		return StubServer.requests().stream().anyMatch(r -> r.startsWith(request));
	}

	private String saved(String folder, String name) throws IOException {
		return new String(Files.readAllBytes(new File(app.getDir(folder, 0), name).toPath()), "UTF-8");
	}

	@Test
	public void registrationReachesTheServerWithTheDeviceAndToken() throws InterruptedException {
		StubServer.start();
		ServerRegistration.RegisterByElrevio(app, "token-1", "63", "1");
		// This is the same UUID the registration read, because DeviceUuidFactory keeps one per
		// installation in the preferences.
		String device = new DeviceUuidFactory(app).getDeviceUuid().toString();
		// over https: the device id, token and address are not sent in clear
		String registration = "GET " + ASMX.replace("http:", "https:") + "/RegisterV3?iddevice=" + device + "&";
		// Waits at most 300 polls of 100 ms each, about 30 seconds, before the final assertion.
		for (int wait = 0; wait < 300 && !received(registration); wait++) {
			Thread.sleep(100);
		}
		assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith(registration)
				&& r.contains("&devicetoken=token-1&idphoneapp=63&devicetype=2&language=en&options=&active=1")));
	}

	@Test
	public void newsAndContentAreSavedFromTheService() throws IOException {
		StubServer.start();
		// The address ends in "/", so the method name is appended as a path segment. Each call
		// must send idphoneapp=63 and iphoneid=0, and the localized variants also send
		// language=en.
		assertTrue(Toolbox.getNewsFromApplicatonService(app, "", "GetNews", "", ASMX + "/", "63"));
		assertTrue(received("GET " + ASMX + "/GetNews?idphoneapp=63&iphoneid=0"));
		assertTrue(saved(Toolbox.HTML_SUBPATH, Toolbox.NEW_FILENAME).contains("<h3>Content update</h3>"));
		assertTrue(Toolbox.getNewsLocalizedFromApplicatonService(app, "", "GetNewsLocalized", "", ASMX + "/", "63"));
		assertTrue(received("GET " + ASMX + "/GetNewsLocalized?idphoneapp=63&iphoneid=0&language=en"));

		assertTrue(Toolbox.getContentFromApplicatonService(app, "", "GetContent", "", ASMX + "/", "63"));
		assertTrue(received("GET " + ASMX + "/GetContent?idphoneapp=63&iphoneid=0"));
		assertTrue(saved(Toolbox.CONTENT_SUBPATH, Toolbox.CONTENT_FILENAME).contains("<p>name: iLiver</p>"));
		assertTrue(Toolbox.getContentLocalizedFromApplicatonService(app, "", "GetContentLocalized", "", ASMX + "/", "63"));
		assertTrue(received("GET " + ASMX + "/GetContentLocalized?idphoneapp=63&iphoneid=0&language=en"));

		assertTrue(Toolbox.getContentXMLFromApplicatonService(app, "", "GetContentXML", "", ASMX + "/", "63"));
		assertTrue(received("GET " + ASMX + "/GetContentXML?idphoneapp=63&iphoneid=0"));
		// The XML keeps its lines
		assertTrue(saved(Toolbox.XML_SUBPATH, Toolbox.XML_FILENAME).contains("</title>\n<item><title>Content update</title>"));
		// A foreign-service call names its own query and target file. The Spanish title with an
		// accented letter checks that the file is written in the same encoding it is read in.
		assertTrue(Toolbox.getDataFromForeignService(app, ASMX + "/GetContentXML", "?idphoneapp=63&language=es", "feed.xml"));
		assertTrue(saved(Toolbox.XML_SUBPATH, "feed.xml").contains("<title>Actualización</title>"));
	}

	@Test
	public void aFailedDownloadKeepsTheSavedNews() throws IOException {
		StubServer.start();
		assertTrue(Toolbox.getNewsFromApplicatonService(app, "", "GetNews", "", ASMX + "/", "63"));
		// An unreachable host makes the call return false, and the file written by the first call
		// must stay as it was.
		assertFalse(Toolbox.getNewsFromApplicatonService(app, "", "GetNews", "", "http://unreachable.example/", "63"));
		assertTrue(saved(Toolbox.HTML_SUBPATH, Toolbox.NEW_FILENAME).contains("<h3>Content update</h3>"));
	}

	@Test
	public void sendEmailIsTrueOnlyWhenTheServiceAcceptsTheMail() {
		StubServer.start();
		assertTrue(Toolbox.SendEmail("http://service.example/SendEmail", "SendEmail", "http://service.example/", ASMX,
				"anna.muster@example.org", "Feedback", "Works well"));
		assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith("POST " + ASMX + " SOAPAction=\"http://service.example/SendEmail\"")
				&& r.contains(">anna.muster@example.org</address>") && r.contains(">Feedback</subject>")));
		// A malformed address must make SendEmail return false.
		assertFalse(Toolbox.SendEmail("http://service.example/SendEmail", "SendEmail", "http://service.example/", ASMX,
				"not an address", "Feedback", "Works well"));
	}
}
