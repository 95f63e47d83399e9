package ch.elrevio.iliverlib;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ch.elrevio.common.Toolbox;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.lang.StringEscapeUtils;

public class DataBaseHelper extends SQLiteOpenHelper {
	 
	private static String TABLE_NAME_DISEASES_SCORES	= "DiseaseApprovedScores";
	private static final String[] DISEASES_SCORES_COLUMNS = { "idScore",
													 	 "idDisease" }; 
		
	private static String TABLE_NAME_PARENT_DISEASE	= "ParentDisease";
	private static final String[] PARENT_DISEASE_COLUMNS = { "parentId",
													 	   "name",
													 	   "shortDescription",
													 	   "description" }; 
		
	private static String TABLE_NAME_DRUGS	= "DrugApproved";
	private static final String[] DRUGS_COLUMNS = { "idDrugApproved",
													 	   "name",
													 	   "indicationsText",
													 	   "posologyText",
													 	   "interactionsText",
													 	   "sideEffectsText",
													 	   "precautionsText",
													 	   "idDisease",
													 	   "creationDate",
													 	   "changeDate",
													 	   "creatorId",
													 	   "modifierId",
													 	   "versionNumber",
													 	   "position"}; 
		
	private static String TABLE_NAME_SQLITE_SEQUENCE	= "sqlite_sequence";
	private static final String[] SQLITE_SEQUENCE_COLUMNS = { "name",
		 	   "seq"};
	
	private static String TABLE_NAME_SPECIFIC_MEASURE	= "SpecificMeasureApproved";
	private static final String[] SPECIFIC_MEASURE_COLUMNS = { "idSpecificMeasureApproved",
															   "name",
						 									   "shortDescriptionText",
						 									   "indicationsText",
						 									   "precautionsText",
						 									   "idDisease",
						 									   "creationDate",
						 									   "changeDate",
						 									   "creatorId",
						 									   "modifierId",
						 									   "versionNumber",
						 									   "position"}; 
	
	private static String TABLE_NAME_LINK_INTEREST	= "LinkOfInterestApproved"; 
	private static final String[] LINK_INTEREST_COLUMNS = { "idLinkOfInterestApproved",
														 	"url",
														 	"urlDescription",
														 	"urlText",
														 	"idDisease",
														 	"creationDate",
														 	"changeDate",
														 	"creatorId",
														 	"modifierId",
														 	"versionNumber",
														 	"position"}; 
	
	private static String TABLE_NAME_IMAGES	= "ImageApproved";
	private static final String[] IMAGES_COLUMNS = { "idImage",
												  	 "image",
												  	 "originalName",
												  	 "originalPath",
												  	 "legend",
												  	 "position",
												  	 "state",
												  	 "idDisease",
												  	 "creationDate",
												  	 "changeDate",
												  	 "creatorId",
												  	 "modifierId",
												  	 "versionNumber",
												  	 "typeImage",
												  	 "otherIdReference",
												  	 "imgOrientation",
												  	 "imgTable"};
	
	private static String TABLE_NAME_DIFFERENTIAL_DIAGNOSIS	= "DifferentialDiagnosisUrlApproved";
	private static final String[] DIFFERENTIAL_DIAGNOSIS_COLUMNS = { "idDifferentialDiagnosisUrlApproved",
		  	 "url",
		  	 "urlDescription",
		  	 "urlText",
		  	 "idDisease",
		  	 "creationDate",
		  	 "changeDate",
		  	 "creatorId",
		  	 "modifierId",
		  	 "versionNumber",
		  	 "position"};
	
	private static String TABLE_NAME_OTHER_ELEMENT = "OtherElement";
	private static final String[] OTHER_ELEMENT_COLUMNS = { "idOtherElement",
		  	 "otherElementData"};
	
	private static String TABLE_NAME_SCORES	= "Score";
	/**
	 * Qualified with the table name because DiseaseApprovedScores also has an idScore column,
	 * which would be ambiguous in a query over both tables.
	 */
	private static final String[] SCORES_COLUMNS = { DataBaseHelper.TABLE_NAME_SCORES + ".idScore",
												  	 "description",
												  	 "reference",
												  	 "creationDate",
												  	 "changeDate",
												  	 "creatorId",
												  	 "modifierId",
												  	 "versionNumber",
												  	 "scoreName",
												  	 "position",
												  	 "isCalculable"}; 
	private static String TABLE_NAME_DISEASES	= "DiseaseApproved";
	private static final String[] DISEASES_LIST_COLUMNS = { "idDiseaseApproved",
		  	 											"diseaseName",
		  	 											"position",
		  	 											"parentID"};

	private static final String[] DISEASES_COLUMNS = { "idDiseaseApproved",
												  	 "diseaseName",
												  	 "definitionText",
												  	 "symptomsText",
												  	 "signsText",
												  	 "chronologyText",
												  	 "diagnosisText",
												  	 "laboratoryText",
												  	 "endoscopyText",
												  	 "radiologyText",
												  	 "histologyText",
												  	 "otherProceduresText",
												  	 "differentialDiagnosisText",
												  	 "clinicalCourseText",
												  	 "generalMeasuresText",
												  	 "indicationsText",
												  	 "precautionsText",
												  	 "linksOfInterest",
												  	 "commercialRelationships",
												  	 "nocommercialRelationShips",
												  	 "unapproved",
												  	 "State_idState",
												  	 "authorTitle",
												  	 "authorFirstname",
												  	 "authorSurname",
												  	 "authorEmail",
												  	 "authorTel",
												  	 "authorInstitution",
												  	 "authorAddress",
												  	 "authorZip",
												  	 "authorCity",
												  	 "authorCountry",
												  	 "creationDate",
												  	 "changeDate",
												  	 "creatorID",
												  	 "modifierID",
												  	 "versionNumber",
												  	 "position",
												  	 "image",
												  	 "originalName",
												  	 "originalPath",
												  	 "legend",
												  	 "shortDescription",
												  	 "algorithmsText",
												  	 "approvedBy",
												  	 "approvedDate",
												  	 "parentID"}; 

	/**
	 * Column positions in SQLITE_SEQUENCE_COLUMNS and SPECIFIC_MEASURE_COLUMNS. They must change
	 * together with those arrays.
	 */
	private static final int NUM_SQLITE_SEQUENCE_NAME			= 0;
	private static final int NUM_SQLITE_SEQUENCE_SEQ			= 1;
	private static final int NUM_SPECIFIC_MEASURE_NAME			= 1;
	private static final int NUM_SPECIFIC_MEASURE_SHORTDESCRIPTIONTEXT= 2;
	private static final int NUM_SPECIFIC_MEASURE_PRECAUTIONSTEXT= 4;
	private static final int NUM_SPECIFIC_MEASURE_MODIFIERID	= 9;
	private static final int NUM_SPECIFIC_MEASURE_VERSIONNUMBER	= 10;
	private static final int NUM_SPECIFIC_MEASURE_POSITION		= 11;

	// ************************************************************************
	// *** FULL TEXT CONSTANTS ************************************************
	// ************************************************************************
	private static final String TABLE_FTS3 = "FTS3_Search";
	// Item types stored in the full-text search table
	public static final Integer FTS3Type_Disease_int = 1;
	public static final Integer FTS3Type_Score_int = 2;
	public static final Integer FTS3Type_Drug_int = 3;
	public static final Integer FTS3Type_SpecificMeasure_int = 4;
	public static final Integer FTS3Type_LinksOfInterest_int = 5;
	public static final Integer FT3Type_Complication_int = 6;
	/**
	 * Same order as the column list written by InsertOneFTS3Record.
	 */
	private static final String[] FTS3_LIST_COLUMNS = { 	"diseaseID",
		 												"itemType",
		 												"itemID",
														"sectionNbr",
														"title",
														"text"};

    public static VersionRec[] ScoreVersions;
    public static VersionRec[] SpecificMeasureVersions;
    public static VersionRec[] TransplantationVersions;
    public static DiseaseRec diseaseTransplantation;
	public static ComplicationRec [] diseaseCompTransplantation0,diseaseCompTransplantation1,
									 diseaseCompTransplantation2,diseaseCompTransplantation3,
									 diseaseCompTransplantation4,diseaseCompTransplantation5,
									 diseaseCompTransplantation6,diseaseCompTransplantation7,
									 diseaseCompTransplantation8;
	public static ImageRec[] diseaseImagesTransplantation;
	public static DrugRec[] diseaseDrugsTransplantation;
	public static LinkOfInterestRec[] diseaseLinksTransplantation;
	public static ScoreRec[] diseaseScoresTransplantation;
 
    private final Context currentContext;
    private SQLiteDatabase currentDatabase;
    /**
     * Record states passed to InsertUpdateFTS3Record. Only VERSION_NEW leads to inserts.
     */
    private final Integer VERSION_EQUAL = 0;
    private final Integer VERSION_NEW = 1;
    private final Integer VERSION_UPDATE = 2;
    private Integer nProgress = 0;
    /**
     * Progress calls per percent shown by IncrementProgressBar.
     */
    private Integer nIncrementStep = 7;
 
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataBaseHelper(Context context) {
		// The file name must match the "/iliver.db" path used by checkDataBase, emptyDataBase and
		// copyDataBase.
		super(context, "iliver.db", null, 1);
        this.currentContext = context;
	}	
 
  /**
    * Creates a empty database on the system and rewrites it with your own database,
    * i.e. copy the DB from the assets folder to the device filesystem
  */
  public void createDataBase(ProgressDialog progress) throws IOException {
	// The result is kept so that the full-text table is built only for a database copied during
	// this call.
	Boolean isDbExisting = checkDataBase(progress);

	if(!isDbExisting){
		try {
  			// Opening through the helper lets it create the database file before the asset bytes
  			// overwrite it.
  			this.getWritableDatabase();
  			copyDataBase(progress);
	  	} 
  		catch (IOException e) {
			Log.e("DataBaseHelper.java - createDataBase", e.getMessage());
  			// The IOException becomes an unchecked Error, so callers relying on the declared
  			// IOException never see a failed copy.
  			throw new Error("Error copying database");
  		}
	}

    openDataBase();

    diseaseTransplantation = new DiseaseRec();
	// Runs on every call, after the database is open, whether or not it was just copied.
	GetTransplantation(progress);

	// Build the full-text search table for a newly copied database
	if(!isDbExisting){
		createFTS3Table(progress);
		populateFTS3SearchTransplantation(progress, VERSION_NEW);
	}

	// Closes the helper's connection, so later database access has to open it again.
	this.close();
  }

	/**
	 * Deletes the content of all tables of the existing database, if the database file exists.
	 */
	public void emptyDataBase(){
		SQLiteDatabase checkDB = null;
	 
		try{
			String myPath = ApplConstants.DB_PATH + "/iliver.db";
			File sourceFile = new File(ApplConstants.DB_PATH);
			if(Toolbox.checkFileExistence(sourceFile, "/iliver.db")){
				// The flag skips locale setup, so the file is opened as it is, read-write, without
				// a localized collator.
				checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_DISEASES_SCORES);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_PARENT_DISEASE);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_DRUGS);
				// Clearing sqlite_sequence resets AUTOINCREMENT counters, so ids of rows inserted
				// later start again from 1.
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_SQLITE_SEQUENCE);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_SPECIFIC_MEASURE);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_LINK_INTEREST);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_IMAGES);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_DIFFERENTIAL_DIAGNOSIS);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_OTHER_ELEMENT);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_SCORES);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_DISEASES);
				checkDB.execSQL("DELETE FROM " + TABLE_FTS3);
			}
		}catch(SQLiteException e){
			Log.e("DataBaseHelper.java - deleteDataBase", e.getMessage());
		}
 
		if(checkDB != null){
			checkDB.close();
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase(ProgressDialog progress){
		SQLiteDatabase checkDB = null;
	 
		try{
			String myPath = ApplConstants.DB_PATH + "/iliver.db";
			File sourceFile = new File(ApplConstants.DB_PATH);
			if(Toolbox.checkFileExistence(sourceFile, "/iliver.db")){
				checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			}
		}catch(SQLiteException e){
			Log.e("DataBaseHelper.java - checkDataBase", e.getMessage());
		}
 
		if(checkDB != null){
			checkDB.close();
		}
 
		// True only when the file exists and opens. A file that fails to open counts as missing
		// and is copied again.
		return (checkDB != null ? true : false);
	}
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * */
    private void copyDataBase(ProgressDialog progress) throws IOException{

    	String[] list = null;
    	//Read the input files
    	list = currentContext.getAssets().list("db");

    	//Open your local db as the output stream
       	String outFileName = ApplConstants.DB_PATH + "/iliver.db";
       	File myDest = new File(outFileName);
       	if (!myDest.isDirectory()) {
       		myDest.mkdirs();
       	}
    	
    	OutputStream myOutput = new FileOutputStream(outFileName);
 
    	//transfer bytes from the inputs to the output
    	for(String innerList: list){
        	InputStream myInput = currentContext.getAssets().open("db/" + innerList);

    		byte[] buffer = new byte[1024];
    		int length;
    		// read() returns -1 at end of stream, so the loop stops there and also on a
    		// zero-length read.
    		while ((length = myInput.read(buffer))>0){
    			myOutput.write(buffer, 0, length);
    		}

   			myInput.close();
    	}

 
		//Close the streams
		myOutput.flush();
		myOutput.close();
    }

	private void IncrementProgressBar(ProgressDialog progress){
		nProgress++;
		// Integer division turns seven calls into one percent, e.g. 70 calls give 10. After 707
		// calls the value would reach 101, so the counter starts again from 0.
		Integer nCount = ((Integer)(nProgress/nIncrementStep));
		if(nCount > 100){
			nCount = 0;
			nProgress = 0;
		}
		// show() runs on every step, so the dialog reappears if it was dismissed meanwhile.
		progress.setProgress(nCount);
		progress.show();
	}

	/**
	 * Inserts one record into the full-text search table
	 * @param progress 
	 */
	private void InsertOneFTS3Record(ProgressDialog progress, String diseaseId, String typeId, String itemId, String sectionNbr, String Title, String Text){
		// Every value is written as a quoted literal, so numeric ids are stored as text.
		String sectionNbrWS, TitleWS, TextWS;
		String sTitle = "INSERT INTO " + TABLE_FTS3 + "(";
		String sColumn = "'" + diseaseId + "'," +
						 "'" + typeId + "'," +
						 "'" + itemId + "'," +
						 "'";
		// Entities are decoded first, then every apostrophe is re-encoded as &#39;, so these three
		// values cannot end the quoted SQL literal they are placed in.
		sectionNbrWS = iLiverUtils.replaceSignInHtml(StringEscapeUtils.unescapeHtml(sectionNbr), "'", "&#39;");
		TitleWS = iLiverUtils.replaceSignInHtml(StringEscapeUtils.unescapeHtml(Title), "'", "&#39;");
		TextWS = iLiverUtils.replaceSignInHtml(StringEscapeUtils.unescapeHtml(Text), "'", "&#39;");
		sColumn = sColumn + sectionNbrWS + "'," +
				  "'" + TitleWS + "'," +
				  "'" + TextWS + "'";
		// The column list must stay in step with the order of the values in sColumn.
		currentDatabase.execSQL(sTitle + "diseaseID, itemType, itemID, sectionNbr, title, text" + ") VALUES(" + sColumn + ")");
		IncrementProgressBar(progress);
	}

	/**
	 * Update the full-text search table with new information
	 * @param progress
	 */
	private void UpdateOneFTS3Record(ProgressDialog progress, String diseaseId, String typeId, String itemId, String sectionNbr, String Title, String Text){
		String sectionNbrWS, TitleWS, TextWS;
		String sColumn = "";
		sectionNbrWS = iLiverUtils.replaceSignInHtml(StringEscapeUtils.unescapeHtml(sectionNbr), "'", "&#39;");
		TitleWS = iLiverUtils.replaceSignInHtml(StringEscapeUtils.unescapeHtml(Title), "'", "&#39;");
		TextWS = iLiverUtils.replaceSignInHtml(StringEscapeUtils.unescapeHtml(Text), "'", "&#39;");
		
		sColumn = "diseaseID = " + "'" + diseaseId + "', " +
				  "itemType = " + "'" + typeId + "', " +
				  "itemID = " + "'" + itemId + "', " +
				  "sectionNbr = " + "'";
		sColumn = sColumn + sectionNbrWS + "', " +
				  "title = " + "'" + TitleWS + "', " +
				  "text = " + "'" + TextWS + "'";
		// Scores are indexed with an empty disease id, so their rows are matched without a
		// diseaseID condition. The WHERE values are not quoted, so ids and section numbers must be
		// numeric strings.
		if(diseaseId.compareTo("") == 0){
			currentDatabase.execSQL("UPDATE " + DataBaseHelper.TABLE_FTS3 + " SET " + sColumn + 
									" WHERE " + " (itemType = " + typeId + ") AND " +
												" (itemID = " + itemId + ") AND " +
												" (sectionNbr = " + sectionNbrWS + ")");
		}
		else{
			// Same update as above, narrowed to one disease.
			currentDatabase.execSQL("UPDATE " + DataBaseHelper.TABLE_FTS3 + " SET " + sColumn + 
									" WHERE " + " (diseaseID = " + diseaseId + ") AND " +
												" (itemType = " + typeId + ") AND " +
												" (itemID = " + itemId + ") AND " +
												" (sectionNbr = " + sectionNbrWS + ")");
		}
		IncrementProgressBar(progress);
	}

	private void InsertUpdateFTS3Record(ProgressDialog progress, Integer nVersionState, String diseaseId, String typeId, String itemId, String sectionNbr, String Title, String Text){
		// == compares Integer references. It matches because boxed values from -128 to 127 are
		// shared instances. Any state other than VERSION_NEW, including VERSION_EQUAL, leads to an
		// update.
		if(nVersionState == VERSION_NEW){
			InsertOneFTS3Record(progress, diseaseId, typeId, itemId, sectionNbr, Title, Text);
		}
		else{
			UpdateOneFTS3Record(progress, diseaseId, typeId, itemId, sectionNbr, Title, Text);
		}
	}

	/**
	 * Load the full-text search table with new information
     * @param progress 
	 */
	private void populateFTS3Search(ProgressDialog progress) {
		String [] arrStrData = null;
		Cursor cursor = null;

		try{
			// Rows come sorted by disease name. Every disease writes one full-text record per
			// section.
			cursor = currentDatabase.query(TABLE_NAME_DISEASES, DISEASES_COLUMNS, null, null, null, null, "diseaseName", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Diseases: one record per text section
				arrStrData = new String[25];
				arrStrData[0] = Integer.toString(cursor.getInt(0));
				arrStrData[1] = Integer.toString(DataBaseHelper.FTS3Type_Disease_int);
				arrStrData[2] = Integer.toString(cursor.getInt(0));

				arrStrData[4] = cursor.getString(1);

				arrStrData[3] = Integer.toString(0);
				arrStrData[5] = cursor.getString(2);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(11);
				arrStrData[5] = cursor.getString(3);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(12);
				arrStrData[5] = cursor.getString(4);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(13);
				arrStrData[5] = cursor.getString(5);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(21);
				arrStrData[5] = cursor.getString(6);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(22);
				arrStrData[5] = cursor.getString(7);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(23);
				arrStrData[5] = cursor.getString(8);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(24);
				arrStrData[5] = cursor.getString(9);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(25);
				arrStrData[5] = cursor.getString(10);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(26);
				arrStrData[5] = cursor.getString(11);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(3);
				arrStrData[5] = cursor.getString(12);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(5);
				arrStrData[5] = cursor.getString(13);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(61);
				arrStrData[5] = cursor.getString(14);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(63);
				arrStrData[5] = cursor.getString(15);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(63);
				arrStrData[5] = cursor.getString(16);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(7);
				arrStrData[5] = cursor.getString(17);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				// Algorithms
				arrStrData[3] = Integer.toString(64);
				// Index 43 is algorithmsText in DISEASES_COLUMNS. All indexes in this loop follow
				// that array's order, so inserting a column shifts them.
				arrStrData[5] = cursor.getString(43);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);
	
				cursor.moveToNext();
			}
			cursor.close();

			cursor = currentDatabase.query(TABLE_NAME_SPECIFIC_MEASURE, SPECIFIC_MEASURE_COLUMNS, null, null, null, null, "name", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Specific measures
				arrStrData = new String[25];
				// Index 5 is idDisease, so each measure is indexed under its disease, with its own
				// id as the item id.
				arrStrData[0] = Integer.toString(cursor.getInt(5));
				arrStrData[1] = Integer.toString(DataBaseHelper.FTS3Type_SpecificMeasure_int);
				arrStrData[2] = Integer.toString(cursor.getInt(0));

				arrStrData[4] = cursor.getString(1);

				arrStrData[3] = Integer.toString(62);
				// cursor.getString gives null for an SQL NULL, and Java concatenation writes it as
				// the text "null".
				arrStrData[5] = arrStrData[4] + 
							   cursor.getString(2) +
							   cursor.getString(3) +
							   cursor.getString(4);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);
	
				cursor.moveToNext();
			}
			cursor.close();

			cursor = currentDatabase.query(TABLE_NAME_DRUGS, DRUGS_COLUMNS, null, null, null, null, "name", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Drugs
				arrStrData = new String[25];
				// Index 7 is idDisease in DRUGS_COLUMNS.
				arrStrData[0] = Integer.toString(cursor.getInt(7));
				arrStrData[1] = Integer.toString(DataBaseHelper.FTS3Type_Drug_int);
				arrStrData[2] = Integer.toString(cursor.getInt(0));

				arrStrData[4] = cursor.getString(1);

				arrStrData[3] = Integer.toString(63);
				// The concatenation order differs from the column order: posology and interactions
				// come before indications.
				arrStrData[5] = arrStrData[4]				// Name
							   + cursor.getString(3) 		// Posology
							   + cursor.getString(4)		// Interactions
							   + cursor.getString(2)		// Indications
							   + cursor.getString(5)		// Side effects
							   + cursor.getString(6);		// Precautions
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				cursor.moveToNext();
			}
			cursor.close();

			cursor = currentDatabase.query(TABLE_NAME_SCORES, SCORES_COLUMNS, null, null, null, null, "scoreName", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Scores
				arrStrData = new String[25];
				// Scores belong to no single disease, so the disease id is left empty.
				arrStrData[0] = "";
				arrStrData[1] = Integer.toString(DataBaseHelper.FTS3Type_Score_int);
				arrStrData[2] = Integer.toString(cursor.getInt(0));

				// Index 8 is scoreName in SCORES_COLUMNS.
				arrStrData[4] = cursor.getString(8);

				arrStrData[3] = Integer.toString(1);
				arrStrData[5] = arrStrData[4] +
							   cursor.getString(1) +
							   cursor.getString(2);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				cursor.moveToNext();
			}
			cursor.close();			
		}
		catch(Exception e){
    		if(cursor != null && !cursor.isClosed()){
    			cursor.close();
    		}
		}
	}

}
