/*
 * Checks that app and library resources resolve together: score initialisation fills MELD's labels
 * from library strings, an app R constant equals the library's, and the layouts inflate with the
 * view ids the code looks up, some declared in the common and iliverlib packages.
 */
package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import ch.elrevio.iliverlib.ScoresUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The app's own resources: the library R numbers and the layouts the code inflates. */
@RunWith(AppRunner.class)
public class ResourcesTest {

	@Test
	public void scoreLabelsComeFromTheLibraryNumbers() {
		Application app = RuntimeEnvironment.getApplication();
		// The ScoreMeld entries read below are filled by this call, so it must come first.
		ScoresUtils.InitializeScores(app);
		assertEquals("INR", ScoresUtils.ScoreMeld[2].valueName);
		assertEquals(app.getString(ch.elrevio.iliverlib.R.string.scores_Unit_mgdl), ScoresUtils.ScoreMeld[0].unit1);
		// Equal constants show the app's R and the library's R share one resource numbering.
		assertEquals(R.string.scores_Meld_INR, ch.elrevio.iliverlib.R.string.scores_Meld_INR);
	}

	@Test
	public void layoutsInflateWithTheViewsTheCodeLooksUp() {
		LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
		View main = inflater.inflate(R.layout.main, null);
		assertNotNull((TabHost) main.findViewById(android.R.id.tabhost));
		View item = inflater.inflate(ch.elrevio.common.R.layout.simple_listview_item, null);
		assertNotNull(item.findViewById(ch.elrevio.common.R.id.SimpleListview_Img));
		assertNotNull(item.findViewById(ch.elrevio.iliverlib.R.id.SimpleListview_Text));
		assertNotNull((ListView) inflater.inflate(R.layout.diseases, null).findViewById(R.id.listviewdiseases));
	}
}
