/*
 * Tests the news list of the Notifications tab and the device's push registration, each test
 * starting from a first launch with Wi-Fi off while the stub server answers for the app's hosts.
 * Local broadcasts drive the app: "notificationReceived" makes it fetch the news, each fetch is
 * followed by "notificationReceivedShouldRefresh", and a started Notifications screen redraws on
 * that second broadcast. Registration is checked through the stub server's request log and through
 * "Push register OK" entries logged under the tag "iLiver".
 */
package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import stubserver.StubServer;

/** The news of the Notifications tab (index 5) and the device's registration with the push server. */
@RunWith(AppRunner.class)
public class NotificationsTest {

	@Test
	public void notificationsTabListsTheServersNewsNewestFirst() {
		AppDriver.wifi(false);
		MainActivity main = AppDriver.toTabs();
		main.switchTab(5);
		ListView list = (ListView) main.getCurrentActivity().findViewById(R.id.notificationsListView);
		// The news come in after the tab opens, so the test waits for both an adapter and all
		// three rows.
		AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// Row 0 must carry the latest date, which is how newest-first is checked.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("2016-03-02 10:00", ((TextView) row.findViewById(R.id.titleLabel)).getText().toString());
		assertEquals("New chapter on autoimmune hepatitis and an updated chapter on chronic hepatitis C.",
				((TextView) row.findViewById(R.id.subTitleLabel)).getText().toString());
	}

	/** Two pushes in a row fetch the news twice at once; the tab lists them once. */
	@Test
	public void newsFetchedTwiceAtOnceAreListedOnce() {
		AppDriver.wifi(false);
		MainActivity main = AppDriver.toTabs();
		// Idling first lets the work queued at start-up run before the counter is registered.
		shadowOf(Looper.getMainLooper()).idle();
		LocalBroadcastManager local = LocalBroadcastManager.getInstance(main);
		AtomicInteger fetched = new AtomicInteger();
		BroadcastReceiver counter = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				fetched.incrementAndGet();
			}
		};
		// The app sends this broadcast after each fetch, so a count of 2 means both fetches have
		// finished.
		local.registerReceiver(counter, new IntentFilter("notificationReceivedShouldRefresh"));
		local.sendBroadcast(new Intent("notificationReceived"));
		local.sendBroadcast(new Intent("notificationReceived"));
		AppDriver.waitFor(() -> fetched.get() >= 2);
		local.unregisterReceiver(counter);
		main.switchTab(5);
		// Three rows, not six: the news of the two fetches are not listed twice.
		assertEquals(3, ((ListView) main.getCurrentActivity().findViewById(R.id.notificationsListView)).getAdapter().getCount());
	}

	/** A stopped Notifications screen ignores news until it starts again, then redraws once more. */
	@Test
	public void theNotificationsScreenRedrawsOnNewsOnlyWhileStarted() {
		AppDriver.wifi(false);
		AppDriver.toTabs();
		// A separate NotificationsActivity, built outside the tab host so its list can be watched
		// through its lifecycle.
		ActivityController<NotificationsActivity> screen = Robolectric.buildActivity(NotificationsActivity.class).setup();
		ListView list = (ListView) screen.get().findViewById(R.id.notificationsListView);
		screen.pause().stop();
		shadowOf(Looper.getMainLooper()).idle();
		Object shown = list.getAdapter();
		news();
		// The same adapter object means the stopped screen did not redraw, because a redraw sets a
		// new one.
		assertSame(shown, list.getAdapter());
		screen.restart().resume();
		shown = list.getAdapter();
		news();
		assertNotSame(shown, list.getAdapter());
	}

	private static void news() {
		// getInstance with the application gives the same manager the activities register on.
		LocalBroadcastManager.getInstance(AppDriver.app()).sendBroadcast(new Intent("notificationReceivedShouldRefresh"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** No registration before a token; a new token registers the device; later launches register it again without one. */
	@Test
	public void aNewPushTokenRegistersTheDeviceAndLaterLaunchesRenewIt() {
		AppDriver.wifi(false);
		AppDriver.toTabs();
		SharedPreferences preferences = AppDriver.app().getSharedPreferences("iLiver", 0);
		// Without a token no device id has been stored yet.
		assertNull(preferences.getString("Device_UDID", null));

		// onNewToken is called directly on a created service, as the push library would call it.
		Robolectric.buildService(FireBaseMessagingService.class).create().get().onNewToken("token-1");
		String id = preferences.getString("Device_UDID", null);
		assertNotNull(id);
		// Requests are logged as the method and URL; the prefix pins the host, the path and the
		// stored id as first parameter.
		String register = "GET https://pushapi.push-vendor.example/api/Push/RegisterV4?iddevice=" + id + "&";
		AppDriver.waitFor(() -> accepted() == 1);
		assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith(register) && r.contains("&devicetoken=token-1&")));

		// A fresh main screen stands for a later launch; its registration request must carry no
		// devicetoken.
		Robolectric.buildActivity(MainActivity.class).setup();
		AppDriver.waitFor(() -> accepted() == 2);
		assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith(register) && !r.contains("devicetoken")));
	}

	/** How often the push server has answered a registration with OK. */
	private static long accepted() {
		// The OK answer itself is not visible to the test, so log entries are counted instead.
		return ShadowLog.getLogsForTag("iLiver").stream().filter(log -> log.msg.equals("Push register OK")).count();
	}
}
