package ch.elrevio.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import ch.elrevio.iliver.AppRunner;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Example of the library ch.elrevio.common as a caller uses it, against the stub server: mvn -B test -Dtest=CommonExample */
@RunWith(AppRunner.class)
public class CommonExample {

	@Test
	public void run() throws Exception {
		StubServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String service = "http://service.example/WebServices/PhoneAppService.asmx/";

		// Toolbox: download the news page of application 63 to the app's private folder
		boolean saved = Toolbox.getNewsFromApplicatonService(activity, "", "GetNews", "", service, "63");
		System.out.println("news saved: " + saved + " -> " + new File(activity.getDir(Toolbox.HTML_SUBPATH, 0), Toolbox.NEW_FILENAME));
		System.out.println("rounded: " + Toolbox.roundDouble(2.71828, 2));

		// ServerRegistration: register this device for push messages (runs on its own thread)
		ServerRegistration.RegisterByElrevio(activity, "example-token", "63", "1");
		Thread.sleep(2000);
		for (String request : StubServer.requests()) {
			if (request.contains("RegisterV3")) {
				System.out.println("server got: " + request);
			}
		}

		// ImageListViewAdpater: a list of texts with pictures
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		for (String text : new String[] { "First news", "Second news" }) {
			HashMap<String, Object> row = new HashMap<>();
			row.put("SimpleListview_TextView", text);
			rows.add(row);
		}
		ListView list = new ListView(activity);
		list.setAdapter(new ImageListViewAdpater(rows, activity));
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("row " + i + ": " + ((TextView) row.findViewById(R.id.SimpleListview_Date)).getText());
		}
	}
}
