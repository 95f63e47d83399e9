/*
 * Tests the favourites flow: the star button on a section's screen, the Favourites tab at index 2,
 * and what survives a new launch. wilsonDefinition walks the Diseases tab down to one section,
 * star reads the resource the star image was created from, favourites switches to the tab and
 * returns its list, and restart replays a later launch. Rows are compared with the section path
 * the app shows, titles joined by " / ".
 */
package ch.elrevio.iliver;

import static ch.elrevio.iliver.AppDriver.open;
import static ch.elrevio.iliver.AppDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListView;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Favourites tab: a starred section is listed, opens, survives a restart and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {
	/**
	 * The single row expected once the Wilson definition is starred; equals checks both the text
	 * and that there is no other row.
	 */
	private static final List<Object> WILSON = Arrays.asList("Wilson disease / Definition");

	static Activity wilsonDefinition(MainActivity main) {
		ListView diseases = (ListView) main.getCurrentActivity().findViewById(R.id.listviewdiseases);
		return open((ListView) open(diseases, "Wilson disease").findViewById(R.id.listviewdiseaseschapters), "Definition");
	}

	static int star(Activity detail) {
		// getCreatedFromResId gives the drawable resource the star image came from, so the
		// assertions tell bigstar_gray from bigstar_yellow without comparing pixels.
		return shadowOf(((ImageButton) detail.findViewById(R.id.btnfavorite)).getDrawable()).getCreatedFromResId();
	}

	static ListView favourites(MainActivity main) {
		// Index 2 is the Favourites tab; after the switch the current tab activity is the one
		// holding listviewfavorites.
		main.switchTab(2);
		return (ListView) main.getCurrentActivity().findViewById(R.id.listviewfavorites);
	}

	/** A later launch: the 30-day synchronisation warning, then the tabs. */
	static MainActivity restart() {
		Robolectric.buildActivity(LicenseCheckActivity.class).setup();
		// Only one next(): unlike AppDriver.launch, the splash is followed by the warning dialog
		// rather than an activity.
		AppDriver.next();
		String text = AppDriver.app().getString(R.string.application_synchro_warning);
		// Both checks are needed: there may be no dialog yet, or the latest one may carry another
		// message.
		AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& text.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// Confirming the warning lets the app start the main screen, which next() picks up.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return (MainActivity) AppDriver.next();
	}

	static void answerDeleteAll(FavoritesActivity tab, int button) {
		// Called directly with no view, as the button's click would; it raises a confirmation
		// dialog that the chosen button then answers.
		tab.DeleteAllFavorites(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs the work posted after the answer before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void starredSectionIsListedOpensAndIsDeletedAfterConfirming() {
		MainActivity main = DiseasesTabTest.tabs();
		Activity definition = wilsonDefinition(main);
		assertEquals(R.drawable.bigstar_gray, star(definition));
		// AppDriver.click idles the main looper, so the star already shows the new state on the
		// next line.
		AppDriver.click(definition, R.id.btnfavorite);
		assertEquals(R.drawable.bigstar_yellow, star(definition));

		ListView list = favourites(main);
		assertEquals(WILSON, rows(list));
		Activity favourite = open(list, "Wilson disease / Definition");
		assertTrue(DiseasesTabTest.page(favourite).contains("autosomal recessive disorder of copper excretion"));
		assertEquals(R.drawable.bigstar_yellow, star(favourite));

		FavoritesActivity tab = (FavoritesActivity) main.getCurrentActivity();
		// The negative answer must leave the list as it was; only the positive one empties it.
		answerDeleteAll(tab, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(WILSON, rows((ListView) tab.findViewById(R.id.listviewfavorites)));
		answerDeleteAll(tab, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, ((ListView) tab.findViewById(R.id.listviewfavorites)).getCount());
	}

	@Test
	public void favouritesSurviveARestartAndTheStarTakesThemOff() {
		AppDriver.click(wilsonDefinition(DiseasesTabTest.tabs()), R.id.btnfavorite);
		MainActivity main = restart();
		assertEquals(WILSON, rows(favourites(main)));

		// Tab 0 is the Diseases tab, from which the same section is reached again.
		main.switchTab(0);
		Activity definition = wilsonDefinition(main);
		assertEquals(R.drawable.bigstar_yellow, star(definition));
		AppDriver.click(definition, R.id.btnfavorite);
		assertEquals(R.drawable.bigstar_gray, star(definition));
		// Taking the star off is stored: a fresh launch shows an empty favourites list.
		assertEquals(0, favourites(restart()).getCount());
	}

	@Test
	public void transplantationComplicationFavouriteOpensAfterAnotherGroupWasShown() {
		MainActivity main = DiseasesTabTest.tabs();
		ListView chapters = (ListView) open((ListView) main.getCurrentActivity().findViewById(R.id.listviewdiseases),
				"Liver transplantation").findViewById(R.id.listviewdiseaseschapters);
		ListView complications = (ListView) open(chapters, "Complications").findViewById(R.id.listviewdiseasessubchapters);
		ListView surgical = (ListView) open(complications, "Surgical complications").findViewById(R.id.listviewdiseasesspecificmeasures);
		AppDriver.click(open(surgical, "Hepatic artery thrombosis"), R.id.btnfavorite);
		// Another section of the same complications list is shown before the favourite is opened,
		// so the favourite must not depend on the last section shown.
		open(complications, "Overview");

		// The row text is the whole path from the group down to the measure, joined by " / ".
		Activity favourite = open(favourites(main), "Liver transplantation / Complications / Surgical complications / Hepatic artery thrombosis");
		assertTrue(DiseasesTabTest.page(favourite).contains("Early arterial thrombosis threatens the graft"));
	}
}
