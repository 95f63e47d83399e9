/*
 * Tests the library helpers used by the splash and the tabs. Favourites are added and deleted,
 * then read into a fresh array as after a restart. A JSON object is cut out of a server answer
 * wrapped in XML. A list read on a database that was never opened gives null. The 30-day check is
 * tried at both sides of its boundary.
 */
package ch.elrevio.iliverlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.elrevio.common.Toolbox;
import ch.elrevio.iliver.AppRunner;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The library helpers the splash and the tabs build on: favourites file, server answers, 30-day warning. */
@RunWith(AppRunner.class)
public class ILiverUtilsTest {

	@Test
	public void favouritesAreKeptAcrossARestart() {
		// The static DB_PATH points at the test app's database folder before any favourites call.
		ApplConstants.DB_PATH = RuntimeEnvironment.getApplication().getDatabasePath(ApplConstants.DB_NAME).getParent();
		FavoriteRec[] favorites = iLiverUtils.InitFavoritesList(new FavoriteRec[100]);
		favorites = iLiverUtils.AddFavorite(favorites, 3, 21, ApplConstants.INFO_TYPE_DISEASE, 2, 6, "PBC", "Generalities");
		favorites = iLiverUtils.AddFavorite(favorites, 8, 0, ApplConstants.INFO_TYPE_SCORE, 0, 0, "MELD", "");
		// The returned array is ignored; only the restarted read below shows whether the deletion
		// was saved.
		iLiverUtils.DeleteFavorite(favorites, 3, 21, ApplConstants.INFO_TYPE_DISEASE);

		// A restart: MainActivity reads the list into a fresh array
		FavoriteRec[] restarted = iLiverUtils.InitFavoritesList(new FavoriteRec[100]);
		// GetFavoritesCount returns an Integer, so the expected value is boxed for assertEquals.
		assertEquals(Integer.valueOf(1), iLiverUtils.GetFavoritesCount(restarted));
		assertEquals("MELD", restarted[0].diseaseName);
		assertTrue(iLiverUtils.CheckIfFavoriteExists(restarted, 8, 0, ApplConstants.INFO_TYPE_SCORE));
		assertFalse(iLiverUtils.CheckIfFavoriteExists(restarted, 3, 21, ApplConstants.INFO_TYPE_DISEASE));
	}

	@Test
	public void jsonIsCutOutOfTheTextAroundAServerAnswer() throws Exception {
		// The answer contains braces inside a JSON string value and a CRLF inside the object, so
		// the cut must keep the whole object, not stop at an inner brace.
		String answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">"
				+ "{\"Items\":[{\"Name\":\"Disease\",\"Version\":612}],\r\n\"Note\":\"a {b} c\"}</string>\r\n";
		String text = Toolbox.convertInputStreamToString(new ByteArrayInputStream(answer.getBytes(StandardCharsets.UTF_8)));
		JSONObject json = new JSONObject(iLiverUtils.FilterJsonData(text));
		assertEquals(612, json.getJSONArray("Items").getJSONObject(0).getInt("Version"));
		assertEquals("a {b} c", json.getString("Note"));
	}

	/** A list read whose query fails (here the database was never opened) gives null, as when nothing is found. */
	@Test
	public void aFailedListReadGivesNull() {
		assertNull(new DataBaseHelper(RuntimeEnvironment.getApplication()).getListOfDiseases(0));
	}

	@Test
	public void monthlyWarningOnlyAfterThirtyDays() {
		long day = 24L * 60L * 60L * 1000L;
		long now = System.currentTimeMillis();
		// One minute past 30 days warns, one minute short does not; a last synchronisation of 0
		// always lies far enough back to warn.
		assertTrue(iLiverUtils.isMonthlyWarning(now - 30 * day - 60000L));
		assertFalse(iLiverUtils.isMonthlyWarning(now - 30 * day + 60000L));
		assertTrue(iLiverUtils.isMonthlyWarning(0L));
	}
}
