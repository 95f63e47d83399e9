/*
 * Checks start-up with Wi-Fi on against the stub server. The first start stores version 612 and
 * fetches the global version and disease 22 over https. The rebuilt disease list, records, search
 * index and measures must reflect the server's content. A second test calls the splash's
 * getApplicationData directly, checks the stored appl_ preferences, and then repeats the call with
 * no network. A third sets "lastsynchro" back 31 days to bring the 30-day warning. laterStartWarns
 * relaunches and reports whether that warning appeared, using warning() to match the showing
 * dialog by its text.
 */
package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.ListView;
import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.DiseaseRec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

/** Start-up with Wi-Fi: the content server's newer content (version 612) replaces the shipped one (611). */
@RunWith(AppRunner.class)
public class SyncTest {

	@Test
	public void firstStartWithWifiSynchronisesTheContent() {
		AppDriver.wifi(true);
		MainActivity main = AppDriver.toTabs();
		SharedPreferences preferences = AppDriver.app().getSharedPreferences("iLiver", 0);
		assertEquals(612, preferences.getInt("version", 0));
		// The version and the content come over https
		assertTrue(StubServer.requests().contains("GET https://www.content-server.example/cmsv2/Json/JSONGetGlobalVersion"));
		assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith("GET https://www.medcontent.example/cmsv2/Json/JSONGetDisease/22?")));
		ListView diseases = (ListView) main.getCurrentActivity().findViewById(R.id.listviewdiseases);
		assertTrue(AppDriver.rows(diseases).contains("Autoimmune hepatitis"));
		String definition = null;
		for (DiseaseRec disease : MainActivity.diseasesForAllParents) {
			// Keeps the definition of the last record with idDisease 22; it stays null if no
			// record matches.
			definition = disease.idDisease == 22 ? disease.definitionText : definition;
		}
		// The definition itself is the assertion message, so a failure prints the text that was
		// stored.
		assertTrue(definition, definition.contains("Direct-acting antivirals cure more than 95 percent of treated patients."));
		DataBaseHelper helper = new DataBaseHelper(AppDriver.app());
		helper.openDataBase();
		// A null result means no hit: these words disappear from the index once the synchronised
		// content replaces the shipped texts.
		assertNull(helper.getSearchResults("Obeticholic"));
		assertNull(helper.getSearchResults("curable"));
		// The server no longer lists diseases 32 and 33; the index keeps the rows of those it lists
		assertFalse(AppDriver.rows(diseases).contains("Wilson disease"));
		assertTrue(helper.getSearchResults("Ursodeoxycholic") != null);
		// Disease 22's update keeps both texts indexed under section 63 (indications, precautions)
		assertTrue(helper.getSearchResults("Pangenotypic") != null);
		// Measure 4's update stores its short description
		assertEquals("<p>HCV RNA 12 weeks after the end of therapy.</p>", helper.getOneDiseaseSpecificMeasure(22, 4)[0].shortDescriptionText);
		helper.close();
	}

	@Test
	public void splashStoresTheServicesApplicationDetails() {
		AppDriver.wifi(true);
		// get() without setup runs no lifecycle, so getApplicationData is exercised on its own.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
		assertEquals(splash.getString(R.string.db_download_success_msg), splash.getApplicationData());
		SharedPreferences preferences = AppDriver.app().getSharedPreferences("iLiver", 0);
		assertEquals("2.4.0", preferences.getString("appl_version", null));
		assertEquals("http://www.content-server.example/cmsv2/", preferences.getString("appl_contenturl", null));
		assertEquals("support@iliver.example", preferences.getString("appl_email2", null));
		assertEquals("46.9480", preferences.getString("appl_latitude", null));

		// The same splash object, asked again with both networks gone, must give the unavailable
		// message instead of downloading.
		AppDriver.wifi(false);
		AppDriver.noMobileRadio();
		assertEquals(splash.getString(R.string.application_networks_unavailable_db_msg), splash.getApplicationData());
	}

	/** A later start warns only when the synchronisation before it is older than 30 days. */
	@Test
	public void monthlyWarningFollowsTheLastSynchronisation() {
		AppDriver.wifi(true);
		AppDriver.toTabs();
		assertFalse(laterStartWarns());
		SharedPreferences preferences = AppDriver.app().getSharedPreferences("iLiver", 0);
		// 31 days are 2,678,400,000 ms, beyond the int range, so the product is formed as a long
		// through 31L.
		preferences.edit().putLong("lastsynchro", System.currentTimeMillis() - 31L * 24 * 3600 * 1000).commit();
		assertTrue(laterStartWarns());
	}

	/** A launch to the tabs; true when the 30-day warning came first (it is then confirmed). */
	private static boolean laterStartWarns() {
		Robolectric.buildActivity(LicenseCheckActivity.class).setup();
		AppDriver.next();
		String text = AppDriver.app().getString(R.string.application_synchro_warning);
		// Waits for either outcome: an activity already started (no warning) or the warning dialog
		// on screen.
		AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null || warning(text) != null);
		AlertDialog warning = warning(text);
		if (warning != null) {
			warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		Activity next = AppDriver.next();
		assertTrue(next instanceof MainActivity);
		return warning != null;
	}

	private static AlertDialog warning(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Gives the latest alert dialog only while it is showing with exactly this message,
		// otherwise null.
		return dialog != null && dialog.isShowing() && text.equals(String.valueOf(shadowOf(dialog).getMessage())) ? dialog : null;
	}
}
