/*
 * Lists the specific measures for the selected disease, or, for transplantation, the complications
 * of the selected sub-chapter, and opens DiseaseDetail for the tapped entry. onCreate applies the
 * saved language, reads the title and opens the database. onStart picks the source array from
 * MainActivity's shared selection state (nCurrentDisease, nCurrentDiseaseForOneParent,
 * nCurrentDiseaseSubChapter), stores it back in MainActivity and turns each element's name into
 * one row. A tap records the row in nCurrentSpecificMeasure, and detailtype 2 is passed in both
 * cases.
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

public class DiseasesSpecificMeasures extends Activity {
	
	// DB
	private DataBaseHelper dbhelper;
	
	// Specific Measures
	private String sTitle = null;
	
	// Specific Measures ListView
	private ListView mListViewSpecificMeasures = null;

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
		
		setContentView(R.layout.diseasesspecificmeasures);
		
		Intent myIntent = getIntent();
		Bundle extras = myIntent.getExtras();
		// Expects the launching intent to carry extras with a "title" entry, which is also used as
		// the prefix of the detail screen's title.
		sTitle = extras.getString("title");
		
		dbhelper = new DataBaseHelper(this);
		
		try {
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			Log.e("DiseaseSpecificMeasures.java - onCreate", sqle.getMessage());
			// The exception is rethrown after logging, so the activity fails to create instead of
			// running without an open database.
			throw sqle;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		try {
	        List<HashMap<String,String>> ListSpecificMeasuresMap = new ArrayList<HashMap<String,String>>();
	        
	        setContentView(R.layout.diseasesspecificmeasures);
	        
	        mListViewSpecificMeasures = (ListView)findViewById(R.id.listviewdiseasesspecificmeasures);
	        
	        TextView t = (TextView)findViewById(R.id.textTitle);
	        t.setText(sTitle);
	
	        // SimpleAdapter keeps the list object it is given, so the rows added below in either
	        // branch still appear once the adapter is attached.
	        SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(),
	        		ListSpecificMeasuresMap,
	        		R.layout.simple_listview_item,
	                        new String[] {"text"}, 
	                        new int[] {R.id.SimpleListview_Text});
	        
	        // Transplantation has no specific-measures query here; instead
	        // nCurrentDiseaseSubChapter chooses one of nine complication arrays that dbhelper
	        // already holds, and the result goes into transplantationComplications, not
	        // diseaseSpecificMeasures.
	        if(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id) { // Transplantation ALWAYS 1000 !!!
	        	// Only these nine sub-chapter constants are matched. If none matches,
	        	// transplantationComplications keeps whatever MainActivity held before, and that
	        	// array is listed.
	        	if(MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_Overview) {
	        		MainActivity.transplantationComplications = dbhelper.diseaseCompTransplantation0;
	        	}
	        	else if(MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_SurgicalComplications) {
	        		MainActivity.transplantationComplications = dbhelper.diseaseCompTransplantation1;
	        	}
	        	else if(MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_GraftDysfunction) {
	        		MainActivity.transplantationComplications = dbhelper.diseaseCompTransplantation2;
	        	}
	        	else if(MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_PosttransplantInfections) {
	        		MainActivity.transplantationComplications = dbhelper.diseaseCompTransplantation3;
	        	}
	        	else if(MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_RecurrencePrimaryDisease) {
	        		MainActivity.transplantationComplications = dbhelper.diseaseCompTransplantation4;
	        	}
	        	else if(MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_RenalFailure) {
	        		MainActivity.transplantationComplications = dbhelper.diseaseCompTransplantation5;
	        	}
	        	else if(MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_CardiovascularComplications) {
	        		MainActivity.transplantationComplications = dbhelper.diseaseCompTransplantation6;
	        	}
	        	else if(MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_PulmonaryComplications) {
	        		MainActivity.transplantationComplications = dbhelper.diseaseCompTransplantation7;
	        	}
	        	else if(MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_NeuropsychiatricComplications) {
	        		MainActivity.transplantationComplications = dbhelper.diseaseCompTransplantation8;
	        	}
	        	// A null array leaves the list empty; rows follow array order, so a row's position
	        	// equals its index in transplantationComplications.
	        	if(MainActivity.transplantationComplications != null) {
		        	for(int i = 0; i < MainActivity.transplantationComplications.length; i++) {
		        		HashMap<String, String> map = new HashMap<String,String>();
		        		map.put("text", MainActivity.transplantationComplications[i].name);
		        		ListSpecificMeasuresMap.add(map);
		        	}
		        }
	        }
	        else {
	        	// An id of -1 makes the list come from the entry picked on the
	        	// DiseasesForOneParent screen, at index nCurrentDiseaseForOneParent; any other id
	        	// is queried directly.
	        	if(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == -1) {
	        		MainActivity.diseaseSpecificMeasures = dbhelper.getListOfDiseaseSpecificMeasures(MainActivity.diseasesForOneParent[MainActivity.nCurrentDiseaseForOneParent].idDisease);
	        	}
	        	else {
	        		MainActivity.diseaseSpecificMeasures = dbhelper.getListOfDiseaseSpecificMeasures(MainActivity.diseases[MainActivity.nCurrentDisease].idDisease);
	        	}
	        	// A null result leaves the list empty; rows follow array order, so a row's
	        	// position equals its index in diseaseSpecificMeasures.
	        	if(MainActivity.diseaseSpecificMeasures != null) {
		        	for(int i = 0; i < MainActivity.diseaseSpecificMeasures.length; i++) {
		        		HashMap<String, String> map = new HashMap<String,String>();
		        		map.put("text", MainActivity.diseaseSpecificMeasures[i].name);
		        		ListSpecificMeasuresMap.add(map);
		        	}
	        	}
	        }
	        
	        mListViewSpecificMeasures.setAdapter(adapter);
	        mListViewSpecificMeasures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parentview, View view, int position, long id) {
					@SuppressWarnings("unchecked")
					HashMap<String, String> map = (HashMap<String, String>) mListViewSpecificMeasures.getItemAtPosition(position);
					
					// To start the new Activity you generally need an Intent
					Intent myIntent = new Intent();
					myIntent.setClass(DiseasesSpecificMeasures.this, DiseaseDetail.class);
					// put the name of the item into a Bundle ready for transfer
					Bundle myBundle = new Bundle();
					// For the title "Cirrhosis" and the row "X", DiseaseDetail gets the title
					// "Cirrhosis / X".
					myBundle.putString("title", sTitle + " / " + map.get("text"));
					
					// put the detail type into a Bundle ready for transfer
					myBundle.putInt("detailtype", 2);
					// The same index is stored whichever array filled the list; for
					// transplantation, row 3 means transplantationComplications[3]. Detailtype 2
					// marks the entry as a specific measure, whereas the drug screen passes 1.
					MainActivity.nCurrentSpecificMeasure = position;
					// put the Bundle into your Intent
					myIntent.putExtras(myBundle);
					// start the new Activity
					startActivity(myIntent); 
				}	
	        });
		}
		catch (Exception e) {
			// Any failure while building the list, for example from the shared indexes, is only
			// logged, and the screen stays up with whatever was already set.
			Log.e("DiseasesSpecificMeasures.java - OnStart", e.toString());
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
