/*
 * Deletes one picture after a first offline start, opens the MELD score from the Scores tab, and
 * checks that the app fetches the file from the picture server, writes it back to the images
 * folder and shows it in the section's gallery.
 */
package ch.elrevio.iliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import ch.elrevio.iliverlib.ApplConstants;
import java.io.File;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubserver.StubServer;

/** A picture missing from the images folder is fetched from the picture server when its screen opens. */
@RunWith(AppRunner.class)
public class PictureDownloadTest {

	@Test
	public void aScoresMissingPictureIsDownloadedAndShown() {
		AppDriver.wifi(false);
		MainActivity main = AppDriver.toTabs();
		File picture = new File(ApplConstants.applicationDataFile + "/images/", "score_meld.png");
		// The assertion proves the file was there before, so the length check below can only pass
		// after a new download.
		assertTrue(picture.delete());
		main.switchTab(1);
		ListView scores = (ListView) main.getCurrentActivity().findViewById(R.id.listviewscores);
		int meld = 0;
		// There is no bound on the search: if no row reads MELD, the lookup fails with an
		// exception past the last row.
		while (!"MELD".equals(((HashMap<?, ?>) scores.getItemAtPosition(meld)).get("text"))) {
			meld++;
		}
		scores.performItemClick(null, meld, meld);
		Gallery gallery = (Gallery) AppDriver.next().findViewById(R.id.OneContent_Gallery);
		AppDriver.waitFor(() -> gallery.getAdapter() != null);
		assertTrue(picture.length() > 0);
		// Each gallery item is a ViewGroup whose first child is the ImageView with the picture.
		ImageView image = (ImageView) ((ViewGroup) gallery.getAdapter().getView(0, null, gallery)).getChildAt(0);
		assertEquals(64, image.getDrawable().getIntrinsicWidth());
		// The stub server logs each request as its method and URL, and the exact picture address
		// must be among them.
		assertTrue(StubServer.requests().contains("GET http://www.pictures-host.example/cmsv2/PicturesApproved/score_meld.png"));
	}
}
