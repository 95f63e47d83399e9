/*
 * Checks the shared library under Robolectric: a complete and an unknown application-detail
 * answer, the stored device UUID, row recycling in ImageListViewAdpater, and the Toolbox download,
 * folder and number helpers. Tests that call a server start StubServer first, while the UUID test
 * needs only the application's preferences.
 */
package ch.elrevio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import ch.elrevio.iliver.AppRunner;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The shared library: application detail from the SOAP service, device UUID, picture list rows. */
@RunWith(AppRunner.class)
public class CommonLibraryTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Calls the application service with the action, method, namespace and address from the app's
	 * resources, so only the phone-app id differs between calls.
	 */
	private ApplicationDetail detail(String idPhoneApp) {
		return Toolbox.getDataFromApplicatonVersionService(app.getString(ch.elrevio.iliver.R.string.application_getContentUrl_action),
				app.getString(ch.elrevio.iliver.R.string.application_getContentUrl_method),
				app.getString(ch.elrevio.iliver.R.string.application_service_namespace),
				app.getString(ch.elrevio.iliver.R.string.application_service_url), idPhoneApp);
	}

	@Test
	public void applicationDetailIsSuccessOnlyForACompleteAnswer() {
		StubServer.start();
		// The id "63" gets a full answer. assertSame can hold because Initialize stores the
		// literal "success", and Java interns equal string literals into one object.
		ApplicationDetail complete = detail("63");
		// The splash compares with ==
		assertSame("success", complete.message);
		assertEquals("63", complete.idphoneapp);
		assertEquals("46.9480", complete.latitude);
		// Checked as not "success" rather than as equal to "error", so the test passes whichever
		// way the service call fails.
		assertNotEquals("success", detail("9999").message);
	}

	@Test
	public void deviceUuidStaysTheSameAfterARestart() {
		// Both factories read the same "device_id" preference: the first may create and commit a
		// random UUID, the second must read it back, so the two compare equal.
		assertEquals(new DeviceUuidFactory(app).getDeviceUuid(), new DeviceUuidFactory(app).getDeviceUuid());
	}

	@Test
	public void imageListRowsAreFilledFromTheirData() {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		// Three rows, each with a text and the path of a stub picture named after the lowercased
		// text; for example "Lille" gives score_lille.png.
		for (String text : new String[] { "MELD", "Maddrey", "Lille" }) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("SimpleListview_TextView", text);
			row.put("SimpleListview_Img", new File("stubs/data/pictures/score_" + text.toLowerCase() + ".png").getAbsolutePath());
			rows.add(row);
		}
		// Row 1 uses row 0's picture as its arrow and row 2 loses its picture, so the recycling
		// steps below test both an arrow taken from the data and a row without a picture.
		rows.get(1).put("SimpleListview_Arrow", rows.get(0).get("SimpleListview_Img"));
		rows.get(2).remove("SimpleListview_Img");
		ImageListViewAdpater adapter = new ImageListViewAdpater(rows, app);
		ListView list = new ListView(app);
		View view = adapter.getView(0, null, list);
		assertEquals("MELD", ((TextView) view.findViewById(R.id.SimpleListview_Date)).getText().toString());
		ImageView picture = (ImageView) view.findViewById(R.id.SimpleListview_Img);
		// A drawable with the file's width shows that the picture was loaded from the path stored
		// in the row.
		assertEquals(64, picture.getDrawable().getIntrinsicWidth());
		// A recycled row takes the next item's data
		assertSame(view, adapter.getView(1, view, list));
		assertEquals("Maddrey", ((TextView) view.findViewById(R.id.SimpleListview_Date)).getText().toString());
		assertEquals(64, ((ImageView) view.findViewById(R.id.SimpleListview_Arrow)).getDrawable().getIntrinsicWidth());
		// and an item without picture or arrow shows none of the row's earlier pictures
		int arrowWidth = ((ImageView) adapter.getView(2, null, list).findViewById(R.id.SimpleListview_Arrow)).getDrawable().getIntrinsicWidth();
		adapter.getView(2, view, list);
		assertNull(picture.getDrawable());
		assertEquals(arrowWidth, ((ImageView) view.findViewById(R.id.SimpleListview_Arrow)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void toolboxDownloadsAPictureAndKeepsItsNumberRules() throws Exception {
		StubServer.start();
		File folder = app.getFilesDir();
		assertEquals(true, Toolbox.download(folder.getPath(), "http://www.pictures-host.example/cmsv2/PicturesApproved/score_meld.png", "meld.png"));
		assertEquals(true, new File(folder, "meld.png").length() > 0);
		assertEquals(false, Toolbox.download(folder.getPath(), "http://www.pictures-host.example/cmsv2/PicturesApproved/none.png", "none.png"));
		// A plain folder name is made inside its parent
		Toolbox.checkAndCreateDirectory(folder, "pictures");
		assertTrue(new File(folder, "pictures").isDirectory());
		// A download cut short leaves no partial file
		try (ServerSocket server = new ServerSocket(0)) {
			// Answers a single request: it reads lines up to the blank line that ends the headers,
			// promises 5000 bytes, sends only four and closes the socket, so the body ends early.
			new Thread(() -> {
				try (Socket socket = server.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					while (!request.readLine().isEmpty()) {
					}
					socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 5000\r\n\r\npart".getBytes());
				} catch (IOException e) {
				}
			}).start();
			File partial = new File(folder, "partial.png");
			Toolbox.httpToFile("http://localhost:" + server.getLocalPort() + "/partial.png", partial);
			assertFalse(partial.exists());
		}
		// ScoreDetail steps through its buttons with getMod: a step before the first wraps to the last
		assertEquals(999, Toolbox.getMod(-1, 1000));
		// Rounds to two decimals, 3.14159 to 3.14, with zero tolerance.
		assertEquals(3.14, Toolbox.roundDouble(3.14159, 2), 0);
		assertEquals(Toolbox.LANGUAGE_ENGLISH, Toolbox.getLanguageValue(java.util.Locale.UK));
		assertEquals(Toolbox.LANGUAGE_FRENCH, Toolbox.getLanguageValue(new java.util.Locale("es")));
	}
}
