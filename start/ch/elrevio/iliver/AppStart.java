/*
 * Runs the app the way the start command does. With Wi-Fi on, LicenseCheckActivity leads through
 * the splash, registration (postponed), licence, about and the tabs, followed by a second launch.
 * For each screen, show renders the window into a 480x800 bitmap, or the dialog when one is
 * showing. It saves the picture as a numbered PNG under target/screens and prints the visible
 * texts. Because the shot counter numbers the files, they sort in the order the screens were
 * reached.
 */
package ch.elrevio.iliver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start command: the app run in its host from the launcher, with Wi-Fi connected and the stub server answering.
 * Each screen it reaches is left as a picture in target/screens, with the texts on it printed.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	/**
	 * Counts the pictures written by this run; incremented before formatting, so the first file
	 * gets number 01.
	 */
	private int shot;

	@Test
	public void run() throws IOException {
		AppDriver.wifi(true);
		Robolectric.buildActivity(LicenseCheckActivity.class).setup();
		show(AppDriver.next(), "splash");
		Activity screen = AppDriver.next();
		show(screen, "registration");
		((AboutRegistration) screen).RegisterLater(null);
		screen = AppDriver.next();
		show(screen, "licence");
		AppDriver.click(screen, R.id.btnAccept);
		screen = AppDriver.next();
		show(screen, "about");
		AppDriver.click(screen, R.id.btnAccept);
		show(AppDriver.next(), "tabs");
		System.out.println("== second launch");
		show(AppDriver.launch(), "tabs-later-start");
	}

	private void show(Activity activity, String name) throws IOException {
		// A single bitmap: a showing dialog is drawn over the activity's picture, and its views
		// are then the ones printed.
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		View root = draw(activity.getWindow().getDecorView(), bitmap);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			root = draw(dialog.getWindow().getDecorView(), bitmap);
		}
		// %02d pads the counter, so the third shot named licence becomes 03-licence.png.
		File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + file + " (" + activity.getClass().getSimpleName() + ")");
		printTexts(root);
	}

	private static View draw(View root, Bitmap bitmap) {
		// Width is fixed at 480 and height may be at most 800; layout then uses the measured
		// height.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		root.layout(0, 0, 480, root.getMeasuredHeight());
		root.draw(new Canvas(bitmap));
		return root;
	}

	private static void printTexts(View view) {
		// A TextView that is hidden or empty matches none of the branches and prints nothing.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof WebView) {
			ShadowWebView web = shadowOf((WebView) view);
			// Prefers the last loadData call, then loadDataWithBaseURL, else an empty string; tags
			// become spaces and runs of whitespace collapse, so "<p>A</p><p>B</p>" prints as "A
			// B".
			String html = web.getLastLoadData() != null ? web.getLastLoadData().data
					: web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : "";
			System.out.println("  " + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
