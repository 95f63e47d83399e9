/*
 * Drives the first-start registration screen to check that an incomplete form is refused on the
 * phone and a complete one reaches the server. It launches with Wi-Fi off, lands on the
 * registration screen and turns Wi-Fi on before submitting. A form without an email brings a
 * refusal dialog that leaves the screen open. Filling the email brings a success dialog, then the
 * licence screen, a stored "registration" preference and a Register request in the stub server's
 * log. The dialog helper blocks until the latest alert dialog shows the expected message.
 */
package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

/** Register now on the first start: an empty field is refused on the phone, a full form is accepted by the server. */
@RunWith(AppRunner.class)
public class RegistrationTest {

	@Test
	public void registerNowNeedsEveryFieldAndThenReachesTheServer() {
		AppDriver.wifi(false);
		// The cast requires the launch to land on the registration screen; Wi-Fi is switched on
		// only after that, before any submission.
		AboutRegistration registration = (AboutRegistration) AppDriver.launch();
		AppDriver.wifi(true);
		fill(registration, R.id.editFirstName, "Anna");
		fill(registration, R.id.editLastName, "Muster");
		registration.RegisterNow(null);
		AlertDialog empty = dialog(registration.getString(R.string.about_registration_emptyFieldsText));
		empty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the refusal must close the dialog without finishing the activity, so the same
		// screen takes the second submission.
		assertFalse(empty.isShowing() || registration.isFinishing());

		fill(registration, R.id.editEmail, "anna.muster@example.org");
		registration.RegisterNow(null);
		dialog(registration.getString(R.string.about_registration_successText)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.next() instanceof AboutLicense);
		assertEquals("yes", AppDriver.app().getSharedPreferences("iLiver", 0).getString("registration", null));
		// The '@' of the email appears as %40 in the logged URL, and the three fields follow each
		// other as firstname, lastname, email.
		assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith("GET https://www.iliver.example/cmsv2/Json/Register?")
				&& r.contains("&firstname=Anna&lastname=Muster&email=anna.muster%40example.org")));
	}

	private static void fill(AboutRegistration registration, int id, String text) {
		((EditText) registration.findViewById(id)).setText(text);
	}

	/** Waits for the alert dialog with this message. */
	private static AlertDialog dialog(String message) {
		// Requiring isShowing as well as the message skips a dismissed dialog; getMessage is a
		// CharSequence, hence String.valueOf before equals.
		AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
