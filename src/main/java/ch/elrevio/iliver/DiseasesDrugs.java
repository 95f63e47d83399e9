/*
 * Shows the drug list for the disease currently selected in MainActivity's shared static state,
 * and opens a detail screen for the tapped drug. onCreate applies the saved language, reads the
 * title extra and opens the database. onStart rebuilds the whole list each time the screen becomes
 * visible, and stores the loaded array back in MainActivity.diseaseDrugs so that the detail screen
 * can find the drug through nCurrentDrug. onDestroy closes the database that onCreate opened.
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

public class DiseasesDrugs extends Activity {
	
	// DB
	private DataBaseHelper dbhelper;
	
	// Drugs
	private String sTitle = null;
	
	// Drugs ListView
	private ListView mListViewDrugs = null;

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
		
		setContentView(R.layout.diseasesdrugs);
		
		Intent myIntent = getIntent();
		Bundle extras = myIntent.getExtras();
		// Expects the launching intent to carry extras with a "title" entry; that title heads the
		// screen and prefixes the titles of child screens.
		sTitle = extras.getString("title");
		
		dbhelper = new DataBaseHelper(this);
		
		try {
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			Log.e("DiseasesDrugs.java - onCreate", sqle.getMessage());
			// The exception is rethrown after logging, so the activity fails to create instead of
			// running without an open database.
			throw sqle;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		try {
    		List<HashMap<String,String>> ListDrugsMap = new ArrayList<HashMap<String,String>>();
			
	        setContentView(R.layout.diseasesdrugs);
	        
	        mListViewDrugs = (ListView)findViewById(R.id.listviewdiseasesdrugs);
	        
	        TextView t = (TextView)findViewById(R.id.textTitle);
	        t.setText(sTitle);
	        
	        // SimpleAdapter keeps the list object it is given, so rows added to ListDrugsMap below
	        // still appear once the adapter is attached; each map's "text" value fills
	        // SimpleListview_Text.
	        SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(),
	        		ListDrugsMap, R.layout.simple_listview_item,
	                                         new String[] {"text"}, 
	                                         new int[] {R.id.SimpleListview_Text});
	        
	        // MainActivity.diseases and nCurrentDisease must already point at the chosen disease.
	        // Transplantation takes its drugs from an array that dbhelper already holds, with no
	        // query. An id of -1 makes the list come from the entry picked on the
	        // DiseasesForOneParent screen, at index nCurrentDiseaseForOneParent; any other id is
	        // queried directly.
	        if(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id) { // Transplantation ALWAYS 1000 !!!
	        	MainActivity.diseaseDrugs = dbhelper.diseaseDrugsTransplantation;
	        }
	        else {
	        	if(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == -1) {
	        		MainActivity.diseaseDrugs = dbhelper.getListOfDiseaseDrugs(MainActivity.diseasesForOneParent[MainActivity.nCurrentDiseaseForOneParent].idDisease);
	        	}
	        	else {
	        		MainActivity.diseaseDrugs = dbhelper.getListOfDiseaseDrugs(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease);
	        	}
	        }
	        
	        // A null result leaves the list empty; otherwise one row is added per element, in
	        // array order, so a row's position equals its array index.
	        if(MainActivity.diseaseDrugs != null) {
	        	for(int i = 0; i < MainActivity.diseaseDrugs.length; i++) {
	        		HashMap<String, String> map = new HashMap<String,String>();
	        		map.put("text", MainActivity.diseaseDrugs[i].name);
	        		ListDrugsMap.add(map);
	        	}
	        }
	
	        mListViewDrugs.setAdapter(mSchedule);
	
	        // Open the detail of the clicked drug
	        mListViewDrugs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parentview, View view, int position, long id) {
					@SuppressWarnings("unchecked")
					HashMap<String, String> map = (HashMap<String, String>) mListViewDrugs.getItemAtPosition(position);
					
					// To start the new Activity you generally need an Intent
					Intent myIntent = new Intent();
					myIntent.setClass(DiseasesDrugs.this, DiseaseDetail.class);
					// put the name of the item into a Bundle ready for transfer
					Bundle myBundle = new Bundle();
					// For the title "Cirrhosis" and the row "X", the child screen's title becomes
					// "Cirrhosis / X".
					myBundle.putString("title", sTitle + " / " + map.get("text"));
					
					// put the detail type into a Bundle ready for transfer
					myBundle.putInt("detailtype", 1);
					// Relies on the position-to-index match: tapping row 2 selects
					// MainActivity.diseaseDrugs[2]; detailtype 1 marks the entry as a drug.
					MainActivity.nCurrentDrug = position;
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
			Log.e("DiseasesDrugs.java - OnStart", e.toString());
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
