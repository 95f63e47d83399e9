/*
 * Tests the mapping between language numbers and locale codes in iLiverUtils, and two launches
 * shaped by saved preferences. Each launch test first writes the "iLiver" preferences, with
 * registration and agreement marked done and a recent synchronisation time, then launches with the
 * Wi-Fi state it needs.
 */
package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import ch.elrevio.iliverlib.iLiverUtils;
import java.security.Permission;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Language numbers (English 0) and the main screen's reset dialog for an old saved language. */
@RunWith(AppRunner.class)
public class LanguageTest {

	@Test
	public void languageNumbersRoundTripWithEnglishZero() {
		// For each number from 0 to 3, the code it gives, turned into a Locale, maps back to the
		// same number.
		for (int language = 0; language <= 3; language++) {
			assertEquals(language, iLiverUtils.getLanguageValue(new Locale(iLiverUtils.getCategoryParameterLanguageInt(language))));
		}
		assertEquals(0, iLiverUtils.getLanguageValue(Locale.ENGLISH));
		// French, like English, maps to 0, and a number outside the table, such as 7, falls back
		// to "en".
		assertEquals(0, iLiverUtils.getLanguageValue(Locale.FRENCH));
		assertEquals("en", iLiverUtils.getCategoryParameterLanguageInt(7));
	}

	/** Content emptied for a language change made offline is downloaded at the next start online. */
	@Test
	public void contentEmptiedOfflineForANewLanguageComesBackOnline() {
		// commit writes at once, before the launch reads the preferences; DBLanguage 1 differs
		// from Language 0, the language-change state this test needs.
		AppDriver.app().getSharedPreferences("iLiver", 0).edit().putString("registration", "yes").putString("agreement", "ok")
				.putInt("Language", 0).putInt("DBLanguage", 1).putInt("version", 612).putLong("lastsynchro", System.currentTimeMillis()).commit();
		AppDriver.wifi(false);
		// The first launch runs offline; Wi-Fi is switched on only for the second, which must
		// bring the content back.
		AppDriver.launch();
		AppDriver.wifi(true);
		MainActivity main = (MainActivity) AppDriver.launch();
		assertTrue(AppDriver.rows((ListView) main.getCurrentActivity().findViewById(R.id.listviewdiseases)).contains("Autoimmune hepatitis"));
	}

	@Test
	public void savedSpanishShowsTheOnlyEnglishDialog() {
		AppDriver.app().getSharedPreferences("iLiver", 0).edit().putString("registration", "yes").putString("agreement", "ok")
				.putInt("Language", 1).putInt("DBLanguage", 1).putLong("lastsynchro", System.currentTimeMillis()).commit();
		AppDriver.wifi(false);
		Activity main = AppDriver.launch();
		assertTrue(main instanceof MainActivity);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(String.valueOf(dialog.getMessage()).contains("only supports English"));
		assertTrue(!dialog.isCancelable());
		// RoboMenu lets the options menu be built and read without a window.
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals(main.getString(R.string.menu_settings), menu.getItem(0).getTitle());

		// Its OK stores Language 0, then ends the process: the exit is stopped here to keep the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException exit) {
			// If no exit happens, this branch is skipped and only the preference check below
			// applies.
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Cleared in finally so that no later code runs with this security manager.
			System.setSecurityManager(null);
		}
		assertEquals(0, AppDriver.app().getSharedPreferences("iLiver", 0).getInt("Language", -1));
	}
}
