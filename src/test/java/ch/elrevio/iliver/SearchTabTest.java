package ch.elrevio.iliver;

import static ch.elrevio.iliver.AppDriver.open;
import static ch.elrevio.iliver.AppDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search tab: full-text search over the content, results open their screen, clear. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

	static SearchActivity searchTab() {
		MainActivity main = DiseasesTabTest.tabs();
		main.switchTab(3);
		return (SearchActivity) main.getCurrentActivity();
	}

	static ListView search(SearchActivity tab, String text) {
		((EditText) tab.findViewById(R.id.Search_EditText)).setText(text);
		return (ListView) tab.findViewById(R.id.listviewSearch);
	}

	@Test
	public void wordOfADiseaseTextIsFoundOpensItsSectionAndIsCleared() {
		SearchActivity tab = searchTab();
		ListView results = search(tab, "ceruloplasmin");
		assertEquals(new HashSet<Object>(Arrays.asList("Wilson disease / Generalities", "Wilson disease / Laboratory")),
				new HashSet<Object>(rows(results)));
		Activity laboratory = open(results, "Wilson disease / Laboratory");
		assertTrue(DiseasesTabTest.page(laboratory).contains(
				"<span style=\"background-color:#016BA9\">Ceruloplasmin</span>, 24-hour urinary copper"));

		// A word that is also in the highlight's own markup ("background") is marked once, in the text only.
		assertTrue(DiseasesTabTest.page(open(search(tab, "ground"), "Chronic hepatitis B / Histology")).contains(
				"<p><span style=\"background-color:#016BA9\">Ground</span>-glass hepatocytes;"));

		tab.ClearSelection(null);
		assertNull(MainActivity.searches);
		assertEquals(0, results.getCount());
	}

	@Test
	public void scoreDrugAndComplicationHitsOpenTheirOwnScreens() {
		SearchActivity tab = searchTab();
		Activity score = open(search(tab, "Kamath"), "Scores / MELD");
		assertTrue(score instanceof ScoreDetail);
		assertEquals("Scores / MELD", ((TextView) score.findViewById(R.id.textTitle)).getText().toString());
		assertTrue(DiseasesTabTest.page(score).contains("Model for end-stage liver disease"));
		assertTrue(DiseasesTabTest.page(score).contains("<span style=\"background-color:#016BA9\">Kamath</span> PS et al."));

		// A drug of a disease inside a group: the disease is found among the groups' diseases.
		Activity drug = open(search(tab, "Entecavir"), "Drugs / Entecavir");
		assertTrue(DiseasesTabTest.page(drug).contains("0.5 mg daily."));

		// A transplantation complication is indexed under its group's sub-chapter (64 for the infections).
		ListView results = search(tab, "valganciclovir");
		assertEquals(1, results.getCount());
		results.performItemClick(null, 0, 0);
		assertTrue(DiseasesTabTest.page(AppDriver.next()).contains("Prevented by prophylaxis or pre-emptive"));
	}
}
