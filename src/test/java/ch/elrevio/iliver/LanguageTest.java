package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import ch.elrevio.iliverlib.iLiverUtils;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** Language numbers (English 0) and the main screen's reset dialog for an old saved language. */
@RunWith(AppRunner.class)
public class LanguageTest {

	@Test
	public void languageNumbersRoundTripWithEnglishZero() {
		for (int language = 0; language <= 3; language++) {
			assertEquals(language, iLiverUtils.getLanguageValue(new Locale(iLiverUtils.getCategoryParameterLanguageInt(language))));
		}
		assertEquals(0, iLiverUtils.getLanguageValue(Locale.ENGLISH));
		assertEquals(0, iLiverUtils.getLanguageValue(Locale.FRENCH));
		assertEquals("en", iLiverUtils.getCategoryParameterLanguageInt(7));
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
		// Its OK stores Language 0 and then calls System.exit, which would end the test JVM: not clicked here.
	}
}
