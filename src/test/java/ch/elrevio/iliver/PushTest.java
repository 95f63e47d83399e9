/*
 * Tests push handling through the badge on the main screen's sixth tab. A message given to the
 * messaging service posts a system notification and raises the badge, and opening tab 5 sets it
 * back to 0 and hides it. After a recreation only the new main screen counts local
 * "notificationReceived" broadcasts. badge() finds the BadgeView inside the tab's view by a
 * depth-first search.
 */
package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Push: a message becomes a system notification and counts on the Notifications tab until the tab is opened. */
@RunWith(AppRunner.class)
public class PushTest {

	@Test
	public void aMessageNotifiesAndRaisesTheTabBadgeUntilTheTabOpens() {
		AppDriver.wifi(false);
		MainActivity main = AppDriver.toTabs();
		TextView badge = badge(main);
		// Before any push the badge is not visible.
		assertNotEquals(View.VISIBLE, badge.getVisibility());

		Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "iLiver").putExtra("message", "New content");
		// The message arrives as an intent with the messaging action through startCommand, the way
		// the system delivers it to the service.
		Robolectric.buildService(FireBaseMessagingService.class, message).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is expected under id 0.
		assertEquals("New content", shadowOf(shadowOf(manager).getNotification(0)).getContentText());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());

		// The tab is changed through the TabHost itself, as a tap would, rather than through
		// switchTab.
		main.getTabHost().setCurrentTab(5);
		assertEquals("0", badge.getText().toString());
		assertNotEquals(View.VISIBLE, badge.getVisibility());
	}

	/** After a rotation only the new main screen counts pushes, and its badge stays up as they add up. */
	@Test
	public void pushesAddUpOnTheBadgeOfTheLiveMainScreenOnly() {
		AppDriver.wifi(false);
		AppDriver.toTabs();
		ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity old = rotated.get();
		String oldCount = badge(old).getText().toString();
		// recreate stands for a rotation: old stays reachable, while rotated.get() now gives the
		// new main screen.
		rotated.recreate();
		for (int i = 0; i < 2; i++) {
			// getInstance gives one manager for the whole app, so the sending activity does not
			// matter; only the receivers still registered count.
			LocalBroadcastManager.getInstance(old).sendBroadcast(new Intent("notificationReceived"));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// "2" shows that each push adds one to the count of the live screen.
		assertEquals("2", badge(rotated.get()).getText().toString());
		assertEquals(View.VISIBLE, badge(rotated.get()).getVisibility());
		assertEquals(oldCount, badge(old).getText().toString());
	}

	/** The badge the app put on the sixth tab. */
	private static TextView badge(MainActivity main) {
		View tab = main.getTabWidget().getChildTabViewAt(5);
		assertNotNull(tab);
		return find((ViewGroup) tab);
	}

	private static TextView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof com.readystatesoftware.viewbadger.BadgeView) {
				return (TextView) child;
			}
			// Depth-first: the first BadgeView found in child order is returned, and null if the
			// tree holds none.
			if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
				return find((ViewGroup) child);
			}
		}
		return null;
	}
}
