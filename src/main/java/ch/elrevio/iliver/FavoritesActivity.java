/*
 * Lists the user's favorites from the shared static array MainActivity.favorites, which must be
 * filled before this screen runs. onStart rebuilds the list each time the screen starts. It copies
 * the sectionName of the first GetFavoritesCount entries into single-key maps for a SimpleAdapter.
 * Tapping a row opens DiseaseDetail with the title, the row position and detailtype 3.
 * DeleteAllFavorites asks for confirmation, replaces the shared array with the result from
 * iLiverUtils, and rebuilds the list the same way.
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import ch.elrevio.iliverlib.iLiverUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class FavoritesActivity extends ActivityGroup {

	private ListView mListViewFavorites;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences mySharedPreferences = getSharedPreferences(
				"iLiver", Activity.MODE_PRIVATE);

		Locale locale = new Locale(
				iLiverUtils.getCategoryParameterLanguageInt(mySharedPreferences
						.getInt("Language", 0)));
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext()
				.getResources()
				.updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());
		// The layout is set here and again in onStart, which re-inflates it on every start.
		setContentView(R.layout.favorites);
	}

	@Override
	public void onStart() {
		super.onStart();

		try {
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			// Let's fill the favorites
			setContentView(R.layout.favorites);
			// The ListView is looked up again after each setContentView because the new layout
			// replaces the previous views.
			mListViewFavorites = (ListView) findViewById(R.id.listviewfavorites);
			// The loop reads indices 0 to count-1, so favorites are expected to sit packed at the
			// start of the array.
			Integer nFavoritesCount = iLiverUtils
					.GetFavoritesCount(MainActivity.favorites);

			// With a count of 0 the adapter gets an empty list and the ListView shows no rows.
			if (nFavoritesCount > 0) {
				for (int i = 0; i < nFavoritesCount; i++) {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("text", MainActivity.favorites[i].sectionName);
					list.add(item);
				}
			}

			// The "text" key ties each map's value to the SimpleListview_Text view in every row.
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), list,
					R.layout.simple_listview_item, new String[] { "text" },
					new int[] { R.id.SimpleListview_Text });

			mListViewFavorites.setAdapter(adapter);

			mListViewFavorites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The item is the same HashMap placed in the list, so its "text" is the
					// favorite's section name.
					@SuppressWarnings("unchecked")
					HashMap<String, String> item = (HashMap<String, String>) mListViewFavorites
							.getItemAtPosition(position);

					Bundle bundle = new Bundle();
					bundle.putString("title", item.get("text"));
					// The row position equals the array index because rows were added in array
					// order.
					bundle.putInt("position", position);
					bundle.putInt("detailtype", 3);
					Intent intentExtra = new Intent(FavoritesActivity.this,
							DiseaseDetail.class);
					intentExtra.putExtras(bundle);
					startActivity(intentExtra);
				}
			});
			
			// A screen-view hit is sent on every onStart, so each return to this tab is counted
			// again.
			Tracker mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-47865050-1");
			mTracker.setScreenName("Favorites tab");
			mTracker.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception ex) {
			// Any failure above is only logged, which can leave the list empty or without a click
			// handler.
			Log.e("FavoritesActivity.java - OnStart", ex.toString());
		}

	}

	// Delete all favorites
	public void DeleteAllFavorites(View view) {
		// The method takes a View, the form of a layout onClick handler; choosing the negative
		// button only dismisses the dialog because its listener is null.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.favorites_deleteTitle))
				.setMessage(getString(R.string.favorites_deleteText))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(getString(R.string.favorites_deleteYes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Delete here
								MainActivity.favorites = iLiverUtils
										.DeleteAllFavorites(MainActivity.favorites);

								// This rebuild repeats the onStart steps, so that after the
								// deletion the list shows the state of the replaced array.
								ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
								setContentView(R.layout.favorites);
								mListViewFavorites = (ListView) findViewById(R.id.listviewfavorites);
								Integer nFavoritesCount = iLiverUtils
										.GetFavoritesCount(MainActivity.favorites);

								if (nFavoritesCount > 0) {
									for (int i = 0; i < nFavoritesCount; i++) {
										HashMap<String, String> item = new HashMap<String, String>();
										item.put("text",
												MainActivity.favorites[i].sectionName);
										list.add(item);
									}
								}

								SimpleAdapter adapter = new SimpleAdapter(
										getBaseContext(), list,
										R.layout.simple_listview_item,
										new String[] { "text" },
										new int[] { R.id.SimpleListview_Text });

								mListViewFavorites.setAdapter(adapter);

							}
						}).setNegativeButton(
						getString(R.string.favorites_deleteNo), null).show();

	}
}
