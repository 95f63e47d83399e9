/*
 * Drives the About tab through AppDriver after a first start: the version labels, the 3G checkbox
 * stored in the "iLiver" preferences, and the intents that the rows of the information list start.
 * The list positions used are 0 licence, 1 about text, 2 registration, 3 feedback mail, 4 authors
 * page and 5 manual synchronisation. The last test ties synchronisation to the stored "version"
 * and to the local database.
 */
package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;
import ch.elrevio.iliverlib.ApplConstants;
import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.DiseaseRec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** The About tab (index 4) after a first start with Wi-Fi. */
@RunWith(AppRunner.class)
public class AboutTabTest {

	/**
	 * Turns Wi-Fi on before reaching the tabs, then returns the activity shown by tab 4.
	 */
	private static AboutActivity aboutTab() {
		AppDriver.wifi(true);
		MainActivity main = AppDriver.toTabs();
		main.switchTab(4);
		return (AboutActivity) main.getCurrentActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks a row of the information list and returns the intent it started. */
	private static Intent open(AboutActivity about, int position) {
		((ListView) about.findViewById(R.id.lvInformation)).performItemClick(null, position, position);
		// Passes the position as the row id too. The intent is taken from the queue of started
		// activities of the application shadow.
		return shadowOf(AppDriver.app()).getNextStartedActivity();
	}

	@Test
	public void showsVersionsStoresThe3GChoiceAndOpensItsPages() {
		AboutActivity about = aboutTab();
		assertEquals(about.getString(R.string.about_DBVersion) + " 6.12", text(about, R.id.textDBVersion));
		assertEquals(about.getString(R.string.about_applicationVersion) + " 1.0", text(about, R.id.textApplicationVersion));
		assertTrue(text(about, R.id.textTransplantationVersion).startsWith(about.getString(R.string.about_transplantationVersion)));

		SharedPreferences preferences = AppDriver.app().getSharedPreferences("iLiver", 0);
		AppDriver.click(about, R.id.Chkbox3G);
		assertEquals(1, preferences.getInt("3GSync", 0));
		AppDriver.click(about, R.id.Chkbox3G);
		// The second read uses 1 as its default, so it passes only if unchecking really wrote 0.
		assertEquals(0, preferences.getInt("3GSync", 1));

		Intent licence = open(about, 0);
		assertEquals(AboutLicense.class.getName(), licence.getComponent().getClassName());
		assertEquals(about.getString(R.string.about_agreement), licence.getStringExtra("param1"));
		assertEquals(about.getString(R.string.about_about), open(about, 1).getStringExtra("param1"));
		assertEquals(AboutRegistration.class.getName(), open(about, 2).getComponent().getClassName());
		Intent feedback = open(about, 3);
		assertEquals(Intent.ACTION_SEND, feedback.getAction());
		assertEquals("support@mailhost.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Row 4 opens a page whose HTML must list the authors served by the stub.
		String html = DiseasesTabTest.page(AppDriver.start(open(about, 4)));
		assertTrue(html, html.contains("Dr. Anna Muster") && html.contains("Prof. Jean Exemple"));
	}

	@Test
	public void synchronisingWithoutAnyNetworkSaysItFailed() {
		AboutActivity about = aboutTab();
		// With Wi-Fi off and no mobile radio, row 5 can reach no server and must show the failure
		// dialog.
		AppDriver.wifi(false);
		AppDriver.noMobileRadio();
		open(about, 5);
		assertEquals(about.getString(R.string.application_synchro_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void pagesShowTheirTextAfterAPercentSign() {
		for (Class<?> page : new Class<?>[] { AboutLicense.class, AboutRegistration.class }) {
			// Each page receives the HTML in "param1". Its shown text must end with everything
			// after "95%", so nothing after the percent sign is lost.
			Intent intent = new Intent(AppDriver.app(), page).putExtra("param1", "<p>Cured in 95% of patients.</p><p>Rarely later.</p>").putExtra("firststart", 1);
			assertTrue(DiseasesTabTest.page(AppDriver.start(intent)).endsWith("of patients.</p><p>Rarely later.</p>"));
		}
	}

	@Test
	public void manualSynchronisationBringsBackMissingContent() {
		AboutActivity about = aboutTab();
		SharedPreferences preferences = AppDriver.app().getSharedPreferences("iLiver", 0);
		// Setting version 611 and deleting disease 34 makes the local data older and incomplete,
		// so a successful run must both restore the row and raise the version.
		preferences.edit().putInt("version", 611).commit();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.OPEN_READWRITE);
		db.delete("DiseaseApproved", "idDiseaseApproved = ?", new String[] { "34" });
		db.close();

		open(about, 5);
		// getNewData writes "version" only when every step succeeded, so reaching 612 means the
		// whole synchronisation passed.
		AppDriver.waitFor(() -> preferences.getInt("version", 0) == 612);
		DataBaseHelper helper = new DataBaseHelper(AppDriver.app());
		helper.openDataBase();
		boolean back = false;
		for (DiseaseRec disease : helper.getListOfDiseases(0)) {
			back |= disease.idDisease == 34;
		}
		helper.close();
		assertTrue(back);
	}
}
