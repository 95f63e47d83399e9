/*
 * Shows the chapter list for the disease chosen earlier and opens the screen that matches a tapped
 * chapter. The disease is found through the shared MainActivity.diseases array and
 * MainActivity.nCurrentDisease, which must be set before this activity starts; the transplantation
 * disease gets its own thirteen chapters and every other disease gets the same eight. onCreate
 * picks the chapter titles and onStart builds the list from them. The click handler records the
 * chapter in MainActivity.nCurrentDiseaseChapter, and for some chapters also the image group and
 * subchapter, before starting a detail, scores, drugs or subchapter screen.
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import ch.elrevio.iliverlib.ApplConstants;
import ch.elrevio.iliverlib.iLiverUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DiseasesChapters extends Activity {
    private ListView mListViewChapters;
    private String sTitle;
    private String[] mListItems;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The saved language is applied to the resources before setContentView and the getString
		// calls below, so chapter titles come out in that language.
		SharedPreferences settings = getSharedPreferences("iLiver", 0);
		String selectedLanguage = iLiverUtils.getCategoryParameterLanguageInt(settings.getInt("Language", 0));
        Locale locale = new Locale(selectedLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.diseaseschapters);

        Bundle extras = getIntent().getExtras(); 
        // The title is the tapped disease row's text and becomes the prefix of every chapter title
        // passed on.
        sTitle = extras.getString("title");
        // The index saved by the disease list selects the record, so that screen must have set it
        // before starting this one.
        if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease.intValue() == ApplConstants.Disease_Transplantation_Id) {
        	// Array order matters: a tapped row's position is compared with the ApplConstants
        	// chapter numbers, so these entries must stay in the order those constants assume.
        	mListItems = new String[13];
        	mListItems[0] = getString(R.string.transplantation_chapter_Definition);
        	mListItems[1] = getString(R.string.transplantation_chapter_History);
        	mListItems[2] = getString(R.string.transplantation_chapter_Indications);
        	mListItems[3] = getString(R.string.transplantation_chapter_Contraindications);
        	mListItems[4] = getString(R.string.transplantation_chapter_Team);
        	mListItems[5] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation);
        	mListItems[6] = getString(R.string.transplantation_chapter_OrganAllocationPolicy);
        	mListItems[7] = getString(R.string.transplantation_chapter_Scores);
        	mListItems[8] = getString(R.string.transplantation_chapter_OperationProcedure);
        	mListItems[9] = getString(R.string.transplantation_chapter_ManagementAfterLT);
        	mListItems[10] = getString(R.string.transplantation_chapter_Drugs);
        	mListItems[11] = getString(R.string.transplantation_chapter_Complications);
        	mListItems[12] = getString(R.string.transplantation_chapter_Linksofinterest);
        } else {
        	mListItems = new String[8];
        	mListItems[0] = getString(R.string.diseases_chapter_Definition);
        	mListItems[1] = getString(R.string.diseases_chapter_Clinical_Presentation);
        	mListItems[2] = getString(R.string.diseases_chapter_Diagnosis);
        	mListItems[3] = getString(R.string.diseases_chapter_Differential_Diagnosis);
        	mListItems[4] = getString(R.string.diseases_chapter_Scores);
        	mListItems[5] = getString(R.string.diseases_chapter_Clinical_Course);
        	mListItems[6] = getString(R.string.diseases_chapter_Management_Therapy);
        	mListItems[7] = getString(R.string.diseases_chapter_LinksOfInterest);
        } 
    } 

  	@Override
    public void onStart() {
        super.onStart();
        try {
        	ArrayList<HashMap<String, Object>> mylist = new ArrayList<HashMap<String, Object>>();
        	// The layout is inflated again each time the screen becomes visible, and the list is
        	// rebuilt from mListItems, which onCreate filled.
        	setContentView(R.layout.diseaseschapters);
            mListViewChapters = (ListView) findViewById(R.id.listviewdiseaseschapters);
            TextView textTitle = (TextView) findViewById(R.id.textTitle);
            textTitle.setText(sTitle);
            int nRow = 0;
            while(nRow < mListItems.length) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("text", mListItems[nRow]);
                mylist.add(map);   
                nRow++;
            };
            SimpleAdapter notes = new SimpleAdapter(getBaseContext(), mylist, R.layout.simple_listview_item,	
            new String[] {"text"}, 
            new int[] {R.id.SimpleListview_Text});
            mListViewChapters.setAdapter(notes);
            mListViewChapters.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        	       	@SuppressWarnings("unchecked")
        			HashMap<String, Object> map = (HashMap<String, Object>) mListViewChapters.getItemAtPosition(position);
                    Bundle params = new Bundle();
                    // Example: the disease title Hepatitis and the chapter Diagnosis give the
                    // title "Hepatitis / Diagnosis"; detailtype 0 is passed to every target
                    // screen.
                    params.putString("title", sTitle + " / " + (String)map.get("text"));
                    params.putInt("detailtype", 0);
                    // The position is stored before routing because every branch below compares
                    // the chapter from this shared field.
                    MainActivity.nCurrentDiseaseChapter = position;
                    // The shared disease record is checked again to pick the set of chapter
                    // constants that matches the list built in onCreate.
                    if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease.intValue() == ApplConstants.Disease_Transplantation_Id) {
                    	// These transplantation chapters open DiseaseDetail directly; the matching
                    	// image group is set first, and the subchapter field gets the chapter's
                    	// own value, since no subchapter list is passed through on this path.
                    	if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Definition 
                    			|| MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_History
                    			|| MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Indications
                    			|| MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Contraindications 
                    			|| MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Team 
                    			|| MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_LinksOfInterest )	{
                        	if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Definition) MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Definition;
                        	else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_History) MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_History;
                        	else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Indications) MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Indications;
                       		else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Contraindications) MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Contraindications;
                      		else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Team) MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Team;
                    		MainActivity.nCurrentDiseaseSubChapter = MainActivity.nCurrentDiseaseChapter;
                    		Intent intent = new Intent(DiseasesChapters.this, DiseaseDetail.class);
                   			intent.putExtras(params);
                   			startActivity(intent);        	
                    	} else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Scores) {
                    		Intent intent = new Intent(DiseasesChapters.this, DiseasesScores.class);
                   			intent.putExtras(params);
                   			startActivity(intent);        	
                    	} else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Drugs) {
                    		// The drugs chapter sets the transplantation drugs image group before
                    		// opening DiseasesDrugs.
                    		MainActivity.nCurrentDiseaseChapter = ApplConstants.transplantation_chapter_Drugs;
                    		MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Drugs;
                    		Intent intent = new Intent(DiseasesChapters.this, DiseasesDrugs.class);
                   			intent.putExtras(params);
                   			startActivity(intent);        	
                    	} else {
                        	// Any transplantation chapter not matched above opens
                        	// DiseasesSubchapters, with the chapter left in the shared field.
                        	Intent intent = new Intent(DiseasesChapters.this, DiseasesSubchapters.class);
                        	intent.putExtras(params);
                        	startActivity(intent); 
                        }
                   } else {
                    	// For the general chapters, Definition, Differential Diagnosis, Clinical
                    	// Course and Links of Interest open DiseaseDetail directly, each with its
                    	// own image group and with the subchapter set to the chapter.
                    	if (MainActivity.nCurrentDiseaseChapter.intValue() == ApplConstants.Disease_Chapter_Definition 
                    			|| MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_DifferentialDiagnosis 
                    			|| MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_ClinicalCourse 
                    			|| MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_LinksOfInterest)	{
                        	if (MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_Definition) MainActivity.nCurrentImageGroup = ApplConstants.Image_Definition;
                       		else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_DifferentialDiagnosis) MainActivity.nCurrentImageGroup = ApplConstants.Image_DifferentialDiagnosis;
                      		else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_ClinicalCourse) MainActivity.nCurrentImageGroup = ApplConstants.Image_ClinicalCourse;
                       		if (MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_LinksOfInterest) MainActivity.nCurrentImageGroup = ApplConstants.Image_LinksOfInterest;
                    		MainActivity.nCurrentDiseaseSubChapter = MainActivity.nCurrentDiseaseChapter;
                    		Intent intent = new Intent(DiseasesChapters.this, DiseaseDetail.class);
                   			intent.putExtras(params);
                   			startActivity(intent);        	
                    	} else if (MainActivity.nCurrentDiseaseChapter.intValue() == ApplConstants.Disease_Chapter_Scores) {
                    		Intent intent = new Intent(DiseasesChapters.this, DiseasesScores.class);
                   			intent.putExtras(params);
                   			startActivity(intent);        	
                    	} else {
                        	// The remaining chapter positions open DiseasesSubchapters instead of
                        	// a detail screen.
                        	Intent intent = new Intent(DiseasesChapters.this, DiseasesSubchapters.class);
                        	intent.putExtras(params);
                        	startActivity(intent); 
                        }
                   }
        	    }
        	});	
            
            // Each visit sends a screen view named after the disease, for example "Disease
            // Hepatitis".
            Tracker mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
            mTracker.setScreenName("Disease "+sTitle);
            mTracker.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception ex) {
			// Failures while building the list are only logged.
			Log.e("DiseasesChapters.java - OnStart", ex.toString());
		}
    }
}
