/*
 * Lists the sub-diseases under one parent id, taken from the launching intent, and opens the
 * chapters screen for the tapped one. onCreate applies the saved language, opens the database and
 * reads the title and parent id. onStart reloads the list on every start into
 * MainActivity.diseasesForOneParent and reports a screen view to Google Analytics. A tap records
 * its position in MainActivity.nCurrentDiseaseForOneParent, which the drugs, scores and
 * specific-measures screens read when the selected disease's id is -1.
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.iLiverUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DiseasesForOneParent extends Activity {
	
	// DB
	private DataBaseHelper dbhelper;
	
	// Disease
	private String sTitle = null;
	/**
	 * Filled from the "idparent" extra; Bundle.getInt yields 0 when that key is absent.
	 */
	private Integer nParentId = null;
	
	// Diseases ListView
	private ListView mListViewDiseasesForOneParent = null;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// get language setting from the shared preferences
		SharedPreferences settings = getSharedPreferences("iLiver", MODE_PRIVATE);
		// The saved language index defaults to 0 when the preference was never written;
		// iLiverUtils maps the index to the language code used to build the Locale.
		int nLang = settings.getInt("Language", 0);
		// select default locale
		Locale locale = new Locale(iLiverUtils.getCategoryParameterLanguageInt(nLang));
		Locale.setDefault(locale);
		
		Configuration config = new Configuration();
		config.locale = locale;
		// The base context resources are updated before setContentView, so the layout inflated
		// next picks up strings for the chosen language.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.diseasesforoneparent);
		
		dbhelper = new DataBaseHelper(this);
		
		try {
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			Log.e("DiseasesActivity.java - onCreate", sqle.getMessage());
			// The exception is rethrown after logging, so the activity fails to create instead of
			// running without an open database.
			throw sqle;
		}
		
		Intent myIntent = getIntent();
		Bundle extras = myIntent.getExtras();
		// Expects the launching intent to carry extras with "title" and "idparent".
		sTitle = extras.getString("title");
		nParentId = extras.getInt("idparent");
		
		TextView t = (TextView)findViewById(R.id.textTitle);
		t.setText(sTitle);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		try {
	        List<HashMap<String,String>> ListDiseasesForOneParentMap = new ArrayList<HashMap<String,String>>();
	        
	        // The layout is set again on every start, replacing the views set up in onCreate, so the
	        // title is set again. The list is reloaded from the database each time.
	        setContentView(R.layout.diseasesforoneparent);
	        ((TextView)findViewById(R.id.textTitle)).setText(sTitle);
	        
	        mListViewDiseasesForOneParent = (ListView)findViewById(R.id.listviewdiseasesforoneparent);
	        
	        // The loaded array is shared through MainActivity so that later screens can resolve
	        // nCurrentDiseaseForOneParent against it; rows are added in array order, so a row's
	        // position equals its array index.
	        MainActivity.diseasesForOneParent = dbhelper.getListOfDiseases(nParentId);
	        
	        if(MainActivity.diseasesForOneParent != null) {
	        	for(int i = 0; i < MainActivity.diseasesForOneParent.length; i++) {
	        		HashMap<String, String> map = new HashMap<String,String>();
	        		map.put("text", MainActivity.diseasesForOneParent[i].diseaseName);
	        		ListDiseasesForOneParentMap.add(map);
	        	}
	        }
	
	        // SimpleAdapter keeps the list object it is given; each map's "text" value fills
	        // SimpleListview_Text.
	        SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(),
	        		ListDiseasesForOneParentMap,
	        		R.layout.simple_listview_item,
	                        new String[] {"text"}, 
	                        new int[] {R.id.SimpleListview_Text});
	        mListViewDiseasesForOneParent.setAdapter(adapter);
	        mListViewDiseasesForOneParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parentview, View view, int position, long id) {
					@SuppressWarnings("unchecked")
					HashMap<String, String> map = (HashMap<String, String>) mListViewDiseasesForOneParent.getItemAtPosition(position);
					
					// To start the new Activity you generally need an Intent
					Intent myIntent = new Intent();
					myIntent.setClass(DiseasesForOneParent.this, DiseasesChapters.class);
					// put the name of the item into a Bundle ready for transfer
					Bundle myBundle = new Bundle();
					// Unlike the drug and score screens, the child title is the row text alone,
					// with no parent prefix.
					myBundle.putString("title", map.get("text"));
					// Set before startActivity, so DiseasesChapters and the screens after it see
					// the new selection.
					MainActivity.nCurrentDiseaseForOneParent = position;
					// put the Bundle into your Intent
					myIntent.putExtras(myBundle);
					// start the new Activity
					startActivity(myIntent); 
				}
	        });
	        
			// A new tracker is created on every start, so each return to the screen sends another
			// screen-view hit, named for example "Disease Cirrhosis" when the title is
			// "Cirrhosis".
			Tracker tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
			tracker.setScreenName("Disease " + sTitle);
			tracker.send(new HitBuilders.AppViewBuilder().build());
		}
		catch (Exception e) {
			// Failures while loading the list or sending the hit are only logged; the screen stays
			// up with whatever was already set.
			Log.e("DiseasesForOnePatient.java - OnStart", e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
        // Close the database
		if(dbhelper != null) {
			// dbhelper stays null only if onCreate stopped before creating it.
			dbhelper.close();
		}
	}
}
