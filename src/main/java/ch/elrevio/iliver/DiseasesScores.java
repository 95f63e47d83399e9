/*
 * Shows the score list for the disease selected in MainActivity's shared static state, and opens
 * ScoreDetail for the tapped score. onCreate applies the saved language, reads the title and opens
 * the database. onStart reloads the scores on every start into MainActivity.diseaseScores and
 * records the tapped row in MainActivity.nCurrentScore, so that the detail screen can find the
 * score. onDestroy closes the database.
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

import ch.elrevio.iliverlib.ApplConstants;
import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.iLiverUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DiseasesScores extends Activity {
	
	// DB
	private DataBaseHelper dbhelper;
	
	// Scores
	private String sTitle = null;
	
	// Scores ListView
	private ListView mListViewScores = null;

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
		
		setContentView(R.layout.diseasesscores);
		
		Intent myIntent = getIntent();
		Bundle extras = myIntent.getExtras();
		// Expects the launching intent to carry extras with a "title" entry, which is also used as
		// the prefix of the score screen's title.
		sTitle = extras.getString("title");
		
		dbhelper = new DataBaseHelper(this);
		
		try {
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			Log.e("DiseasesScores.java - onCreate", sqle.getMessage());
			// The exception is rethrown after logging, so the activity fails to create instead of
			// running without an open database.
			throw sqle;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		try {
    		List<HashMap<String,String>> ListScoresMap = new ArrayList<HashMap<String,String>>();
			
	        setContentView(R.layout.diseasesscores);
	        
	        mListViewScores = (ListView)findViewById(R.id.listviewdiseasesscores);
	        
	        TextView t = (TextView)findViewById(R.id.textTitle);
	        t.setText(sTitle);
	        
	        // SimpleAdapter keeps the list object it is given, so rows added to ListScoresMap
	        // below still appear once the adapter is attached at setAdapter.
	        SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(),
	        		ListScoresMap, R.layout.simple_listview_item,
	                                         new String[] {"text"}, 
	                                         new int[] {R.id.SimpleListview_Text});
	        
	        // MainActivity.diseases and nCurrentDisease must already point at the chosen disease.
	        // Transplantation uses its own query method, which is passed the transplantation id
	        // itself. An id of -1 makes the list come from the entry picked on the
	        // DiseasesForOneParent screen, at index nCurrentDiseaseForOneParent; any other id is
	        // queried directly.
	        if(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id) { // Transplantation ALWAYS 1000 !!!
	        	MainActivity.diseaseScores = dbhelper.getListOfTransplantationScores(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease);
	        }
	        else {
	        	if(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == -1) {
	        		MainActivity.diseaseScores = dbhelper.getListOfDiseaseScores(MainActivity.diseasesForOneParent[MainActivity.nCurrentDiseaseForOneParent].idDisease);
	        	}
	        	else {
	        		MainActivity.diseaseScores = dbhelper.getListOfDiseaseScores(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease);
	        	}
	        }
	        
	        // A null result leaves the list empty; rows follow array order, so a row's position
	        // equals its index in diseaseScores.
	        if(MainActivity.diseaseScores != null) {
	        	for(int i = 0; i < MainActivity.diseaseScores.length; i++) {
	        		HashMap<String, String> map = new HashMap<String,String>();
	        		map.put("text", MainActivity.diseaseScores[i].scoreName);
	        		ListScoresMap.add(map);
	        	}
	        }
	
	        mListViewScores.setAdapter(mSchedule);
	
	        // Open the detail of the clicked score
	        mListViewScores.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parentview, View view, int position, long id) {
					@SuppressWarnings("unchecked")
					HashMap<String, String> map = (HashMap<String, String>) mListViewScores.getItemAtPosition(position);
					
					// To start the new Activity you generally need an Intent
					Intent myIntent = new Intent();
					myIntent.setClass(DiseasesScores.this, ScoreDetail.class);
					// put the name of the item into a Bundle ready for transfer
					Bundle myBundle = new Bundle();
					// For the title "Cirrhosis" and the row "X", ScoreDetail gets the title
					// "Cirrhosis / X".
					myBundle.putString("title", sTitle + " / " + map.get("text"));
					
					// put the score type into a Bundle ready for transfer
					myBundle.putInt("scoretype", 1);
					// Tapping row 1 selects MainActivity.diseaseScores[1]; scoretype 1 goes with
					// it in the bundle.
					MainActivity.nCurrentScore = position;
					// put the Bundle into your Intent
					myIntent.putExtras(myBundle);
					// start the new Activity
					startActivity(myIntent); 
				}		
	        });
		}
		catch (Exception e) {
			// Any failure while building the list is only logged, and the screen stays up with
			// whatever was already set.
			Log.e("DiseasesScores.java - OnStart", e.toString());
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
