package ch.elrevio.iliver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubserver.StubServer;

/** Test helper: runs the app as its host would, with the stub server answering for the app's hosts. */
final class AppDriver {

	private AppDriver() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void wifi(boolean connected) {
		StubServer.start();
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	/** A device without mobile radio, such as a Wi-Fi-only tablet. */
	static void noMobileRadio() {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	/** Idles the main looper until the condition holds, letting the app's worker threads run. */
	static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the activity that the app starts next and starts it. */
	static Activity next() {
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** A launch from the launcher: LicenseCheckActivity, then the splash and its start-up work, then the next screen. */
	static Activity launch() {
		Robolectric.buildActivity(LicenseCheckActivity.class).setup();
		next();
		return next();
	}

	/** A first start as a person makes it: register later, accept the licence, OK on the about page. */
	static MainActivity toTabs() {
		((AboutRegistration) launch()).RegisterLater(null);
		click(next(), R.id.btnAccept);
		click(next(), R.id.btnAccept);
		return (MainActivity) next();
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The "text" of each row of one of the app's lists. */
	static List<Object> rows(ListView list) {
		List<Object> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(((Map<?, ?>) list.getItemAtPosition(i)).get("text"));
		}
		return rows;
	}

	/** Taps the row showing text and starts the activity the app starts for it. */
	static Activity open(ListView list, String text) {
		int position = rows(list).indexOf(text);
		if (position < 0) {
			throw new AssertionError(text + " not in " + rows(list));
		}
		list.performItemClick(null, position, position);
		return next();
	}
}
