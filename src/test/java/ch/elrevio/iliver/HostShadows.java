/*
 * Robolectric shadows that let the real TabHost, TabSpec, TabActivity and ActivityGroup code run,
 * and replace LocalActivityManager with a per-id store of activities built through Robolectric.
 * The four empty shadows only name their targets, so the real framework methods of those classes
 * are used. TabActivityManager builds one activity per tab id on first use, reuses it afterwards
 * and remembers the last one started for getCurrentActivity.
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part of the tabs. Robolectric fakes TabHost and TabActivity; these shadows let the real classes run,
 * and start each tab's activity the way the device's LocalActivityManager does, through Robolectric.
 */
public final class HostShadows {
	private HostShadows() {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivityManager {
		/**
		 * Keyed by tab id; an activity is built once per id and reused on each later switch, so
		 * its state survives changes of tab.
		 */
		private final Map<String, Activity> activities = new HashMap<>();
		private Activity current;

		@Implementation
		@SuppressWarnings("unchecked")
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// A stored activity is returned as it is: it is not resumed again and does not receive
			// the new intent.
			current = activities.get(id);
			if (current == null) {
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				// Runs create, start, postCreate and resume, the steps of setup() before
				// visible(); the tab host shows the returned window itself.
				current = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
				activities.put(id, current);
			}
			return current.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// Null until the first startActivity call.
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			return activities.get(id);
		}
	}
}
