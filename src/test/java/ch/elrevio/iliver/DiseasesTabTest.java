/*
 * Drives the app through its Diseases tab, each test starting from a fresh first launch with Wi-Fi
 * off and walking down the lists by tapping rows by their text. The helpers chain together: tabs()
 * reaches the main screen, list() fetches a ListView by id, AppDriver.open taps a row and returns
 * the screen the app starts, page() reads the HTML handed to that screen's WebView, and gallery()
 * waits until the picture strip is filled. The assertions check row texts and their order, chapter
 * counts, titles, page fragments and picture paths.
 */
package ch.elrevio.iliver;

import static ch.elrevio.iliver.AppDriver.open;
import static ch.elrevio.iliver.AppDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;
import ch.elrevio.iliverlib.ApplConstants;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Diseases tab: the merged list, a group's diseases, chapters, sections, pictures, drugs, measures, scores, links, transplantation. */
@RunWith(RobolectricTestRunner.class)
public class DiseasesTabTest {

	/** The first start, offline, to the tabs. */
	static MainActivity tabs() {
		// wifi() also starts the stub server, so it has to run before toTabs begins the launch and
		// its start-up requests.
		AppDriver.wifi(false);
		return AppDriver.toTabs();
	}

	/**
	 * findViewById gives null when the layout has no view with this id, and the cast fails if the
	 * view is not a ListView.
	 */
	static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** The page as a device shows it: loadData without base64 ends the page at its first '#'. */
	static String page(Activity detail) {
		ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webview));
		// Example: loaded data "abc#def" gives "abc", and data without a '#' comes back whole;
		// data loaded with a base URL is returned unchanged.
		return web.getLastLoadData() != null ? web.getLastLoadData().data.split("#")[0] : web.getLastLoadDataWithBaseURL().data;
	}

	/** The pictures of a section, once the app has checked their files. */
	static Gallery gallery(Activity detail) {
		Gallery gallery = (Gallery) detail.findViewById(R.id.OneContent_Gallery);
		// Until the app has checked the picture files the gallery has no adapter; waitFor keeps
		// idling the main looper and fails with an AssertionError after about sixty seconds.
		AppDriver.waitFor(() -> gallery.getAdapter() != null);
		return gallery;
	}

	/**
	 * Each call runs a whole first start through tabs() before opening the named disease from the
	 * top-level list.
	 */
	static ListView chapters(String disease) {
		ListView diseases = list(tabs().getCurrentActivity(), R.id.listviewdiseases);
		return list(open(diseases, disease), R.id.listviewdiseaseschapters);
	}

	@Test
	public void groupsSortAmongTheDiseasesAndOpenTheirDiseasesDownToOnePicture() {
		// Right after toTabs the current tab activity is the one holding listviewdiseases.
		ListView diseases = list(tabs().getCurrentActivity(), R.id.listviewdiseases);
		// Compared with equals, so the count and the alphabetical order both matter: groups such
		// as Viral hepatitis sit among single diseases.
		assertEquals(Arrays.asList("Alcoholic hepatitis", "Cholestatic liver diseases", "Liver transplantation",
				"Non-alcoholic fatty liver disease", "Viral hepatitis", "Wilson disease"), rows(diseases));
		Activity viral = open(diseases, "Viral hepatitis");
		assertEquals("Viral hepatitis", ((TextView) viral.findViewById(R.id.textTitle)).getText().toString());
		ListView group = list(viral, R.id.listviewdiseasesforoneparent);
		assertEquals(Arrays.asList("Chronic hepatitis B", "Chronic hepatitis C"), rows(group));
		ListView chapters = list(open(group, "Chronic hepatitis B"), R.id.listviewdiseaseschapters);
		// Only the count is checked here; single chapters are reached by their text below.
		assertEquals(8, chapters.getCount());

		Activity definition = open(chapters, "Definition");
		assertEquals("Chronic hepatitis B / Definition", ((TextView) definition.findViewById(R.id.textTitle)).getText().toString());
		assertTrue(page(definition).contains("HBsAg persistence of more than six months"));
		Gallery gallery = gallery(definition);
		assertEquals(1, gallery.getAdapter().getCount());
		// The click passes no view; position and id are both 0, the only picture in the gallery.
		gallery.performItemClick(null, 0, 0);
		Activity picture = AppDriver.next();
		// The picture screen loads a file URL under the app's data folder, so the expected value
		// is built from ApplConstants.applicationDataFile.
		assertEquals("file://" + ApplConstants.applicationDataFile + "/images/hbv_definition.png",
				shadowOf((WebView) picture.findViewById(R.id.img_Picture)).getLastLoadedUrl());
		assertEquals("Hepatitis B virus particle", ((TextView) picture.findViewById(R.id.textTitle)).getText().toString());

		// A disease reached through its group takes its drugs from the group's list, not from the group row.
		ListView therapy = list(open(chapters, "Management and therapy"), R.id.listviewdiseasessubchapters);
		assertEquals(Arrays.asList("Entecavir", "Tenofovir disoproxil"), rows(list(open(therapy, "Drugs"), R.id.listviewdiseasesdrugs)));
	}

	@Test
	public void chaptersOpenSubchaptersDrugsMeasuresScoresLinksAndDifferentialDiagnosis() {
		// Wilson disease is opened straight from the top-level list, unlike Chronic hepatitis B
		// above, which is reached through its group.
		ListView chapters = chapters("Wilson disease");
		ListView presentation = list(open(chapters, "Clinical presentation"), R.id.listviewdiseasessubchapters);
		// The rows keep the app's order, which here is not alphabetical.
		assertEquals(Arrays.asList("Symptoms", "Physical findings", "Chronology"), rows(presentation));
		Activity findings = open(presentation, "Physical findings");
		assertTrue(page(findings).contains("Kayser-Fleischer rings, tremor, dysarthria."));
		assertEquals(1, gallery(findings).getAdapter().getCount());

		ListView therapy = list(open(chapters, "Management and therapy"), R.id.listviewdiseasessubchapters);
		ListView drugs = list(open(therapy, "Drugs"), R.id.listviewdiseasesdrugs);
		assertEquals(Arrays.asList("D-penicillamine", "Zinc acetate"), rows(drugs));
		assertTrue(page(open(drugs, "Zinc acetate")).contains("50 mg elemental zinc three times daily."));
		ListView measures = list(open(therapy, "Specific measures"), R.id.listviewdiseasesspecificmeasures);
		assertTrue(page(open(measures, "Family screening")).contains("Screening of first-degree relatives."));

		ListView scores = list(open(chapters, "Scores"), R.id.listviewdiseasesscores);
		assertEquals(Arrays.asList("Ferenci score (Leipzig)", "MELD", "New Wilson index"), rows(scores));
		assertTrue(page(open(scores, "New Wilson index")).contains("Prognosis of Wilson disease"));

		// A link without its own text shows its address.
		assertTrue(page(open(chapters, "Links of interest")).contains(
				"Patient association</br><a href=\"https://www.example.org/patients/wilson\">https://www.example.org/patients/wilson</a>"));
		// This page must hold both plain text and a link carrying its own label, unlike the link
		// of interest above, which shows its address.
		String differential = page(open(chapters, "Differential diagnosis"));
		assertTrue(differential.contains("Consider autoimmune hepatitis and NAFLD."));
		assertTrue(differential.contains("<a href=\"https://www.example.org/ddx/aih\">Autoimmune hepatitis</a>"));
	}

	@Test
	public void transplantationOpensItsChaptersComplicationsDrugsAndScores() {
		ListView chapters = chapters("Liver transplantation");
		// Transplantation has more chapters than a disease such as Chronic hepatitis B, which has
		// 8.
		assertEquals(13, chapters.getCount());
		Activity definition = open(chapters, "Definition");
		assertTrue(page(definition).contains("replaces a diseased liver with a whole or partial allograft"));
		assertEquals(1, gallery(definition).getAdapter().getCount());

		ListView complications = list(open(chapters, "Complications"), R.id.listviewdiseasessubchapters);
		assertEquals(9, complications.getCount());
		// Surgical complications opens a specific-measures list, not a further subchapter list, so
		// the lookup uses listviewdiseasesspecificmeasures.
		ListView surgical = list(open(complications, "Surgical complications"), R.id.listviewdiseasesspecificmeasures);
		assertEquals(Arrays.asList("Hepatic artery thrombosis", "Biliary anastomotic stricture"), rows(surgical));
		Activity thrombosis = open(surgical, "Hepatic artery thrombosis");
		assertTrue(page(thrombosis).contains("Early arterial thrombosis threatens the graft"));
		assertEquals(1, gallery(thrombosis).getAdapter().getCount());

		ListView drugs = list(open(chapters, "Drugs"), R.id.listviewdiseasesdrugs);
		assertEquals(Arrays.asList("Tacrolimus", "Mycophenolate mofetil"), rows(drugs));
		assertTrue(page(open(drugs, "Tacrolimus")).contains("Trough level 5 to 10 ng/ml."));
		// Scores are listed in alphabetical order, and the comparison checks every entry.
		assertEquals(Arrays.asList("Child-Turcotte-Pugh", "Glomerular filtration rate (MDRD)", "MELD", "MELD-Na"),
				rows(list(open(chapters, "Scores"), R.id.listviewdiseasesscores)));
		assertTrue(page(open(chapters, "Links of interest")).contains(
				"<a href=\"https://www.example.org/transplant/allocation\">https://www.example.org/transplant/allocation</a>"));
	}
}
