package ch.elrevio.iliver;

import static ch.elrevio.iliver.AppDriver.open;
import static ch.elrevio.iliver.AppDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import ch.elrevio.iliverlib.ApplConstants;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Scores tab: the list, a score's calculator, description, reference and picture. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTabTest {

	static ListView scores() {
		MainActivity main = DiseasesTabTest.tabs();
		main.switchTab(1);
		return (ListView) main.getCurrentActivity().findViewById(R.id.listviewscores);
	}

	/** Types a value into the calculator row idValue (its field has the id 100 + idValue). */
	static void enter(Activity score, int idValue, String value) {
		((EditText) score.findViewById(100 + idValue)).setText(value);
	}

	static String result(Activity score, int idValue) {
		return ((TextView) score.findViewById(100 + idValue)).getText().toString();
	}

	@Test
	public void scoreListOpensTheCalculatorWithDescriptionReferenceAndPicture() {
		ListView list = scores();
		List<Object> names = rows(list);
		// Scores 3 and 8 are kept out of the general list.
		assertEquals(17, names.size());
		assertFalse(names.contains("Maddrey discriminant function"));

		Activity meld = open(list, "MELD");
		assertEquals("MELD", ((TextView) meld.findViewById(R.id.textTitle)).getText().toString());
		String page = DiseasesTabTest.page(meld);
		assertTrue(page.contains("Model for end-stage liver disease"));
		assertTrue(page.contains("</br></br>Kamath PS et al. Hepatology 2001;33:464-70."));

		enter(meld, 0, "2");
		enter(meld, 1, "1.5");
		assertEquals("", result(meld, 3));
		enter(meld, 2, "1.8");
		// 9.57 ln 1.5 + 3.78 ln 2 + 11.2 ln 1.8 + 6.43 = 3.8803 + 2.6201 + 6.5832 + 6.43 = 19.5136
		assertEquals("19.51", result(meld, 3));

		Gallery gallery = (Gallery) meld.findViewById(R.id.OneContent_Gallery);
		AppDriver.waitFor(() -> gallery.getAdapter() != null);
		gallery.performItemClick(null, 0, 0);
		Activity picture = AppDriver.next();
		assertEquals("file://" + ApplConstants.applicationDataFile + "/images/score_meld.png",
				shadowOf((WebView) picture.findViewById(R.id.img_Picture)).getLastLoadedUrl());
	}

	@Test
	public void selectionDialogsFillTheirOwnRowAndTogglesActAsOneChoice() {
		ListView list = scores();
		Activity coma = open(list, "Glasgow coma scale");
		int[] buttons = {R.id.btnSel2, R.id.btnSel4, R.id.btnSel6};
		for (int row = 0; row < 3; row++) {
			coma.findViewById(1000 + row).performClick();
			ShadowDialog.getLatestDialog().findViewById(buttons[row]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("2", ((EditText) coma.findViewById(100)).getText().toString());
		assertEquals("4", ((EditText) coma.findViewById(101)).getText().toString());
		assertEquals("6", ((EditText) coma.findViewById(102)).getText().toString());
		assertEquals("12", result(coma, 3));

		// MDRD: 186.3 x creatinine^-1.154 x age^-0.203, x 1.212 for Black, x 0.742 for female.
		Activity gfr = open(list, "Glomerular filtration rate (MDRD)");
		enter(gfr, 0, "50");
		enter(gfr, 1, "1");
		assertEquals("102.05", result(gfr, 4));
		gfr.findViewById(200 + 3).performClick();
		assertFalse(((ToggleButton) gfr.findViewById(100 + 3)).isChecked());
		assertEquals("84.2", result(gfr, 4));
		gfr.findViewById(200 + 2).performClick();
		assertFalse(((ToggleButton) gfr.findViewById(100 + 2)).isChecked());
		assertEquals("62.48", result(gfr, 4));
	}

	/** Types the values into the rows 0, 1, 2 ... in turn. */
	static void enterAll(Activity score, String... values) {
		for (int row = 0; row < values.length; row++) {
			enter(score, row, values[row]);
		}
	}

	@Test
	public void bandsAndFormulasOfTheScores() {
		ListView list = scores();
		// Lille: R = 3.19 - 0.101 age + 0.147 albumin + 0.0165 (bilirubin day 0 - day 7) - 0.0065 bilirubin day 0 - 0.0096 PT = 2.256
		Activity lille = open(list, "Lille model");
		enterAll(lille, "50", "30", "100", "1.0", "150", "15");
		assertEquals("0.09", result(lille, 6));
		// Glasgow alcoholic hepatitis: 7000 leukocytes/mm3 are 7 x 10^9/L (1 point); 1 point each otherwise
		Activity glasgow = open(list, "Glasgow alcoholic hepatitis score");
		enterAll(glasgow, "40", "7000", "4", "1.2", "100");
		assertEquals("5.0", result(glasgow, 5));
		// APACHE II: normal physiology, age 44 gives no points; 2 points for the checked chronic-health choice
		Activity apache = open(list, "APACHE II");
		enterAll(apache, "37", "90", "80", "16", "100", "90", "7.4", "140", "4", "1.0", "40", "10", "4", "5", "6");
		enter(apache, 16, "44");
		assertEquals("2", result(apache, 17));
		// Ferenci: liver copper 1 (1 point); a normal ceruloplasmin of 0.3 g/L gives no point
		Activity ferenci = open(list, "Ferenci score (Leipzig)");
		enter(ferenci, 3, "1");
		enter(ferenci, 4, "0.3");
		enter(ferenci, 7, "0.5");
		assertEquals("1", result(ferenci, 8));
		// SOFA: ventilated with PaO2/FiO2 250 gives 2 points, all else normal
		Activity sofa = open(list, "SOFA score");
		enterAll(sofa, "250", "1.0", "1.0", "0", "200000", "4", "5", "6");
		assertEquals("2", result(sofa, 9));
		enter(sofa, 0, "80");
		assertEquals("4", result(sofa, 9));
	}
}
