/*
 * Lists every disease from the database together with its parent groups in one sorted list, and
 * routes a tap either to the group's member list or to the disease's chapter screen. onCreate
 * opens the database helper that onStart queries and onDestroy closes. onStart stores the loaded
 * arrays in static fields of MainActivity, where later screens read them, and merges a pseudo
 * record for each parent into MainActivity.diseases so that array stays index-aligned with the
 * rows shown. The tapped row's index is saved as MainActivity.nCurrentDisease for the next screen.
 */
package ch.elrevio.iliver;

import android.app.ActivityGroup;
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

import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.DiseaseRec;
import ch.elrevio.iliverlib.iLiverUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DiseasesActivity extends ActivityGroup {
    private DataBaseHelper dbhelper;
    private ListView mListViewDiseases;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		SharedPreferences settings = getSharedPreferences("iLiver", 0);
		String selectedLanguage = iLiverUtils.getCategoryParameterLanguageInt(settings.getInt("Language", 0));
        Locale locale = new Locale(selectedLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.diseases);

        // The helper stays open for the activity's lifetime because onStart queries it on every
        // visit; an open failure is logged and rethrown, so creation fails.
        dbhelper = new DataBaseHelper(this);
        try {
            dbhelper.openDataBase();
		} catch(SQLException sqle){
			Log.e("DiseasesActivity.java - onCreate", sqle.getMessage());
			throw sqle;
		}    
    } 

  	@Override
    public void onStart() {
        super.onStart();
        try {
        	ArrayList<HashMap<String, Object>> mylist = new ArrayList<HashMap<String, Object>>();
        	// The layout is inflated again on each onStart and MainActivity.diseases is reassigned
        	// from the helper, so the pseudo parent records inserted on an earlier visit are
        	// replaced rather than added twice.
        	setContentView(R.layout.diseases);
            mListViewDiseases = (ListView) findViewById(R.id.listviewdiseases);
            MainActivity.diseases = dbhelper.getListOfDiseases(0);
            MainActivity.diseaseParents = dbhelper.getListOfParentDiseases();
            MainActivity.diseasesForAllParents = dbhelper.getListOfDiseasesForAllParents();
            // If the helper returns null or an empty array for diseases, no rows are added here,
            // and the parent loop below adds none either, since insertion needs at least one
            // disease to compare with.
            if (MainActivity.diseases != null) {
            	int nRow = 0;
                while(nRow < MainActivity.diseases.length) {
                	HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("text", MainActivity.diseases[nRow].diseaseName);
                    mylist.add(map); 
                    nRow++;
            	}
            }
            // Insert each parent as a pseudo disease (id -1) before the first disease sorting after it, or at the end
            if (MainActivity.diseaseParents != null) {
            	int nRow = 0;
                while(nRow < MainActivity.diseaseParents.length) {
                	HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("text", MainActivity.diseaseParents[nRow].name);
                    if (MainActivity.diseases != null) {
                    	int i = 0;
                        while(i < MainActivity.diseases.length) {
                        	// String.compareTo orders by character code, so it is case-sensitive.
                        	// Example with diseases Alpha and Gamma and parent Beta: at i=0 Alpha
                        	// sorts before Beta and i is not the last index, so i becomes 1; Gamma
                        	// sorts after Beta, so Beta goes to index 1, giving Alpha, Beta,
                        	// Gamma. A parent named Zeta finds no later name and takes the else-if
                        	// branch at the last index. A name that compares equal is not placed
                        	// before its match.
                        	int nCompare = MainActivity.diseases[i].diseaseName.compareTo(MainActivity.diseaseParents[nRow].name);
                        	if (nCompare > 0) {
                            	// The row list and the array are shifted at the same index, which
                            	// keeps ListView position i equal to index i in
                            	// MainActivity.diseases; later parents are compared against this
                            	// grown array, including parents inserted earlier.
                            	mylist.add(i, map);
                                DiseaseRec[] temp = new DiseaseRec[MainActivity.diseases.length+1];
                                int nRow2 = 0;
                                while(nRow2 < i) {
                                   	temp[nRow2] = MainActivity.diseases[nRow2];
                                	nRow2++;
                               	}
                                DiseaseRec diseaseRecParent = new DiseaseRec();
                                // Id -1 marks the record as a group, and parentId is kept so a tap
                                // can open that group's members.
                                diseaseRecParent.idDisease = -1;
                                diseaseRecParent.diseaseName = MainActivity.diseaseParents[nRow].name;
                                diseaseRecParent.parentId = MainActivity.diseaseParents[nRow].parentId;
                                temp[i] = diseaseRecParent;
                                nRow2 = i;
                                while(nRow2 < MainActivity.diseases.length) {
                                	temp[nRow2+1] = MainActivity.diseases[nRow2];
                                 	nRow2++;
                                }
                                MainActivity.diseases = temp;
                                break;           		
                         	} else if (MainActivity.diseases.length-1 <= i) {
                            	mylist.add(i+1, map);
                                DiseaseRec[] temp = new DiseaseRec[MainActivity.diseases.length+1];
                                int nRow2 = 0;
                                while(nRow2 < MainActivity.diseases.length) {
                                   	temp[nRow2] = MainActivity.diseases[nRow2];
                                	nRow2++;
                                }
                                DiseaseRec diseaseRecParent = new DiseaseRec();
                                diseaseRecParent.idDisease = -1;
                                diseaseRecParent.diseaseName = MainActivity.diseaseParents[nRow].name;
                                diseaseRecParent.parentId = MainActivity.diseaseParents[nRow].parentId;
                                temp[MainActivity.diseases.length] = diseaseRecParent;
                                MainActivity.diseases = temp;
                                break;           		
                           	} else {
                               i++;
                         	}
                    	}
               	   }
                   nRow++;
            	}
            }
            SimpleAdapter notes = new SimpleAdapter(getBaseContext(), mylist, R.layout.simple_listview_item,	
                new String[] {"text"}, 
                new int[] {R.id.SimpleListview_Text});
            mListViewDiseases.setAdapter(notes);
            mListViewDiseases.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        	       	@SuppressWarnings("unchecked")
        			HashMap<String, Object> map = (HashMap<String, Object>) mListViewDiseases.getItemAtPosition(position);
                    Bundle params = new Bundle();
                    params.putString("title", (String)map.get("text"));
                    // This is set before the next screen starts because DiseasesChapters looks up
                    // the disease at this index in its onCreate.
                    MainActivity.nCurrentDisease = position;
                    if (MainActivity.diseases[position].idDisease.intValue() == -1) {
                        params.putInt("idparent", MainActivity.diseases[position].parentId);
                        Intent intent = new Intent(DiseasesActivity.this, DiseasesForOneParent.class);
            	        intent.putExtras(params);
            			startActivity(intent);        	
                	} else {
                        Intent intent = new Intent(DiseasesActivity.this, DiseasesChapters.class);
            	        intent.putExtras(params);
            			startActivity(intent);        	
                	}
        	    }
        	});	
            
            // Each onStart sends one screen view hit to Google Analytics.
            Tracker mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
            mTracker.setScreenName("Diseases tab");
            mTracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception ex) {
			// Any failure while building the list is only logged, so the screen keeps whatever was
			// set up before the failure.
			Log.e("DiseasesActivity.java - OnStart", ex.toString());
		}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Closes the database helper opened in onCreate.
    	if (dbhelper != null) dbhelper.close();
    }
}
