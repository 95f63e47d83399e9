/*
 * Shows the second level of one disease's content as a tappable list and opens the matching detail
 * screen for the tapped row. onCreate applies the language saved in shared preferences, reads the
 * screen title from the launching intent and fills eight arrays of localized row labels. onStart
 * picks one of those arrays from static state held in MainActivity (the current disease's id and
 * the current chapter) and binds it to the list. The click listener maps the row index plus that
 * same state to a subchapter id and an image group. It writes both back into MainActivity's static
 * fields and starts DiseaseDetail, DiseasesSpecificMeasures or DiseasesDrugs with a combined
 * title.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Activity that keeps only the row labels and the title as its own state; the disease and chapter
 * that decide what is listed are read from MainActivity's static fields each time the list is
 * built, and the tapped subchapter is written back there.
 */
public class DiseasesSubchapters extends Activity {

	/**
	 * List whose rows are rebuilt in every onStart; the click listener reads the tapped row's map
	 * back through it by position.
	 */
	private ListView mListViewSubchapters;
	/**
	 * Row labels for the three general disease chapters. Each array's element order is the row
	 * order on screen and must match the index cases in the click listener; for example, element 1
	 * here becomes row 1, which the listener sends to the physical findings subchapter.
	 */
	private String[] mListItemsClinicalPresentation;
	private String[] mListItemsDiagnosis;
	private String[] mListItemsManagementTherapy;
	/**
	 * Row labels for the five transplantation chapters, used only when the current disease's id
	 * equals the transplantation id. Their lengths of 6, 2, 3, 3 and 9 set how many index cases
	 * the listener needs for each chapter.
	 */
	private String[] mListItemsTransplantationPreLT;
	private String[] mListItemsTransplantationOrganAllocationPolicy;
	private String[] mListItemsTransplantationOperationProcedure;
	private String[] mListItemsTransplantationAfterLT;
	private String[] mListItemsTransplantationComplications;
	/**
	 * Title received from the launching intent; shown at the top of this screen and used as the
	 * prefix of the next screen's title.
	 */
	private String sTitle;

	/**
	 * Applies the saved language before any resource is read, so the layout and every label come
	 * out in that language, then caches the title and the row labels that onStart and the click
	 * listener use.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

		// Read settings from shared preferences file
	    SharedPreferences settings = getSharedPreferences("iLiver", MODE_PRIVATE);

		// Reading language parameter and set the language
	    String sLocal = iLiverUtils.getCategoryParameterLanguageInt(settings.getInt("Language", 0));
	    // The stored "Language" int, 0 when it was never saved, is turned into a locale code by
	    // iLiverUtils; the locale becomes the JVM default as well as the locale of this context's
	    // resources.
	    Locale myLocale = new Locale(sLocal);
	    Locale.setDefault(myLocale);
	    // A fresh Configuration carries just the chosen locale; updateConfiguration applies it to
	    // the base context's resources, which is why the getString calls further down return text
	    // in that language.
	    Configuration config = new Configuration();
	    config.locale = myLocale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		// Load Layout
	    setContentView(R.layout.diseasessubchapters);  
		
		// Title from the intent extras
		sTitle = this.getIntent().getExtras().getString("title");  

		// Subchapter list items
		mListItemsClinicalPresentation = new String[3];
		// Labels are read here, after the locale switch; reading them before it would keep the
		// previous language. Row i of the list shows element i, and the listener's switch on index
		// relies on this exact order.
		mListItemsClinicalPresentation[0] = getString(R.string.diseases_chapter_Clinical_Presentation_Symptoms); 
		mListItemsClinicalPresentation[1] = getString(R.string.diseases_chapter_Clinical_Presentation_Physical_Findings);
		mListItemsClinicalPresentation[2] = getString(R.string.diseases_chapter_Clinical_Presentation_Chronology);
		
		// Six diagnosis rows, the longest general-disease list, so on the general side index cases
		// 4 and 5 exist only for this chapter.
		mListItemsDiagnosis = new String[6];
		mListItemsDiagnosis[0] = getString(R.string.diseases_chapter_Diagnosis_Generalities); 
		mListItemsDiagnosis[1] = getString(R.string.diseases_chapter_Diagnosis_Laboratory);
		mListItemsDiagnosis[2] = getString(R.string.diseases_chapter_Diagnosis_Endoscopy);
		mListItemsDiagnosis[3] = getString(R.string.diseases_chapter_Diagnosis_Radiology);
		mListItemsDiagnosis[4] = getString(R.string.diseases_chapter_Diagnosis_Histology);
		mListItemsDiagnosis[5] = getString(R.string.diseases_chapter_Diagnosis_Other_Procedures);
		
		// Four rows; row 1 opens DiseasesSpecificMeasures and row 2 opens DiseasesDrugs instead of
		// the shared DiseaseDetail screen.
		mListItemsManagementTherapy = new String[4];
		mListItemsManagementTherapy[0] = getString(R.string.diseases_chapter_Management_Therapy_General_Measures); 
		mListItemsManagementTherapy[1] = getString(R.string.diseases_chapter_Management_Therapy_Specific_Measures);
		mListItemsManagementTherapy[2] = getString(R.string.diseases_chapter_Management_Therapy_Drugs);
		mListItemsManagementTherapy[3] = getString(R.string.diseases_chapter_Management_Therapy_Algorithms);
		
		// Six rows, matched by listener cases 0 through 5 on the transplantation side.
		mListItemsTransplantationPreLT = new String[6];
		mListItemsTransplantationPreLT[0] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_ObligatoryConsultations); 
		mListItemsTransplantationPreLT[1] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_GeneralHealthAssessment);
		mListItemsTransplantationPreLT[2] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_RadiolologicalEvaluation);
		mListItemsTransplantationPreLT[3] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_LaboratoryStudies);
		mListItemsTransplantationPreLT[4] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_OptionalScreeningProcedures);
		mListItemsTransplantationPreLT[5] = getString(R.string.transplantation_chapter_PreLTRecipientEvaluation_Vaccination);
		
		// Only two rows, so the listener handles this chapter at index 0 and 1 and at no higher
		// index.
		mListItemsTransplantationOrganAllocationPolicy = new String[2];
		mListItemsTransplantationOrganAllocationPolicy[0] = getString(R.string.transplantation_chapter_OrganAllocationPolicy_DonorSelectionCriteria); 
		mListItemsTransplantationOrganAllocationPolicy[1] = getString(R.string.transplantation_chapter_OrganAllocationPolicy_OrganAllocation);
		
		// Three rows, handled by listener cases 0, 1 and 2, all opening DiseaseDetail.
		mListItemsTransplantationOperationProcedure = new String[3];
		mListItemsTransplantationOperationProcedure[0] = getString(R.string.transplantation_chapter_OperationProcedure_DonorOperation); 
		mListItemsTransplantationOperationProcedure[1] = getString(R.string.transplantation_chapter_OperationProcedure_OrganPreservation);
		mListItemsTransplantationOperationProcedure[2] = getString(R.string.transplantation_chapter_OperationProcedure_RecipientOperation);
		
		// Three rows, handled by listener cases 0, 1 and 2, all opening DiseaseDetail.
		mListItemsTransplantationAfterLT = new String[3];
		mListItemsTransplantationAfterLT[0] = getString(R.string.transplantation_chapter_ManagementAfterLT_ImmediatePostoperative); 
		mListItemsTransplantationAfterLT[1] = getString(R.string.transplantation_chapter_ManagementAfterLT_NutritionalManagement);
		mListItemsTransplantationAfterLT[2] = getString(R.string.transplantation_chapter_ManagementAfterLT_OutpatientManagement);
		
		// Nine rows, the longest list of all; indexes 6 to 8 are handled for this chapter alone,
		// and every one of its rows opens DiseasesSpecificMeasures.
		mListItemsTransplantationComplications = new String[9];
		mListItemsTransplantationComplications[0] = getString(R.string.transplantation_chapter_Complications_Overview); 
		mListItemsTransplantationComplications[1] = getString(R.string.transplantation_chapter_Complications_Surgical);
		mListItemsTransplantationComplications[2] = getString(R.string.transplantation_chapter_Complications_Graft);
		mListItemsTransplantationComplications[3] = getString(R.string.transplantation_chapter_Complications_Posttransplant);
		mListItemsTransplantationComplications[4] = getString(R.string.transplantation_chapter_Complications_Recurrence);
		mListItemsTransplantationComplications[5] = getString(R.string.transplantation_chapter_Complications_Renal);
		mListItemsTransplantationComplications[6] = getString(R.string.transplantation_chapter_Complications_Cardiovascular);
		mListItemsTransplantationComplications[7] = getString(R.string.transplantation_chapter_Complications_Pulmonary);
		mListItemsTransplantationComplications[8] = getString(R.string.transplantation_chapter_Complications_Neuropsychiatric);

	}
    
	/**
	 * Rebuilds the list each time the activity becomes visible, reading the current disease and
	 * chapter from MainActivity at that moment. The content view is set again here, replacing the
	 * views inflated in onCreate, and the list and title views are then looked up in the new
	 * layout.
	 */
	@Override
	public void onStart(){
		super.onStart();  

		// An exception while building the list, for example from an nCurrentDisease outside the
		// diseases array or a missing view, is logged and the screen stays as far as it got.
		// Exceptions thrown later inside the click listener are not caught here, because the
		// listener runs after onStart has returned.
		try{

			// One map per row, each with the single key "text"; the adapter below binds that key
			// to the row's text view.
			ArrayList<HashMap<String, String>> listarray = new ArrayList<HashMap<String, String>>();

			// activity load
			setContentView(R.layout.diseasessubchapters);   

			// ListView
			mListViewSubchapters = (ListView) findViewById(R.id.listviewdiseasessubchapters); 

			// Set the title in the layout.
			TextView tv = (TextView) findViewById(R.id.textTitle);
			// If the launching intent's extras have no "title" entry, getString returns null and
			// TextView shows it as empty text.
			tv.setText(sTitle);

			// Diseases Sub Chapters						
			// Transplantation
			if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){

				// The transplantation branch tests the chapter against the transplantation chapter
				// constants and the general branch tests it against the general chapter constants.
				// A chapter value that matches none of the constants in its branch adds no rows
				// and leaves the list empty.
				if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_PreLTRecipientEvaluation){
				// Pre Liver Transplant Recipient Evaluation
					
					for (int i = 0; i < mListItemsTransplantationPreLT.length; i++)
					{
						// A new map is created per row; reusing one map would make every row show
						// the last label put into it.
						HashMap <String, String> map = new HashMap <String, String> (); 

						// The key "text" must match the key in the adapter's from-array and the
						// key the listener reads back when building the next title.
						map.put("text", mListItemsTransplantationPreLT[i]);
										  
						listarray.add(map);
					}				
				} else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_OrganAllocationPolicy){
				// Organ Allocation Policy
					
					for (int i = 0; i < mListItemsTransplantationOrganAllocationPolicy.length; i++)
					{
						HashMap <String, String> map = new HashMap <String, String> (); 

						map.put("text", mListItemsTransplantationOrganAllocationPolicy[i]);
										  
						listarray.add(map);
					}
				} else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_OperationProcedure){
				// Operation Procedure
					
					for (int i = 0; i < mListItemsTransplantationOperationProcedure.length; i++)
					{
						HashMap <String, String> map = new HashMap <String, String> (); 

						map.put("text", mListItemsTransplantationOperationProcedure[i]);
										  
						listarray.add(map);
					}
				} else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_ManagementAfterLT){
				// Management After Liver Transplant  
					
					for (int i = 0; i < mListItemsTransplantationAfterLT.length; i++)
					{
						HashMap <String, String> map = new HashMap <String, String> (); 

						map.put("text", mListItemsTransplantationAfterLT[i]);
										  
						listarray.add(map);
					}
				} else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.transplantation_chapter_Complications){
				// Complications
					
					for (int i = 0; i < mListItemsTransplantationComplications.length; i++)
					{
						HashMap <String, String> map = new HashMap <String, String> (); 

						map.put("text", mListItemsTransplantationComplications[i]);
										  
						listarray.add(map);
					}
				}				
			} else {
				// Only three general chapters are listed here; any other chapter value for a
				// non-transplantation disease leaves the list empty.
				if (MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_ClinicalPresentation){
				// Clinical Presentation
					
					for (int i = 0; i < mListItemsClinicalPresentation.length; i++)
					{
						HashMap <String, String> map = new HashMap <String, String> (); 

						map.put("text", mListItemsClinicalPresentation[i]);
										  
						listarray.add(map);
					}				
				} else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_Diagnosis){
				// Diagnosis
					
					for (int i = 0; i < mListItemsDiagnosis.length; i++)
					{
						HashMap <String, String> map = new HashMap <String, String> (); 

						map.put("text", mListItemsDiagnosis[i]);
										  
						listarray.add(map);
					}
				} else if (MainActivity.nCurrentDiseaseChapter == ApplConstants.Disease_Chapter_ManagementTherapy){
				// Management Therapy 
					
					for (int i = 0; i < mListItemsManagementTherapy.length; i++)
					{
						HashMap <String, String> map = new HashMap <String, String> (); 

						map.put("text", mListItemsManagementTherapy[i]);
										  
						listarray.add(map);
					}
				}
			}
				  
			// SimpleAdapter copies each map's "text" value into the SimpleListview_Text view of a
			// simple_listview_item row; getItemAtPosition later returns these same map objects
			// from listarray.
			SimpleAdapter listadapter = new SimpleAdapter(
					DiseasesSubchapters.this.getBaseContext(),  
				    listarray,
				    R.layout.simple_listview_item, 
				    new String[]{ "text"},
					new int[]{R.id.SimpleListview_Text}
					);  
				  
            // Each onStart installs a new adapter and a new listener, replacing those from the
            // previous start, so both always reflect the list just built.
            mListViewSubchapters.setAdapter(listadapter); 
            // The listener switches first on the tapped row index, then checks for
            // transplantation, then switches on the current chapter; that combination picks the
            // subchapter id, the image group and the screen to start. Every row the list can show
            // has a matching case: checked against the array lengths, Complications has nine rows
            // and cases 0 to 8 each handle it, Organ Allocation Policy has two and cases 0 and 1
            // handle it.
            mListViewSubchapters.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
                // Only the 0-based position is used; the row id argument is ignored.
                public void onItemClick(AdapterView<?> adapterview , View view , int index , long id){  
                	 
                	 // The unchecked cast holds because every item bound to the adapter is a
                	 // HashMap<String, String> built in onStart.
                	 HashMap<String , String> subchapter = (HashMap<String , String>) mListViewSubchapters.getItemAtPosition(index);  
                                      
                	 // Intent
                	 Bundle bundle = new Bundle();                     	                     	                      
                	 // With a title of "Cirrhosis" and a tapped row labelled "Symptoms" this gives
                	 // "Cirrhosis / Symptoms", which the next screen receives as its title. The
                	 // bundle is built once and shared by whichever case starts an activity.
                	 bundle.putString("title", sTitle + " / " + subchapter.get("text"));
 					 // Every row passes detailtype 0; no case below changes it.
 					 bundle.putInt("detailtype", 0);  
 					 
 					 // Reset before the switch so a subchapter from an earlier tap is not left
 					 // behind. Every matching case overwrites it with the real subchapter id
 					 // before starting the next screen; a combination without a case leaves it at
 					 // 0 and starts nothing.
 					 MainActivity.nCurrentDiseaseSubChapter = 0;
 					 
                	 // The index equals the element position in the label array chosen in onStart,
                	 // so case n handles row n of whichever chapter is shown.
                	 switch(index){
                	 case 0: 
               			 // Row 0 exists in every chapter; among the transplantation chapters only
               			 // Complications goes to DiseasesSpecificMeasures, the others open
               			 // DiseaseDetail.
               			 if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){
               				 switch(MainActivity.nCurrentDiseaseChapter){
               				 case ApplConstants.transplantation_chapter_PreLTRecipientEvaluation:
               					 // Pre Liver Transplant Recipient Evaluation - Obligatory Consultations
               					MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_PreLT_ObligatoryConsultations;
               					// Subchapter and image group are written into MainActivity's
               					// static fields before startActivity, so both values are already
               					// in place when the next activity starts.
               					MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_ObligatoryConsultations;
               					// nextScreen is declared in the first case of this switch block
               					// and only assigned in the later cases, which share the same
               					// scope; this case must stay first, or the declaration must move,
               					// for the switch to compile.
               					Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
               					nextScreen.putExtras(bundle); 
               					startActivity(nextScreen);               						 
               					break;
               				 case ApplConstants.transplantation_chapter_OrganAllocationPolicy:
               					 // Organ Allocation Policy - Donor Selection Criteria
               					MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_OrganAllocation_DonorSelection;
               					MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_DonorSelection;
               					nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
               					nextScreen.putExtras(bundle); 
               					startActivity(nextScreen);               						 
               					break;
               				 case ApplConstants.transplantation_chapter_OperationProcedure:
               					 // Operation Procedure - Donor Operation
               					MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_OperationProcedure_DonorOperation;
               					MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_DonorOperation;
               					nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
               					nextScreen.putExtras(bundle); 
               					startActivity(nextScreen);               						 
               					break;
               				 case ApplConstants.transplantation_chapter_ManagementAfterLT:
               					 // Management After Liver Transplant - Immediate Postoperative
               					MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_AfterLT_ImmediatePostoperative;
               					MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_ImmediatePostoperative;
               					nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
               					nextScreen.putExtras(bundle); 
               					startActivity(nextScreen);               						 
               					break;
               				 case ApplConstants.transplantation_chapter_Complications:
               					 // Complications - Overview
               					MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_Complications_Overview;
               					MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Complications_Overview;
               					// Complications rows open DiseasesSpecificMeasures rather than
               					// DiseaseDetail; the same holds for all nine Complications rows in
               					// the cases below.
               					nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
               					nextScreen.putExtras(bundle); 
               					startActivity(nextScreen);                      
               					break;              				 
               				 }               					
               			 } else {            				 
	           			   switch(MainActivity.nCurrentDiseaseChapter){
	           			   case ApplConstants.Disease_Chapter_ClinicalPresentation:
	           				   // Clinical Presentation - Symptoms	                     				                      				  			   
		                      MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_ClinicalPresentation_Symptoms;
		                      MainActivity.nCurrentImageGroup = ApplConstants.Image_Symptoms;
		                      // As on the transplantation side, the declaration in this first case
		                      // serves the later cases of the same switch block.
		                      Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
		                      nextScreen.putExtras(bundle); 
		                      startActivity(nextScreen);
	           				   break;
	           			   case ApplConstants.Disease_Chapter_Diagnosis:
	           				   // Diagnosis - Generalities
		                      MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Diagnosis_Generalities;
		                      MainActivity.nCurrentImageGroup = ApplConstants.Image_Diagnosis;
		                      nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
		                      nextScreen.putExtras(bundle); 
		                      startActivity(nextScreen);
	           				   break;
	           			   case ApplConstants.Disease_Chapter_ManagementTherapy:
	           				   // Management Therapy - General Measures
		                      MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Management_Therapy_General_Measures;
		                      MainActivity.nCurrentImageGroup = ApplConstants.Image_GeneralMeasures;		                      
		                      nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
		                      nextScreen.putExtras(bundle); 
		                      startActivity(nextScreen);
	           				   break;
	           			   }
               			 }
                		 // Ends case 0; without this break control would run into case 1, which
                		 // could set a second subchapter and start a second screen.
                		 break;                          
                               
                	 // Row 1 exists in every chapter; on the general side the Management Therapy
                	 // row is the one that opens DiseasesSpecificMeasures.
                	 case 1: 
                			 if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){
                				 switch(MainActivity.nCurrentDiseaseChapter){
                				 case ApplConstants.transplantation_chapter_PreLTRecipientEvaluation:
                					 // Pre Liver Transplant Recipient Evaluation - General Health Assessment               					 
               						MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_PreLT_GeneralHealthAssessment;
               						MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_GeneralHealthAssessment;
               						Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
               						nextScreen.putExtras(bundle); 
               						startActivity(nextScreen);                      
               						break;
               					 case ApplConstants.transplantation_chapter_OrganAllocationPolicy:
               						// Organ Allocation Policy - Organ Allocation
               						MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_OrganAllocation_OrganAllocation;
               						MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_OrganAllocation;
               						nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
               						nextScreen.putExtras(bundle); 
               						startActivity(nextScreen);                      
               						break;
               					 case ApplConstants.transplantation_chapter_OperationProcedure:
               						// Operation Procedure - Organ Preservation
               						MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_OperationProcedure_OrganPreservation;
               						MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_OrganPreservation;
               						nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
               						nextScreen.putExtras(bundle); 
               						startActivity(nextScreen);                      
               						break;
               					 case ApplConstants.transplantation_chapter_ManagementAfterLT:
               						// Management After Liver Transplant - Nutritional Management 
               						MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_AfterLT_NutritionalManagement;
               						MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_NutritionalManagement;
               						nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
               						nextScreen.putExtras(bundle); 
               						startActivity(nextScreen);                      
               						break;
               					 case ApplConstants.transplantation_chapter_Complications:
               						// Complications - Surgical
               						MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_Complications_SurgicalComplications;
               						MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Complications_SurgicalComplications;
               						nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
               						nextScreen.putExtras(bundle); 
               						startActivity(nextScreen);                      
               						break;                				 
                				 }
                			 } else {	
	           			   switch(MainActivity.nCurrentDiseaseChapter){
	           			   case ApplConstants.Disease_Chapter_ClinicalPresentation:
	           				   // Clinical Presentation - Physical Findings
	                     	   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_ClinicalPresentation_Physical_Findings;
	                     	   MainActivity.nCurrentImageGroup = ApplConstants.Image_Signs;
	                     	   Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
	                     	   nextScreen.putExtras(bundle); 
	                     	   startActivity(nextScreen);
	           				   break;
	           			   case ApplConstants.Disease_Chapter_Diagnosis:
	           				   // Diagnosis - Laboratory
	           				   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Diagnosis_Laboratory;
	            			   MainActivity.nCurrentImageGroup = ApplConstants.Image_Laboratory;
	            			   nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
	            			   nextScreen.putExtras(bundle); 
	            			   startActivity(nextScreen);
	           				   break;
	           			   case ApplConstants.Disease_Chapter_ManagementTherapy:
	           				   // Management Therapy - Specific Measures
	           				   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Management_Therapy_Specific_Measures;
		 				       MainActivity.nCurrentImageGroup = ApplConstants.Image_SpecificMeasures;
		 				       // Specific Measures is the one general-disease row that opens
		 				       // DiseasesSpecificMeasures, the screen that transplantation
		 				       // Complications rows also use.
		 				       nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
		 				       nextScreen.putExtras(bundle); 
		 				       // No break follows this last case of the inner switch; control
		 				       // leaves the switch anyway, but a case added after it would need a
		 				       // break here to avoid fall-through.
		 				       startActivity(nextScreen);
	           			   }
               			 }
                		 break;
                           
                	 // Row 2: Organ Allocation Policy has only two rows, so it has no case here;
                	 // every other chapter has at least three.
                	 case 2: 
                		 if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){
                			 switch(MainActivity.nCurrentDiseaseChapter){
                			 case ApplConstants.transplantation_chapter_PreLTRecipientEvaluation:
                				 // Pre Liver Transplant Recipient Evaluation - Radiological Evaluation
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_PreLT_RadiologicalEvaluation;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_RadiologicalEvaluation;
                				 Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen);                      
                				 break;
                			 case ApplConstants.transplantation_chapter_OperationProcedure:
                				 // Operation Procedure - Recipient Operation
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_OperationProcedure_RecipientOperation;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_RecipientOperation;
                				 nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen);                      
                				 break;
                			 case ApplConstants.transplantation_chapter_ManagementAfterLT:
                				 // Management After Liver Transplant - Outpatient Management
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_AfterLT_OutpatientManagement;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_OutpatientManagement;
                				 nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen); 
                				 break;
                			 case ApplConstants.transplantation_chapter_Complications:
                				 // Complications - Graft
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_Complications_GraftDysfunction;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Complications_GraftDysfunction;
                				 nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen);                      
                				 break;
                			 }
                			 // This break ends the outer case 2 from inside the transplantation
                			 // branch; the general branch reaches the break after the if-else
                			 // instead, so both paths leave case 2.
                			 break;
                		 } else {

            			   switch(MainActivity.nCurrentDiseaseChapter){
            			   case ApplConstants.Disease_Chapter_ClinicalPresentation:
            				   // Clinical Presentation - Chronology
                      	   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_ClinicalPresentation_Chronology;
                      	   MainActivity.nCurrentImageGroup = ApplConstants.Image_Chronology;
                      	   Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
                      	   nextScreen.putExtras(bundle); 
                      	   startActivity(nextScreen);
            				   break;
            			   case ApplConstants.Disease_Chapter_Diagnosis:
            				   // Diagnosis - Endoscopy
            				   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Diagnosis_Endoscopy;
             			   MainActivity.nCurrentImageGroup = ApplConstants.Image_Endoscopy;
             			   nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
             			   nextScreen.putExtras(bundle); 
             			   startActivity(nextScreen);
            				   break;
            			   case ApplConstants.Disease_Chapter_ManagementTherapy:
            				   // Management Therapy - Drugs
            				   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Management_Therapy_Drugs;
 				               MainActivity.nCurrentImageGroup = ApplConstants.Image_Drug;
 				               // The Drugs row opens DiseasesDrugs, the only place in this
 				               // listener that starts that activity.
 				               nextScreen = new Intent(DiseasesSubchapters.this, DiseasesDrugs.class);                      	                      
 				               nextScreen.putExtras(bundle); 
 				               startActivity(nextScreen);
            				   break;
            			   }
                		 }
                       // Ends case 2 for the general branch; the transplantation branch has
                       // already left through its own break.
                       break;
                   
                	 // Row 3 exists only for Pre-LT evaluation and Complications on the
                	 // transplantation side and for Diagnosis and Management Therapy on the
                	 // general side; Clinical Presentation has three rows and so no case here.
                	 case 3: 
                		 if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){
                			 switch(MainActivity.nCurrentDiseaseChapter){
                			 case ApplConstants.transplantation_chapter_PreLTRecipientEvaluation:
                				 // Pre Liver Transplant Recipient Evaluation - Laboratory Studies
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_PreLT_LaboratoryStudies;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_LaboratoryStudies;
                				 Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen);                      
                				 break;
                			 case ApplConstants.transplantation_chapter_Complications:
                				 // Complications - Posttransplant
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_Complications_PosttransplantInfections;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Complications_PosttransplantInfections;
                				 nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen);                      
                				 break;
                			 }
                		 } else {
            			   switch(MainActivity.nCurrentDiseaseChapter){
            			   case ApplConstants.Disease_Chapter_Diagnosis:
            				   // Diagnosis - Radiology
            				   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Diagnosis_Radiology;
            				   MainActivity.nCurrentImageGroup = ApplConstants.Image_Radiology;
            				   Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
            				   nextScreen.putExtras(bundle); 
            				   startActivity(nextScreen);                      
            				   break;
            			   case ApplConstants.Disease_Chapter_ManagementTherapy:
            				   // Management Therapy - Algorithms
            				   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Management_Therapy_Algorithms;
 				               MainActivity.nCurrentImageGroup = ApplConstants.Image_Algorithms;
 				               nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
 				               nextScreen.putExtras(bundle); 
 				               startActivity(nextScreen);                      
 				               break;
            			   }
                		 }
                		 break;
                           
                	 // Row 4 exists only in the Pre-LT evaluation, Complications and Diagnosis
                	 // lists, each of which has at least five rows.
                	 case 4: 
                		 if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){
                			 switch(MainActivity.nCurrentDiseaseChapter){
                			 case ApplConstants.transplantation_chapter_PreLTRecipientEvaluation:
                				 // Pre Liver Transplant Recipient Evaluation - Optional Screening Procedures
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_PreLT_OptionalScreening;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_OptionalScreening;
                				 Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen);                      
                				 break;
                			 case ApplConstants.transplantation_chapter_Complications:
                				 // Complications - Recurrence
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_Complications_RecurrencePrimaryDisease;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Complications_RecurrencePrimaryDisease;
                				 nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen);                      
                				 break;
                			 }
                		 } else {
	            			   switch(MainActivity.nCurrentDiseaseChapter){
	            			   case ApplConstants.Disease_Chapter_Diagnosis:
	            				   // Diagnosis - Histology
	            				   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Diagnosis_Histology;
	            				   MainActivity.nCurrentImageGroup = ApplConstants.Image_Histology;
	            				   Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
	            				   nextScreen.putExtras(bundle); 
	            				   startActivity(nextScreen);                      
	            				   break;	            			   	                      	            			   
	            			   }
                		 }
                		 break;
                           
                	 // Row 5 is the last Pre-LT evaluation and Diagnosis row; only Complications
                	 // continues beyond it.
                	 case 5: 
                		 if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){
                			 switch(MainActivity.nCurrentDiseaseChapter){
                			 case ApplConstants.transplantation_chapter_PreLTRecipientEvaluation:
                				 // Pre Liver Transplant Recipient Evaluation - Vaccination
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_PreLT_Vaccination;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Vaccination;
                				 Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen);                      
                				 break;
                			 case ApplConstants.transplantation_chapter_Complications:
                				 // Complications - Renal
                				 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_Complications_RenalFailure;
                				 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Complications_RenalFailure;
                				 nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
                				 nextScreen.putExtras(bundle); 
                				 startActivity(nextScreen);                      
                				 break;
                			 }
                		 } else {
	            			   switch(MainActivity.nCurrentDiseaseChapter){
	            			   case ApplConstants.Disease_Chapter_Diagnosis:
	            				   // Diagnosis - Other Procedures
	            				   MainActivity.nCurrentDiseaseSubChapter = ApplConstants.Disease_Chapter_Diagnosis_Other_Procedures;
	            				   MainActivity.nCurrentImageGroup = ApplConstants.Image_OtherProcedures;
	            				   Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseaseDetail.class);                      	                      
	            				   nextScreen.putExtras(bundle); 
	            				   startActivity(nextScreen);                      
	            				   break;
	            			   }
                		 }
                		 break;
                           
                	 // Rows 6 to 8 exist only in the nine-row Complications list, so these cases
                	 // have no general-disease branch and do nothing for any other disease.
                	 case 6: 
               			 if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){
               				 switch(MainActivity.nCurrentDiseaseChapter){
               				 case ApplConstants.transplantation_chapter_Complications:
               					 // Complications - Cardiovascular
               					 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_Complications_CardiovascularComplications;
               					 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Complications_CardiovascularComplications;
               					 Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
               					 nextScreen.putExtras(bundle); 
               					 startActivity(nextScreen);                      
               					 break;
               				 }
	         			 }
               			 // Ends case 6; without it a tap on row 6 would fall into case 7 and set
               			 // the pulmonary subchapter as well.
               			 break;
                           
                	 case 7: 
              			 if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){
               				 switch(MainActivity.nCurrentDiseaseChapter){
               				 case ApplConstants.transplantation_chapter_Complications:
               					 // Complications - Pulmonary
               					 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_Complications_PulmonaryComplications;
               					 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Complications_PulmonaryComplications;
               					 Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
               					 nextScreen.putExtras(bundle); 
               					 startActivity(nextScreen);                      
               					 break;
               				 }
	         			 }
              			 break;
                           
                	 case 8: 
              			 if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == ApplConstants.Disease_Transplantation_Id){
               				 switch(MainActivity.nCurrentDiseaseChapter){
               				 case ApplConstants.transplantation_chapter_Complications:
               					 // Complications - Neuropsychiatric
               					 MainActivity.nCurrentDiseaseSubChapter = ApplConstants.transplantation_chapter_Complications_NeuropsychiatricComplications;
               					 MainActivity.nCurrentImageGroup = ApplConstants.Image_transplantation_Complications_NeuropsychiatricComplications;
               					 Intent nextScreen = new Intent(DiseasesSubchapters.this, DiseasesSpecificMeasures.class);                      	                      
               					 nextScreen.putExtras(bundle); 
               					 startActivity(nextScreen);                      
               					 break;
               				 }
	         			 }
              			 break;
                	 }                  
                } 
            }); 			 
		} catch (Exception e) {
			// Only logs the exception with this tag; the activity keeps running with whatever the
			// try block had set up before the failure, possibly an empty or unbound list.
			Log.e("DiseasesSubchapters.java - OnStart", e.toString());
		}
	}	
}
