/*
 * Implements a search tab that queries the local database on every edit of a text field and lists
 * one line per hit. The text watcher calls startSearch, which stores the hits in the shared static
 * MainActivity.searches and rebuilds the list through initListView. Each line's label comes from
 * the hit title plus a chapter label chosen by extractSearchSubtitle. A tap on a line reads the
 * same static array at the tapped position and opens a disease-style or score detail screen. The
 * database helper is opened in onCreate and closed in onDestroy, so every query runs between those
 * two calls.
 */
package ch.elrevio.iliver;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import ch.elrevio.iliverlib.ApplConstants;
import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.iLiverUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang.StringEscapeUtils;

public class SearchActivity extends ActivityGroup {
	public Context context;
	
    /**
     * Shows the search hits; its adapter is replaced on every search, so row positions always
     * match the current MainActivity.searches array.
     */
    private ListView mListViewSearches;
    public View view;
    private EditText searchField;
	/**
	 * Opened once in onCreate and used by startSearch and the score click path until onDestroy
	 * closes it.
	 */
	private DataBaseHelper dbhelper;
    /**
     * Holds the query text of the latest search, so a tap reports the exact text that produced the
     * list, not whatever was typed afterwards.
     */
    private String input;
    public ArrayList<HashMap<String, Object>> listItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//read app sharedpreferences
	   	SharedPreferences prefs = getSharedPreferences("iLiver", android.content.Context.MODE_PRIVATE); 
 		//get current language from shared preferences
	   	Locale locale = new Locale(iLiverUtils.getCategoryParameterLanguageInt(prefs.getInt("Language", 0)));
        // The default locale, the resource configuration and the layout inflation are done in this
        // order so that the inflated layout and later getString calls use the language stored
        // under "Language" (index 0 when never set).
        Locale.setDefault(locale);
        
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		
		// Must follow the configuration update above, or the views would be inflated with the
		// previous language's strings.
		setContentView(R.layout.search);
		
        mListViewSearches = (ListView) findViewById(R.id.listviewSearch);
		searchField = (EditText) findViewById(R.id.Search_EditText);
	
		// Later calls such as getSearchResults need the database open, so opening happens here
		// before the text listener is attached.
		dbhelper = new DataBaseHelper(this);
        try {
        	dbhelper.openDataBase();
        } catch(SQLException sqle){
        	Log.e("DiseasesActivity.java - onCreate", sqle.getMessage());
            // The exception is rethrown after logging, so the screen fails to start rather than
            // running with no open database.
            throw sqle;
        }
        
        // Add the editText listener that updates the results when text is entered
		searchField.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			//perform the search after the text has been entered or updated
			public void afterTextChanged(Editable s) {
				// Runs on every change, including each keystroke and programmatic setText calls,
				// and the query happens synchronously on the UI thread.
				startSearch();
			}
		});
    }

 
    /**
     * Sends a screen view each time the activity starts, so coming back to this tab counts again
     * and not only on first creation.
     */
    public void onStart() {
		super.onStart();
        // Track page views with Google Analytics 
		// Get tracker.
		Tracker t = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
		// Set screen name.
		t.setScreenName("Search tab");
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
    }

    
    
    //perform the search with DB helper function and reload the ListView with the results
    private void startSearch(){
		// Clearing MainActivity.searches before the length check makes an empty field show an
		// empty list instead of the previous hits. Input of length one or more goes to the
		// database as typed, with no trimming.
		input = "";
		input = searchField.getText().toString();
		MainActivity.searches = null;
		if  (input.length() > 0){
			MainActivity.searches = dbhelper.getSearchResults(input);
		}
		
		// Called for both the empty and non-empty case so the visible list is always rebuilt from
		// the array just set.
		initListView();
    } 

    /**
     * Returns a two-slot array: slot 0 is a label put before the title, slot 1 a label put after
     * it, and an empty string means no label. Disease hits fill slot 1 from either the
     * transplantation chapter constants (when diseaseID is the transplantation id) or the general
     * disease chapter constants. Drug and score hits fill only slot 0. Complication hits map the
     * raw section numbers 61 to 69 onto disease chapter strings. A section number matching no
     * branch leaves both slots empty.
     */
    public String[] extractSearchSubtitle(Integer sectionNbr, Integer itemType, Integer diseaseID){
    	String[] sectionTitle = new String[]{"",""};
    	
    	//what's the item content ?
    	if (itemType == DataBaseHelper.FTS3Type_Disease_int){
    		//Disease or Transplantation ?
    		if(diseaseID == ApplConstants.Disease_Transplantation_Id){
    			//transplantation
    	    	if (sectionNbr == ApplConstants.transplantation_chapter_Definition){
    	    		// Each transplantation branch maps one chapter or sub-chapter constant to its
    	    		// localized string from the current resources.
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_Definition);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_History){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_History);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_Indications){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_Indications);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_Contraindications){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_Contraindications);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_Team){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_Team);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_PreLTRecipientEvaluation){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_OrganAllocationPolicy){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_OrganAllocationPolicy);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_Scores){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_Scores);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_OperationProcedure){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_OperationProcedure);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_ManagementAfterLT){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_ManagementAfterLT);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_Drugs){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_Drugs);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_Complications){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_Complications);
    	    	}else if(sectionNbr == ApplConstants.transplantation_chapter_LinksOfInterest){
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_Linksofinterest);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_PreLT_ObligatoryConsultations){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_ObligatoryConsultations);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_PreLT_GeneralHealthAssessment){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_GeneralHealthAssessment);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_PreLT_RadiologicalEvaluation){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_RadiolologicalEvaluation);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_PreLT_LaboratoryStudies){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_LaboratoryStudies);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_PreLT_OptionalScreening){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_OptionalScreeningProcedures);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_PreLT_Vaccination){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_Vaccination);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_OrganAllocation_DonorSelection){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_OrganAllocationPolicy_DonorSelectionCriteria);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_OrganAllocation_OrganAllocation){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_OrganAllocationPolicy_OrganAllocation);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_OperationProcedure_DonorOperation){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_OperationProcedure_DonorOperation);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_OperationProcedure_OrganPreservation){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_OperationProcedure_OrganPreservation);
    	    	}if (sectionNbr == ApplConstants.transplantation_chapter_OperationProcedure_RecipientOperation){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_OperationProcedure_RecipientOperation);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_AfterLT_ImmediatePostoperative){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_ManagementAfterLT_ImmediatePostoperative);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_AfterLT_NutritionalManagement){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_ManagementAfterLT_NutritionalManagement);
    	    	}else if (sectionNbr == ApplConstants.transplantation_chapter_AfterLT_OutpatientManagement){ 
    	    		sectionTitle[1] = getString(R.string.transplantation_chapter_ManagementAfterLT_OutpatientManagement);
    	    	}
    			
    		}else{
	    		// Chapters of every disease other than transplantation share one set of section
	    		// constants and string resources.
	    		if (sectionNbr == ApplConstants.Disease_Chapter_Definition){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Definition);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_ClinicalPresentation){
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Clinical_Presentation);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Diagnosis){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Diagnosis);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_DifferentialDiagnosis){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Differential_Diagnosis);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Scores){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Scores);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_ClinicalCourse){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Clinical_Course);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_ManagementTherapy){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Management_Therapy);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_LinksOfInterest){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_LinksOfInterest);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_ClinicalPresentation_Symptoms){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Clinical_Presentation_Symptoms);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_ClinicalPresentation_Physical_Findings){ 
		    			sectionTitle[1] = getString(R.string.diseases_chapter_Clinical_Presentation_Physical_Findings);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_ClinicalPresentation_Chronology){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Clinical_Presentation_Chronology);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Diagnosis_Generalities){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Diagnosis_Generalities);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Diagnosis_Laboratory){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Diagnosis_Laboratory);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Diagnosis_Endoscopy){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Diagnosis_Endoscopy);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Diagnosis_Radiology){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Diagnosis_Radiology);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Diagnosis_Histology){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Diagnosis_Histology);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Diagnosis_Other_Procedures){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Diagnosis_Other_Procedures);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Management_Therapy_General_Measures){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Management_Therapy_General_Measures);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Management_Therapy_Specific_Measures){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Management_Therapy_Specific_Measures);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Management_Therapy_Drugs){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Management_Therapy_Drugs);
	    		}else if (sectionNbr == ApplConstants.Disease_Chapter_Management_Therapy_Algorithms){ 
	    			sectionTitle[1] = getString(R.string.diseases_chapter_Management_Therapy_Algorithms);
	    		}
    		}
    	}else if (itemType == DataBaseHelper.FTS3Type_Drug_int){
    		// A drug hit gets a prefix rather than a suffix, so its line reads with the drug label
    		// first, then the title.
    		sectionTitle[0] = getString(R.string.transplantation_chapter_Drugs);
    	}else if (itemType == DataBaseHelper.FTS3Type_Score_int){
    		sectionTitle[0] = getString(R.string.transplantation_chapter_Scores);
    	}else if (itemType == DataBaseHelper.FT3Type_Complication_int){
    		 // These numbers are compared directly rather than through ApplConstants; a
    		 // complication hit with section 62, for example, gets the disease Clinical Course
    		 // string as its suffix.
    		 if (sectionNbr == 61){ 
    			 sectionTitle[1] = getString(R.string.diseases_chapter_Scores);
    		 }else if (sectionNbr == 62){ 
    			 sectionTitle[1] = getString(R.string.diseases_chapter_Clinical_Course);
    		 }else if (sectionNbr == 63){ 
    			 sectionTitle[1] = getString(R.string.diseases_chapter_Management_Therapy);
    		 }else if (sectionNbr == 64){ 
    			 sectionTitle[1] = getString(R.string.diseases_chapter_LinksOfInterest);
    		 }else if (sectionNbr == 65){ 
    			 sectionTitle[1] = getString(R.string.diseases_chapter_Clinical_Presentation_Symptoms);
    		 }else if (sectionNbr == 66){ 
	    			 sectionTitle[1] = getString(R.string.diseases_chapter_Clinical_Presentation_Physical_Findings);
    		 }else if (sectionNbr == 67){ 
    			 sectionTitle[1] = getString(R.string.diseases_chapter_Clinical_Presentation_Chronology);
    		 }else if (sectionNbr == 68){ 
    			 sectionTitle[1] = getString(R.string.diseases_chapter_Diagnosis_Generalities);
    		 }else if (sectionNbr == 69){ 
    			 sectionTitle[1] = getString(R.string.diseases_chapter_Diagnosis_Laboratory);
    		 }
    	}else if (itemType == DataBaseHelper.FTS3Type_SpecificMeasure_int){
    	}
     	
    	// The array is always two slots long, so callers may read both indexes without a length
    	// check.
    	return sectionTitle;
    }
    
    //initialize the ListView with the search results
    private void initListView(){
    	// Create ArrayList for List View
    	ArrayList<HashMap<String,String>> listItem = new ArrayList<HashMap<String,String>>();
    	// Rebuilt for each hit below; one adapter row is created per entry of
    	// MainActivity.searches, in the same order, which the click handler relies on.
    	String sectionTitle = "";
    	if (MainActivity.searches != null){
	    	for(int i =0;i< MainActivity.searches.length; i++) {
	            HashMap<String,String> map = new HashMap<String, String>();
	            
	            //Title "sectiontitle / section / title"
	            String[] section = extractSearchSubtitle(MainActivity.searches[i].sectionNbr, MainActivity.searches[i].itemType, MainActivity.searches[i].diseaseID);
	            // The label starts as the bare title; prefix and suffix are added around it. With
	            // title T, prefix empty and suffix S the label becomes "T / S"; with prefix P and
	            // empty suffix it becomes "P / T".
	            sectionTitle = MainActivity.searches[i].title;
	            if (section[0] != "") sectionTitle = section[0] + " / " + sectionTitle;
	            if (section[1] != "") sectionTitle = sectionTitle + " / " + section[1];
	            
	            // Titles are stored with &#39; for apostrophes, which is turned back into ' for
	            // display.
	            map.put("text",iLiverUtils.replaceSignInHtml(sectionTitle,"&#39;","'"));
	
	            // Each map has the single key "text", which the adapter below binds to
	            // SimpleListview_Text.
	            listItem.add(map);
	        }
    	}

        // Create Adapter
        SimpleAdapter mySimpleAdapter = new SimpleAdapter(getBaseContext(),listItem,
                R.layout.simple_listview_item,
                new String[] {"text"},
                new int[] {R.id.SimpleListview_Text});
        // A new adapter replaces the old one on every search, so positions in the list and indexes
        // into MainActivity.searches stay equal.
        mListViewSearches.setAdapter(mySimpleAdapter);

        // What to do when the item is clicked
        mListViewSearches.setOnItemClickListener(new AdapterView.OnItemClickListener() {            
            // Reads the hit at the tapped position from MainActivity.searches, which must still
            // hold the array this list was built from.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                   final int position, long id) {
                // Get HashMap from ListView
                HashMap<String, String> map =
                    (HashMap<String, String>) mListViewSearches.getItemAtPosition(position);

                // put info to intent
                Bundle bundle = new Bundle();
                // The displayed label, already with apostrophes restored, is passed on as the
                // title of the detail screen.
                bundle.putString("title",map.get("text"));
                // The query text is HTML-escaped with commons-lang and then passed through
                // iLiverUtils.convertHtmlToIso before being sent as "searchtext".
                bundle.putString("searchtext",iLiverUtils.convertHtmlToIso(StringEscapeUtils.escapeHtml(input)));

                // Disease, specific measure, complication and drug hits all go to DiseaseDetail;
                // score hits go to ScoreDetail, and a hit of any other type does nothing on tap.
                if (    MainActivity.searches[position].itemType == DataBaseHelper.FTS3Type_Disease_int ||
                		MainActivity.searches[position].itemType == DataBaseHelper.FTS3Type_SpecificMeasure_int ||
                		MainActivity.searches[position].itemType == DataBaseHelper.FT3Type_Complication_int ||
                		MainActivity.searches[position].itemType == DataBaseHelper.FTS3Type_Drug_int )
                {
                	// Sends the index into MainActivity.searches rather than the hit's own data,
                	// together with detailtype 4.
                	bundle.putInt("position",position);  
                    bundle.putInt("detailtype",4);  
	                Intent intent = new Intent(SearchActivity.this, DiseaseDetail.class);
	                intent.putExtras(bundle);
	                startActivity(intent);
                } else if ( MainActivity.searches[position].itemType == DataBaseHelper.FTS3Type_Score_int ) {
            		//retrieve position of searched item in the scores array
                	MainActivity.scores = dbhelper.getListOfScores();
                	// The full score list is reloaded from the database into MainActivity.scores,
                	// and the index of the entry whose id matches the hit's itemID is stored in
                	// MainActivity.nCurrentScore; the bundle carries only title, searchtext and
                	// scoretype 0.
                	MainActivity.nCurrentScore = iLiverUtils.SearchCurrentScore(MainActivity.scores, MainActivity.searches[position].itemID);
            	    bundle.putInt("scoretype", 0);

                     Intent intent = new Intent(SearchActivity.this, ScoreDetail.class);
	           	     intent.putExtras(bundle);
                    startActivity(intent);
                }
             }
        });
    }
    /**
     * Taking a View parameter gives this the signature Android requires for a layout onClick
     * handler. Setting empty text fires afterTextChanged, which runs startSearch with empty input
     * and so empties the list.
     */
    public void ClearSelection(View v){
		searchField.setText("");
    }

    /**
     * Class that manages the background thread for performing the database lookup
     */
    class QueryAsync extends AsyncTask<String, String, String> implements DialogInterface.OnDismissListener {
        @Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    	}

        /**
         * aurl[0] must be a parseable integer or parseInt throws NumberFormatException; value 0
         * runs the same search as the text watcher, and other values run no search.
         */
        @Override
    	protected String doInBackground(String... aurl) {
			///Asynch task parameters
			//aurl[0] : task to execute (0 : search, 1 : alphabet, ...)
			//aurl[1] : selected alphabet character (for alphabet search task)
    		int searchType = Integer.parseInt(aurl[0]);
    		
			switch (searchType){
			case 0:
		        startSearch();
		        break;
			case 1:
				Integer.parseInt(aurl[1]);
				break;
			}//switch
			
    		return null;
    	}
    	
        @Override
    	protected void onProgressUpdate(String... progress) {
        	return;
    	}

		@Override
		protected void onPostExecute(String unused) {
			return;
  	};

		/**
		 * Dismissing a dialog that uses this listener cancels the task and also closes the whole
		 * search activity.
		 */
		@Override
		public void onDismiss(DialogInterface dialog) {
			this.cancel(true);
			SearchActivity.this.finish();
		}
    }
	@Override
	protected void onDestroy() {
		// Closing the database here matches the open in onCreate; the null check covers an
		// activity destroyed before the helper was created.
		super.onDestroy();
		//close the db
		if(dbhelper != null)
			dbhelper.close();
	}    
	 
		
}
