/*
 * Walks the launcher start. On a first start with Wi-Fi off, registration is postponed, the
 * licence is accepted (storing "agreement" = "ok"), and a second AboutLicense screen, the about
 * screen, is accepted before the tabs open. A later launch of LicenseCheckActivity shows the
 * synchronisation warning, whose confirmation opens the tabs. The other tests cover a device
 * without a mobile radio, a database path blocked by a directory, which ends in an error toast,
 * and declining the licence.
 */
package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import ch.elrevio.iliverlib.ApplConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Start-up from the launcher: first start through registration, licence and about; a later start to the tabs. */
@RunWith(AppRunner.class)
public class StartupTest {

	@Test
	public void firstStartLeadsThroughRegistrationLicenceAndAboutToTheTabs() {
		AppDriver.wifi(false);
		Activity registration = AppDriver.launch();
		assertTrue(registration instanceof AboutRegistration);
		((AboutRegistration) registration).RegisterLater(null);
		Activity licence = AppDriver.next();
		assertTrue(licence instanceof AboutLicense);
		AppDriver.click(licence, R.id.btnAccept);
		SharedPreferences preferences = AppDriver.app().getSharedPreferences("iLiver", 0);
		assertEquals("ok", preferences.getString("agreement", null));
		Activity about = AppDriver.next();
		// The about screen is a second AboutLicense instance, confirmed with the same btnAccept.
		assertTrue(about instanceof AboutLicense);
		AppDriver.click(about, R.id.btnAccept);
		assertTrue(AppDriver.next() instanceof MainActivity);

		// A later start without any synchronisation yet warns first, then opens the tabs.
		Robolectric.buildActivity(LicenseCheckActivity.class).setup();
		// The first activity started by the launch is taken without a check; the test then waits
		// for the warning, which comes because Wi-Fi stayed off and no synchronisation ever ran.
		AppDriver.next();
		String text = AppDriver.app().getString(R.string.application_synchro_warning);
		AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && text.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.next() instanceof MainActivity);
	}

	@Test
	public void aDeviceWithoutMobileRadioStartsOffline() {
		AppDriver.wifi(false);
		AppDriver.noMobileRadio();
		assertTrue(AppDriver.launch() instanceof AboutRegistration);
	}

	/** Storage where the database cannot be created: the splash reports it. */
	@Test
	public void aFailedStartUpIsReported() {
		AppDriver.wifi(false);
		// A directory created at the database file's own path leaves no room to create the
		// database file there.
		AppDriver.app().getDatabasePath(ApplConstants.DB_NAME).mkdirs();
		Robolectric.buildActivity(LicenseCheckActivity.class).setup();
		AppDriver.next();
		AppDriver.waitFor(() -> "Error during data download".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void decliningTheLicenceClosesItWithoutAgreement() {
		AppDriver.wifi(false);
		((AboutRegistration) AppDriver.launch()).RegisterLater(null);
		Activity licence = AppDriver.next();
		AppDriver.click(licence, R.id.btnDecline);
		assertTrue(licence.isFinishing());
		// contains, not getString, proves that no value at all was written under "agreement".
		assertTrue(!AppDriver.app().getSharedPreferences("iLiver", 0).contains("agreement"));
	}
}
