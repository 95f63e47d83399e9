package ch.elrevio.iliverlib;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ch.elrevio.common.Toolbox;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends SQLiteOpenHelper, but the queries run on currentDatabase, which the methods open
 * themselves with SQLiteDatabase.openDatabase on DB_PATH/iliver.db. The static fields carry the
 * server version lists and the parsed transplantation content across instances, so a value loaded
 * through one helper is seen by every other until it is replaced.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

  /**
   * Item-type codes written into the itemType column of FTS3_Search as text. The Integer constants
   * further down hold the same numbers, and populateFTS3Search turns them into the same strings,
   * so rows written by either path compare equal. The cleanup statements in
   * checkAndDeleteItemIfExistLocally match on the quoted forms, for example itemType = '3' for
   * drugs and '2' for scores.
   */
  public static final String FTS3Type_Disease = "1";
  public static final String FTS3Type_Score = "2";
  public static final String FTS3Type_Drug = "3";
  public static final String FTS3Type_SpecificMeasure = "4";
  public static final String FTS3Type_LinksOfInterest = "5";
  public static final String FTS3Type_Complication = "6";

  /**
   * Server version lists, one VersionRec per item id, filled by getSynchroAllVersions and read by
   * checkAndDeleteItemIfExistLocally and the matching synchronise method. Each stays null until
   * its group arrives with at least one item, and a later response with an empty group leaves the
   * previous array in place instead of clearing it.
   */
  public static VersionRec[] DiseaseVersions;
  public static VersionRec[] DifferentialDiagnosisVersions;
  public static VersionRec[] ImageVersions;
  public static VersionRec[] DrugVersions;
  public static VersionRec[] LinkOfInterestVersions;

  // Diseases table
  
  private static final String COL_DISEASES_IDDISEASE = "idDiseaseApproved";
  /**
   * Each NUM_ constant is the cursor index of its column in the matching _COLUMNS array; for
   * example, NUM_DISEASES_ALGORITHMSTEXT 43 is the place of algorithmsText in DISEASES_COLUMNS.
   * The readers below use the literal numbers rather than these constants, so reordering a
   * _COLUMNS array means changing every getInt and getString index that reads it.
   */
  private static final int NUM_DISEASES_IDDISEASE = 0;
  private static final String COL_DISEASES_DISEASENAME = "diseaseName";
  private static final int NUM_DISEASES_DISEASENAME = 1;
  private static final String COL_DISEASES_DEFINITIONTEXT = "definitionText";
  private static final int NUM_DISEASES_DEFINITIONTEXT = 2;
  private static final String COL_DISEASES_SYMPTOMSTEXT = "symptomsText";
  private static final int NUM_DISEASES_SYMPTOMSTEXT = 3;
  private static final String COL_DISEASES_SIGNSTEXT = "signsText";
  private static final int NUM_DISEASES_SIGNSTEXT = 4;
  private static final String COL_DISEASES_CHRONOLOGYTEXT = "chronologyText";
  private static final int NUM_DISEASES_CHRONOLOGYTEXT = 5;
  private static final String COL_DISEASES_DIAGNOSISTEXT = "diagnosisText";
  private static final int NUM_DISEASES_DIAGNOSISTEXT = 6;
  private static final String COL_DISEASES_LABORATORYTEXT = "laboratoryText";
  private static final int NUM_DISEASES_LABORATORYTEXT = 7;
  private static final String COL_DISEASES_ENDOSCOPYTEXT = "endoscopyText";
  private static final int NUM_DISEASES_ENDOSCOPYTEXT = 8;
  private static final String COL_DISEASES_RADIOLOGYTEXT = "radiologyText";
  private static final int NUM_DISEASES_RADIOLOGYTEXT = 9;
  private static final String COL_DISEASES_HISTOLOGYTEXT = "histologyText";
  private static final int NUM_DISEASES_HISTOLOGYTEXT = 10;
  private static final String COL_DISEASES_OTHERPROCEDURESTEXT = "otherProceduresText";
  private static final int NUM_DISEASES_OTHERPROCEDURESTEXT = 11;
  private static final String COL_DISEASES_DIFFERENTIALDIAGNOSISTEXT = "differentialDiagnosisText";
  private static final int NUM_DISEASES_DIFFERENTIALDIAGNOSISTEXT = 12;
  private static final String COL_DISEASES_CLINICALCOURSETEXT = "clinicalCourseText";
  private static final int NUM_DISEASES_CLINICALCOURSETEXT = 13;
  private static final String COL_DISEASES_GENERALMEASURESTEXT = "generalMeasuresText";
  private static final int NUM_DISEASES_GENERALMEASURESTEXT = 14;
  private static final String COL_DISEASES_INDICATIONSTEXT = "indicationsText";
  private static final int NUM_DISEASES_INDICATIONSTEXT = 15;
  private static final String COL_DISEASES_PRECAUTIONSTEXT = "precautionsText";
  private static final int NUM_DISEASES_PRECAUTIONSTEXT = 16;
  private static final String COL_DISEASES_LINKSOFINTEREST = "linksOfInterest";
  private static final int NUM_DISEASES_LINKSOFINTEREST = 17;
  private static final String COL_DISEASES_COMMERCIALRELATIONSSHIPS = "commercialRelationships";
  private static final int NUM_DISEASES_COMMERCIALRELATIONSSHIPS = 18;
  private static final String COL_DISEASES_NOCOMMERCIALRELATIONSSHIPS = "nocommercialRelationShips";
  private static final int NUM_DISEASES_NOCOMMERCIALRELATIONSSHIPS = 19;
  private static final String COL_DISEASES_UNAPPROVED = "unapproved";
  private static final int NUM_DISEASES_UNAPPROVED = 20;
  private static final String COL_DISEASES_STATEIDSTATE = "State_idState";
  private static final int NUM_DISEASES_STATEIDSTATE = 21;
  private static final String COL_DISEASES_AUTHORTITLE = "authorTitle";
  private static final int NUM_DISEASES_AUTHORTITLE = 22;
  private static final String COL_DISEASES_AUTHORFIRSTNAME = "authorFirstname";
  private static final int NUM_DISEASES_AUTHORFIRSTNAME = 23;
  private static final String COL_DISEASES_AUTHORSURNAME = "authorSurname";
  private static final int NUM_DISEASES_AUTHORSURNAME = 24;
  private static final String COL_DISEASES_AUTHOREMAIL = "authorEmail";
  private static final int NUM_DISEASES_AUTHOREMAIL = 25;
  private static final String COL_DISEASES_AUTHORTEL = "authorTel";
  private static final int NUM_DISEASES_AUTHORTEL = 26;
  private static final String COL_DISEASES_AUTHORINSTITUTION = "authorInstitution";
  private static final int NUM_DISEASES_AUTHORINSTITUTION = 27;
  private static final String COL_DISEASES_AUTHORADDRESS = "authorAddress";
  private static final int NUM_DISEASES_AUTHORADDRESS = 28;
  private static final String COL_DISEASES_AUTHORZIP = "authorZip";
  private static final int NUM_DISEASES_AUTHORZIP = 29;
  private static final String COL_DISEASES_AUTHORCITY = "authorCity";
  private static final int NUM_DISEASES_AUTHORCITY = 30;
  private static final String COL_DISEASES_AUTHORCOUNTRY = "authorCountry";
  private static final int NUM_DISEASES_AUTHORCOUNTRY = 31;
  private static final String COL_DISEASES_CREATIONDATE = "creationDate";
  private static final int NUM_DISEASES_CREATIONDATE = 32;
  private static final String COL_DISEASES_CHANGEDATE = "changeDate";
  private static final int NUM_DISEASES_CHANGEDATE = 33;
  private static final String COL_DISEASES_CREATORID = "creatorID";
  private static final int NUM_DISEASES_CREATORID = 34;
  private static final String COL_DISEASES_MODIFIERID = "modifierID";
  private static final int NUM_DISEASES_MODIFIERID = 35;
  private static final String COL_DISEASES_VERSIONNUMBER = "versionNumber";
  private static final int NUM_DISEASES_VERSIONNUMBER = 36;
  private static final String COL_DISEASES_POSITION = "position";
  private static final int NUM_DISEASES_POSITION = 37;
  private static final String COL_DISEASES_IMAGE = "image";
  private static final int NUM_DISEASES_IMAGE = 38;
  private static final String COL_DISEASES_ORIGINALNAME = "originalName";
  private static final int NUM_DISEASES_ORIGINALNAME = 39;
  private static final String COL_DISEASES_ORIGINALPATH = "originalPath";
  private static final int NUM_DISEASES_ORIGINALPATH = 40;
  private static final String COL_DISEASES_LEGEND = "legend";
  private static final int NUM_DISEASES_LEGEND = 41;
  private static final String COL_DISEASES_SHORTDESCRPTION = "shortDescription";
  private static final int NUM_DISEASES_SHORTDESCRPTION = 42;
  private static final String COL_DISEASES_ALGORITHMSTEXT = "algorithmsText";
  private static final int NUM_DISEASES_ALGORITHMSTEXT = 43;
  private static final String COL_DISEASES_APPROVEDBY = "approvedBy";
  private static final int NUM_DISEASES_APPROVEDBY = 44;
  private static final String COL_DISEASES_APPROVEDDATE = "approvedDate";
  private static final int NUM_DISEASES_APPROVEDDATE = 45;
  private static final String COL_DISEASES_PARENTID = "parentID";
  private static final int NUM_DISEASES_PARENTID = 46;

  // FTS3_table (table definition and return variables

  private static final String COL_FTS3_DISEASEID = "diseaseID";
  /**
   * Columns of the FTS3_Search index, in the same order as FTS3_LIST_COLUMNS and the CREATE
   * VIRTUAL TABLE statement; getSearchResults reads them back by these positions, 0 for diseaseID
   * through 5 for text.
   */
  private static final int NUM_FTS3_DISEASEID = 0;
  private static final String COL_FTS3_ITEMTYPE = "itemType";
  private static final int  NUM_FTS3_ITEMTYPE = 1;
  private static final String COL_FTS3_ITEMID = "itemID";
  private static final int NUM_FTS3_ITEMID= 2;
  private static final String COL_FTS3_SECTIONNBR = "sectionNbr";
  private static final int NUM_FTS3_SECTIONNBR = 3;
  private static final String COL_FTS3_TITLE = "title";
  private static final int NUM_FTS3_TITLE = 4;
  private static final String COL_FTS3_TEXT = "text";
  private static final int NUM_FTS3_TEXT = 5;



  // Diseases_Scores table (table definition and return variables)
  
  private static final String COL_DISEASES_SCORES_IDSCORE = "idScore";
  /**
   * DiseaseApprovedScores links scores to diseases, one row per pair. synchroniseDiseaseScores
   * rewrites it in full, and getListOfDiseaseScores joins it with Score on idScore to list the
   * scores of one disease.
   */
  private static final int NUM_DISEASES_SCORES_IDSCORE = 0;
  private static final String COL_DISEASES_SCORES_IDDISEASE = "idDisease";
  private static final int NUM_DISEASES_SCORES_IDDISEASE = 1;

  // Scores table (table definition and return variables

  private static final String COL_SCORES_IDSCORE = "idScore";
  /**
   * Positions in SCORES_COLUMNS; index 0 is the qualified Score.idScore, so NUM_SCORES_IDSCORE
   * still points at the score's own id when getListOfDiseaseScores joins the link table that also
   * has an idScore column.
   */
  private static final int NUM_SCORES_IDSCORE = 0;
  private static final String COL_SCORES_DESCRIPTION = "description";
  private static final int NUM_SCORES_DESCRIPTION = 1;
  private static final String COL_SCORES_REFERENCE = "reference";
  private static final int NUM_SCORES_REFERENCE = 2;
  private static final String COL_SCORES_CREATIONDATE = "creationDate";
  private static final int NUM_SCORES_CREATIONDATE = 3;
  private static final String COL_SCORES_CHANGEDATE = "changeDate";
  private static final int NUM_SCORES_CHANGEDATE = 4;
  private static final String COL_SCORES_CREATORID = "creatorId";
  private static final int NUM_SCORES_CREATORID = 5;
  private static final String COL_SCORES_MODIFIERID = "modifierId";
  private static final int NUM_SCORES_MODIFIERID = 6;
  private static final String COL_SCORES_VERSIONNUMBER = "versionNumber";
  private static final int NUM_SCORES_VERSIONNUMBER = 7;
  private static final String COL_SCORES_SCORENAME = "scoreName";
  private static final int NUM_SCORES_SCORENAME = 8;
  private static final String COL_SCORES_POSITION = "position";
  private static final int NUM_SCORES_POSITION = 9;
  private static final String COL_SCORES_ISCALCULABLE = "isCalculable";
  private static final int NUM_SCORES_ISCALCULABLE = 10;

  // Drugs table

  private static final String COL_DRUGS_IDDRUG = "idDrugApproved";
  /**
   * Drug rows carry their owning disease in idDisease at index 7; populateFTS3Search uses it as
   * the diseaseID of each drug's search row, and synchroniseOneDrug does the same with the disease
   * id from the server.
   */
  private static final int NUM_DRUGS_IDDRUG = 0;
  private static final String COL_DRUGS_NAME = "name";
  private static final int NUM_DRUGS_NAME = 1;
  private static final String COL_DRUGS_INDICATIONSTEXT = "indicationsText";
  private static final int NUM_DRUGS_INDICATIONSTEXT = 2;
  private static final String COL_DRUGS_POSOLOGYTEXT = "posologyText";
  private static final int NUM_DRUGS_POSOLOGYTEXT = 3;
  private static final String COL_DRUGS_INTERACTIONSTEXT = "interactionsText";
  private static final int NUM_DRUGS_INTERACTIONSTEXT = 4;
  private static final String COL_DRUGS_SIDEEFFECTSTEXT = "sideEffectsText";
  private static final int NUM_DRUGS_SIDEEFFECTSTEXT = 5;
  private static final String COL_DRUGS_PRECAUTIONSTEXT = "precautionsText";
  private static final int NUM_DRUGS_PRECAUTIONSTEXT = 6;
  private static final String COL_DRUGS_IDDISEASE = "idDisease";
  private static final int NUM_DRUGS_IDDISEASE = 7;
  private static final String COL_DRUGS_CREATIONDATE = "creationDate";
  private static final int NUM_DRUGS_CREATIONDATE = 8;
  private static final String COL_DRUGS_CHANGEDATE = "changeDate";
  private static final int NUM_DRUGS_CHANGEDATE = 9;
  private static final String COL_DRUGS_CREATORID = "creatorId";
  private static final int NUM_DRUGS_CREATORID = 10;
  private static final String COL_DRUGS_MODIFIERID = "modifierId";
  private static final int NUM_DRUGS_MODIFIERID = 11;
  private static final String COL_DRUGS_VERSIONNUMBER = "versionNumber";
  private static final int NUM_DRUGS_VERSIONNUMBER = 12;
  private static final String COL_DRUGS_POSITION = "position";
  private static final int NUM_DRUGS_POSITION = 13;

  // Specific measures table

  private static final String COL_SPECIFIC_MEASURE_IDSPECIFICMEASURE = "idSpecificMeasureApproved";
  /**
   * Only some specific-measure columns get their NUM_ index here; name, shortDescriptionText,
   * precautionsText, modifierId, versionNumber and position get theirs near the end of the
   * constants. Together they run from 0 to 11 in the order of SPECIFIC_MEASURE_COLUMNS.
   */
  private static final int NUM_SPECIFIC_MEASURE_IDSPECIFICMEASURE = 0;
  private static final String COL_SPECIFIC_MEASURE_NAME = "name";
  private static final String COL_SPECIFIC_MEASURE_SHORTDESCRIPTIONTEXT = "shortDescriptionText";
  private static final String COL_SPECIFIC_MEASURE_INDICATIONSTEXT = "indicationsText";
  private static final int NUM_SPECIFIC_MEASURE_INDICATIONSTEXT = 3;
  private static final String COL_SPECIFIC_MEASURE_PRECAUTIONSTEXT = "precautionsText";
  private static final String COL_SPECIFIC_MEASURE_IDDISEASE = "idDisease";
  private static final int NUM_SPECIFIC_MEASURE_IDDISEASE = 5;
  private static final String COL_SPECIFIC_MEASURE_CREATIONDATE = "creationDate";
  private static final int NUM_SPECIFIC_MEASURE_CREATIONDATE = 6;
  private static final String COL_SPECIFIC_MEASURE_CHANGEDATE = "changeDate";
  private static final int NUM_SPECIFIC_MEASURE_CHANGEDATE = 7;
  private static final String COL_SPECIFIC_MEASURE_CREATORID = "creatorId";
  private static final int NUM_SPECIFIC_MEASURE_CREATORID = 8;
  private static final String COL_SPECIFIC_MEASURE_MODIFIERID = "modifierId";
  private static final String COL_SPECIFIC_MEASURE_VERSIONNUMBER = "versionNumber";
  private static final String COL_SPECIFIC_MEASURE_POSITION = "position";

  // Links of interest table

  private static final String COL_LINK_INTEREST_IDLINKOFINTEREST = "idLinkOfInterestApproved";
  /**
   * Links of interest and differential-diagnosis links share one layout: id, url, urlDescription,
   * urlText and idDisease at 0 to 4, then the audit columns, versionNumber at 9 and position at
   * 10, as the inline numbers of their _COLUMNS arrays also show.
   */
  private static final int NUM_LINK_INTEREST_IDLINKOFINTEREST = 0;
  private static final String COL_LINK_INTEREST_URL = "url";
  private static final int NUM_LINK_INTEREST_URL = 1;
  private static final String COL_LINK_INTEREST_URLDESCRIPTION = "urlDescription";
  private static final int NUM_LINK_INTEREST_URLDESCRIPTION = 2;
  private static final String COL_LINK_INTEREST_URLTEXT = "urlText";
  private static final int NUM_LINK_INTEREST_URLTEXT = 3;
  private static final String COL_LINK_INTEREST_IDDISEASE = "idDisease";
  private static final int NUM_LINK_INTEREST_IDDISEASE = 4;
  private static final String COL_LINK_INTEREST_CREATIONDATE = "creationDate";
  private static final int NUM_LINK_INTEREST_CREATIONDATE = 5;
  private static final String COL_LINK_INTEREST_CHANGEDATE = "changeDate";
  private static final int NUM_LINK_INTEREST_CHANGEDATE = 6;
  private static final String COL_LINK_INTEREST_CREATORID = "creatorId";
  private static final int NUM_LINK_INTEREST_CREATORID = 7;
  private static final String COL_LINK_INTEREST_MODIFIERID = "modifierId";
  private static final int NUM_LINK_INTEREST_MODIFIERID = 8;
  private static final String COL_LINK_INTEREST_VERSIONNUMBER = "versionNumber";
  private static final int NUM_LINK_INTEREST_VERSIONNUMBER = 9;
  private static final String COL_LINK_INTEREST_POSITION = "position";
  private static final int NUM_LINK_INTEREST_POSITION = 10;

  // Other Elements table

  private static final String COL_OTHER_ELEMENT_IDOTHERELEMENT = "idOtherElement";
  /**
   * OtherElement holds the transplantation content as one JSON document per row in
   * otherElementData, keyed by idOtherElement; synchroniseOneTransplantation stores the raw server
   * response there and InitTransplantationFromJason parses the row with the smallest id.
   */
  private static final int NUM_OTHER_ELEMENT_IDOTHERELEMENT = 0;
  private static final String COL_OTHER_ELEMENT_DATA = "otherElementData";
  private static final int NUM_OTHER_ELEMENT_DATA = 1;

  // Parent disease table

  private static final String COL_PARENT_DISEASE_PARENTID = "parentId";
  /**
   * Parent groups of the disease tree. A disease row's parentID refers to parentId here, and
   * parentID 0 marks the top level, which is where getListOfDiseases adds the transplantation
   * entry.
   */
  private static final int NUM_PARENT_DISEASE_PARENTID = 0;
  private static final String COL_PARENT_DISEASE_NAME = "name";
  private static final int NUM_PARENT_DISEASE_NAME = 1;
  private static final String COL_PARENT_DISEASE_SHORTDESCRIPTION = "shortDescription";
  private static final int NUM_PARENT_DISEASE_SHORTDESCRIPTION = 2;
  private static final String COL_PARENT_DISEASE_DESCRIPTION = "description";
  private static final int NUM_PARENT_DISEASE_DESCRIPTION = 3;

  // Differential diagnosis table

  private static final String COL_DIFFERENTIAL_DIAGNOSIS_IDDIFFERENTIALDIAGNOSISURL = "idDifferentialDiagnosisUrlApproved";
  /**
   * Differential-diagnosis links, read per disease in position order by
   * getListOfLinksDifferentialDiagnosis and kept current by synchroniseDifferentialDiagnosis; they
   * get no search rows.
   */
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_IDDIFFERENTIALDIAGNOSISURL = 0;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_URL = "url";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_URL = 1;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_URLDESCRIPTION = "urlDescription";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_URLDESCRIPTION = 2;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_URLTEXT = "urlText";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_URLTEXT = 3;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_IDDISEASE = "idDisease";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_IDDISEASE = 4;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_CREATIONDATE = "creationDate";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_CREATIONDATE = 5;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_CHANGEDATE = "changeDate";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_CHANGEDATE = 6;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_CREATORID = "creatorId";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_CREATORID = 7;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_MODIFIERID = "modifierId";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_MODIFIERID = 8;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_VERSIONNUMBER = "versionNumber";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_VERSIONNUMBER = 9;
  private static final String COL_DIFFERENTIAL_DIAGNOSIS_POSITION = "position";
  private static final int NUM_DIFFERENTIAL_DIAGNOSIS_POSITION = 10;

  // Images table

  private static final String COL_IMAGES_IDIMAGE = "idImage";
  /**
   * Image rows tie a picture file name to a disease through idDisease, or to another item through
   * otherIdReference. The three image readers filter on idDisease, typeImage and otherIdReference,
   * and the file itself lives under applicationDataFile/images.
   */
  private static final int NUM_IMAGES_IDIMAGE = 0;
  private static final String COL_IMAGES_IMAGE = "image";
  private static final int NUM_IMAGES_IMAGE = 1;
  private static final String COL_IMAGES_ORIGINALNAME = "originalName";
  private static final int NUM_IMAGES_ORIGINALNAME = 2;
  private static final String COL_IMAGES_ORIGINALPATH = "originalPath";
  private static final int NUM_IMAGES_ORIGINALPATH = 3;
  private static final String COL_IMAGES_LEGEND = "legend";
  private static final int NUM_IMAGES_LEGEND = 4;
  private static final String COL_IMAGES_POSITION = "position";
  private static final int NUM_IMAGES_POSITION = 5;
  private static final String COL_IMAGES_STATE = "state";
  private static final int NUM_IMAGES_STATE = 6;
  private static final String COL_IMAGES_IDDISEASE = "idDisease";
  private static final int NUM_IMAGES_IDDISEASE = 7;
  private static final String COL_IMAGES_CREATIONDATE = "creationDate";
  private static final int NUM_IMAGES_CREATIONDATE = 8;
  private static final String COL_IMAGES_CHANGEDATE = "changeDate";
  private static final int NUM_IMAGES_CHANGEDATE = 9;
  private static final String COL_IMAGES_CREATORID = "creatorId";
  private static final int NUM_IMAGES_CREATORID = 10;
  private static final String COL_IMAGES_MODIFIERID = "modifierId";
  private static final int NUM_IMAGES_MODIFIERID = 11;
  private static final String COL_IMAGES_VERSIONNUMBER = "versionNumber";
  private static final int NUM_IMAGES_VERSIONNUMBER = 12;
  private static final String COL_IMAGES_TYPEIMAGE = "typeImage";
  private static final int NUM_IMAGES_TYPEIMAGE = 13;
  private static final String COL_IMAGES_OTHERIDREFERENCE = "otherIdReference";
  private static final int NUM_IMAGES_OTHERIDREFERENCE = 14;
  private static final String COL_IMAGES_IMGORIENTATION = "imgOrientation";
  private static final int NUM_IMAGES_IMGORIENTATION = 15;
  private static final String COL_IMAGES_IMGTABLE = "imgTable";
  private static final int NUM_IMAGES_IMGTABLE = 16;

  // sqlite_sequence table

  private static final String COL_SQLITE_SEQUENCE_NAME = "name";
  /**
   * sqlite_sequence is SQLite's own table of AUTOINCREMENT counters; emptyDataBase clears it
   * together with the content tables.
   */
  private static final String COL_SQLITE_SEQUENCE_SEQ = "seq";


	 
	/**
	 * Table names are concatenated straight into the SQL text of every query, so they must match
	 * the table names inside the database file copied from the assets.
	 */
	private static String TABLE_NAME_DISEASES_SCORES	= "DiseaseApprovedScores";
	private static final String[] DISEASES_SCORES_COLUMNS = { "idScore",
													 	 "idDisease" }; 
		
	private static String TABLE_NAME_PARENT_DISEASE	= "ParentDisease";
	private static final String[] PARENT_DISEASE_COLUMNS = { "parentId",
													 	   "name",
													 	   "shortDescription",
													 	   "description" }; 
		
	private static String TABLE_NAME_DRUGS	= "DrugApproved";
		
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
	
	private static String TABLE_NAME_IMAGES	= "ImageApproved";
	
	private static String TABLE_NAME_DIFFERENTIAL_DIAGNOSIS	= "DifferentialDiagnosisUrlApproved";
	
	private static String TABLE_NAME_OTHER_ELEMENT = "OtherElement";
	private static final String[] OTHER_ELEMENT_COLUMNS = { "idOtherElement",
		  	 "otherElementData"};
	
	private static String TABLE_NAME_SCORES	= "Score";
	/**
	 * The id column is qualified with the Score table name because getListOfDiseaseScores selects
	 * from Score and DiseaseApprovedScores together, and both have an idScore column; without the
	 * prefix SQLite reports an ambiguous column name.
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

	/**
	 * Every column of DiseaseApproved in the order the NUM_DISEASES_ constants give, 0 to 46.
	 * populateFTS3Search and both disease readers depend on this order, for example index 43 for
	 * algorithmsText and 46 for parentID.
	 */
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

	private static final int NUM_SQLITE_SEQUENCE_NAME			= 0;
	private static final int NUM_SQLITE_SEQUENCE_SEQ			= 1;
	/**
	 * Cursor positions in SPECIFIC_MEASURE_COLUMNS that the constants higher up leave out; the
	 * list readers use the same numbers as literals, 10 for versionNumber and 11 for position.
	 */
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
	 * getSearchResults reads diseaseID, itemType, itemID and sectionNbr with getInt although the
	 * index stores every value as text; SQLite converts them, and a score row's empty diseaseID
	 * comes back as 0.
	 */
	private static final String[] FTS3_LIST_COLUMNS = { 	"diseaseID",
		 												"itemType",
		 												"itemID",
														"sectionNbr",
														"title",
														"text"};

    /**
     * TransplantationVersions is read only at index 0 by synchroniseTransplantation and as a whole
     * by the OtherElement cleanup in checkAndDeleteItemIfExistLocally.
     */
    public static VersionRec[] ScoreVersions;
    public static VersionRec[] SpecificMeasureVersions;
    public static VersionRec[] TransplantationVersions;
	/**
	 * One array per complication group, in the order the groups appear in the JSON complications
	 * array. populateFTS3SearchTransplantation pairs array 0 with the overview section, 1 with
	 * surgical complications and so on up to 8. They are filled by InitTransplantationFromJason or
	 * read back from transcomp0.file to transcomp8.file.
	 */
	public static ComplicationRec [] diseaseCompTransplantation0,diseaseCompTransplantation1,
									 diseaseCompTransplantation2,diseaseCompTransplantation3,
									 diseaseCompTransplantation4,diseaseCompTransplantation5,
									 diseaseCompTransplantation6,diseaseCompTransplantation7,
									 diseaseCompTransplantation8;
	/**
	 * Transplantation drugs and links, parsed from the OtherElement JSON with the transplantation
	 * id as their disease and cached in transdrugs.file and translinks.file.
	 */
	public static DrugRec[] diseaseDrugsTransplantation;
	public static LinkOfInterestRec[] diseaseLinksTransplantation;
 
    /**
     * Used only to reach the application assets in copyDataBase.
     */
    private final Context currentContext;
    /**
     * The handle every query and index write goes through. openDataBase and most synchronise
     * methods assign a newly opened handle to it, and close() closes whichever handle it holds at
     * that moment.
     */
    private SQLiteDatabase currentDatabase;
    /**
     * Outcome of comparing a server version with the local row: VERSION_EQUAL skips the item,
     * VERSION_NEW inserts it and VERSION_UPDATE rewrites it. The synchronise methods pass the flag
     * on to their synchroniseOne helpers.
     */
    private final Integer VERSION_EQUAL = 0;
    private final Integer VERSION_NEW = 1;
    private final Integer VERSION_UPDATE = 2;
    /**
     * Shared progress state for IncrementProgressBar: nProgress counts index writes and handled
     * images, and the bar shows nProgress divided by nIncrementStep. getSynchroAllVersions resets
     * the count and raises the step from 7 to 12, so from then on the bar moves once per twelve
     * writes.
     */
    private Integer nProgress = 0;
    private Integer nIncrementStep = 7;
 
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataBaseHelper(Context context) {
		// Names the helper's database iliver.db at schema version 1; the context is kept for the
		// asset reads in copyDataBase.
		super(context, "iliver.db", null, 1);
        this.currentContext = context;
	}	
 
  /**
    * Creates a empty database on the system and rewrites it with your own database,
    * i.e. copy the DB from the assets folder to the device filesystem
  */
  public void createDataBase(ProgressDialog progress) throws IOException {
	// A database file that exists and opens counts as installed; then no copy and no index build
	// happen, and only the transplantation content is loaded below.
	Boolean isDbExisting = checkDataBase(progress);

	if(!isDbExisting){
		try {
  			// getWritableDatabase lets SQLiteOpenHelper create its database before the asset copy
  			// runs; an IOException from the copy is logged and turned into an Error, which callers
  			// see as an unchecked failure rather than the declared IOException.
  			this.getWritableDatabase();
  			copyDataBase(progress);
	  	} 
  		catch (IOException e) {
			Log.e("DataBaseHelper.java - createDataBase", e.getMessage());
  			throw new Error("Error copying database");
  		}
	}

    // Opens DB_PATH/iliver.db into currentDatabase; the transplantation load and the index build
    // below both read through it.
    openDataBase();

    // A fresh DiseaseRec is the target InitTransplantationFromJason fills when no cache files
    // exist; when they do, GetTransplantation replaces it with the deserialized record.
    diseaseTransplantation = new DiseaseRec();
	GetTransplantation(progress);

	// Build the full-text search table for a newly copied database
	if(!isDbExisting){
		// createFTS3Table creates and fills the index only if the copied file has no FTS3_Search
		// table; the transplantation rows are then added: 19 general sections, one row per
		// complication and one per drug.
		createFTS3Table(progress);
		populateFTS3SearchTransplantation(progress, VERSION_NEW);
	}

	// Closes currentDatabase and the helper itself; readers called after this need openDataBase
	// first.
	this.close();
  }

	/**
	 * Deletes the content of all tables of the existing database, if the database file exists.
	 */
	public void emptyDataBase(){
		SQLiteDatabase checkDB = null;
	 
		try{
			// Works on its own handle instead of currentDatabase, and only when the database file
			// exists under DB_PATH; otherwise nothing happens.
			String myPath = ApplConstants.DB_PATH + "/iliver.db";
			File sourceFile = new File(ApplConstants.DB_PATH);
			if(Toolbox.checkFileExistence(sourceFile, "/iliver.db")){
				checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				// Rows are removed table by table without a transaction. An SQLiteException stops
				// at the failing table, leaves the later tables untouched and is only logged. The
				// FTS3_Search index is emptied together with the content it mirrors.
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_DISEASES_SCORES);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_PARENT_DISEASE);
				checkDB.execSQL("DELETE FROM " + TABLE_NAME_DRUGS);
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
			// Returns true only when the file exists and SQLite opens it. An SQLiteException while
			// opening is logged and reported as no database, so createDataBase then copies the
			// assets over the file.
			String myPath = ApplConstants.DB_PATH + "/iliver.db";
			File sourceFile = new File(ApplConstants.DB_PATH);
			if(Toolbox.checkFileExistence(sourceFile, "/iliver.db")){
				checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			}
		}catch(SQLiteException e){
			Log.e("DataBaseHelper.java - checkDataBase", e.getMessage());
		}
 
		// The handle only proves that the file opens; it is closed at once, and checkDB staying
		// non-null is what the return value tests.
		if(checkDB != null){
			checkDB.close();
		}
 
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
    	
    	// FileOutputStream creates or truncates DB_PATH/iliver.db, so any earlier content of the
    	// file is replaced by the asset bytes.
    	OutputStream myOutput = new FileOutputStream(outFileName);
 
    	//transfer bytes from the inputs to the output
    	for(String innerList: list){
        	InputStream myInput = currentContext.getAssets().open("db/" + innerList);

    		byte[] buffer = new byte[1024];
    		int length;
    		// read returns the number of bytes it filled, up to 1024, and -1 at the end of the
    		// asset; only the filled part of the buffer is written, so a short last chunk adds no
    		// stray bytes.
    		while ((length = myInput.read(buffer))>0){
    			myOutput.write(buffer, 0, length);
    		}

   			myInput.close();
    	}

 
		//Close the streams
		myOutput.flush();
		myOutput.close();
    }

	/**
	 * Advances the dialog one step per nIncrementStep calls. With a step of 7, calls 1 to 6 show
	 * 0, call 7 shows 1 and call 700 shows 100. Call 707 makes nCount 101, which resets both
	 * counters and shows 0, so the bar wraps after 100. The dialog must not be null, and show()
	 * runs on every call.
	 */
	private void IncrementProgressBar(ProgressDialog progress){
		nProgress++;
		Integer nCount = nProgress/nIncrementStep;
		if(nCount > 100){
			nCount = 0;
			nProgress = 0;
		}
		progress.setProgress(nCount);
		progress.show();
	}

	/**
	 * Inserts one record into the full-text search table
	 * @param progress 
	 */
	private void InsertOneFTS3Record(ProgressDialog progress, String diseaseId, String typeId, String itemId, String sectionNbr, String Title, String Text){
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
		// The column list and the values follow the same order: diseaseID, itemType, itemID,
		// sectionNbr, title, text; a change to one must be made to the other.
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
		// Example: a title A &amp; B's is unescaped to A & B's and stored as A & B&#39;s. The
		// section number goes through the same two steps, and the WHERE clauses below compare
		// against that encoded form.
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
		// diseaseID condition. The WHERE values are quoted, as the index holds every value as text.
		if(diseaseId.compareTo("") == 0){
			currentDatabase.execSQL("UPDATE " + DataBaseHelper.TABLE_FTS3 + " SET " + sColumn + 
									" WHERE " + " (itemType = '" + typeId + "') AND " +
												" (itemID = '" + itemId + "') AND " +
												" (sectionNbr = '" + sectionNbrWS + "')");
		}
		else{
			currentDatabase.execSQL("UPDATE " + DataBaseHelper.TABLE_FTS3 + " SET " + sColumn + 
									" WHERE " + " (diseaseID = '" + diseaseId + "') AND " +
												" (itemType = '" + typeId + "') AND " +
												" (itemID = '" + itemId + "') AND " +
												" (sectionNbr = '" + sectionNbrWS + "')");
		}
		IncrementProgressBar(progress);
	}

	/**
	 * Sends one index row to InsertOneFTS3Record when the state is VERSION_NEW and to
	 * UpdateOneFTS3Record for any other state, VERSION_EQUAL included.
	 */
	private void InsertUpdateFTS3Record(ProgressDialog progress, Integer nVersionState, String diseaseId, String typeId, String itemId, String sectionNbr, String Title, String Text){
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
		// arrStrData holds one row at a time: 0 disease id, 1 item type, 2 item id, 3 section
		// number, 4 title, 5 text; only these six of its slots are filled.
		String [] arrStrData = null;
		Cursor cursor = null;

		try{
			// Diseases are read in diseaseName order. Column numbers follow DISEASES_COLUMNS: 2
			// definitionText through 17 linksOfInterest, and 43 algorithmsText.
			cursor = currentDatabase.query(TABLE_NAME_DISEASES, DISEASES_COLUMNS, null, null, null, null, "diseaseName", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Diseases: one record per text section
				arrStrData = new String[25];
				// For a disease, the disease id and the item id are the same value, and the
				// disease name is the title of each of its 17 section rows.
				arrStrData[0] = Integer.toString(cursor.getInt(0));
				arrStrData[1] = Integer.toString(DataBaseHelper.FTS3Type_Disease_int);
				arrStrData[2] = Integer.toString(cursor.getInt(0));

				arrStrData[4] = cursor.getString(1);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Definition);
				arrStrData[5] = cursor.getString(2);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_ClinicalPresentation_Symptoms);
				arrStrData[5] = cursor.getString(3);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_ClinicalPresentation_Physical_Findings);
				arrStrData[5] = cursor.getString(4);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_ClinicalPresentation_Chronology);
				arrStrData[5] = cursor.getString(5);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Generalities);
				arrStrData[5] = cursor.getString(6);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Laboratory);
				arrStrData[5] = cursor.getString(7);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Endoscopy);
				arrStrData[5] = cursor.getString(8);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Radiology);
				arrStrData[5] = cursor.getString(9);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Histology);
				arrStrData[5] = cursor.getString(10);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Other_Procedures);
				arrStrData[5] = cursor.getString(11);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_DifferentialDiagnosis);
				arrStrData[5] = cursor.getString(12);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_ClinicalCourse);
				arrStrData[5] = cursor.getString(13);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_General_Measures);
				arrStrData[5] = cursor.getString(14);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				// Indications (column 15) and precautions (column 16) are both filed under the
				// Drugs section, so each disease gets two rows with the same section number;
				// synchroniseOneDisease therefore deletes and re-inserts this pair instead of
				// updating it.
				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Drugs);
				arrStrData[5] = cursor.getString(15);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Drugs);
				arrStrData[5] = cursor.getString(16);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_LinksOfInterest);
				arrStrData[5] = cursor.getString(17);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);

				// Algorithms
				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Algorithms);
				arrStrData[5] = cursor.getString(43);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);
	
				cursor.moveToNext();
			}
			cursor.close();

			// Specific measures keep their owning disease, column 5, as diseaseID. The text joins
			// name, short description, indications and precautions without separators, the order
			// synchroniseOneSpecificMeasure also uses, so its updates write the same content
			// shape.
			cursor = currentDatabase.query(TABLE_NAME_SPECIFIC_MEASURE, SPECIFIC_MEASURE_COLUMNS, null, null, null, null, "name", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Specific measures
				arrStrData = new String[25];
				arrStrData[0] = Integer.toString(cursor.getInt(5));
				arrStrData[1] = Integer.toString(DataBaseHelper.FTS3Type_SpecificMeasure_int);
				arrStrData[2] = Integer.toString(cursor.getInt(0));

				arrStrData[4] = cursor.getString(1);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Specific_Measures);
				// Java string concatenation turns a NULL column into the four letters null, which
				// then become part of the indexed text.
				arrStrData[5] = arrStrData[4] + 
							   cursor.getString(2) +
							   cursor.getString(3) +
							   cursor.getString(4);
				InsertOneFTS3Record(progress, arrStrData[0], arrStrData[1], arrStrData[2], arrStrData[3], arrStrData[4], arrStrData[5]);
	
				cursor.moveToNext();
			}
			cursor.close();

			// Drugs take their disease from column 7. The text order name, posology, interactions,
			// indications, side effects, precautions is repeated in synchroniseOneDrug and in
			// populateFTS3SearchTransplantation.
			cursor = currentDatabase.query(TABLE_NAME_DRUGS, DRUGS_COLUMNS, null, null, null, null, "name", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Drugs
				arrStrData = new String[25];
				arrStrData[0] = Integer.toString(cursor.getInt(7));
				arrStrData[1] = Integer.toString(DataBaseHelper.FTS3Type_Drug_int);
				arrStrData[2] = Integer.toString(cursor.getInt(0));

				arrStrData[4] = cursor.getString(1);

				arrStrData[3] = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Drugs);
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

			// Scores are tied to no disease: diseaseID is the empty string and the section is
			// always 1. UpdateOneFTS3Record relies on this when it matches score rows without a
			// disease condition.
			cursor = currentDatabase.query(TABLE_NAME_SCORES, SCORES_COLUMNS, null, null, null, null, "scoreName", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Scores
				arrStrData = new String[25];
				arrStrData[0] = "";
				arrStrData[1] = Integer.toString(DataBaseHelper.FTS3Type_Score_int);
				arrStrData[2] = Integer.toString(cursor.getInt(0));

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
    		// Any failure stops the indexing at that point and is swallowed: rows already inserted
    		// stay, the remaining tables are skipped, and createFTS3Table gets no sign of it.
    		if(cursor != null && !cursor.isClosed()){
    			cursor.close();
    		}
		}
	}


	/**
	 * Adds the transplantation content held in the static fields to FTS3_Search: 19 general
	 * sections under the transplantation id, then one row per complication in each of the nine
	 * groups, then one row per drug. Every row goes through InsertUpdateFTS3Record with
	 * VERSION_NEW, so each call inserts rows. Errors are swallowed; a null group array, for
	 * instance, ends the run there and keeps the rows already written.
	 */
	private void populateFTS3SearchTransplantation(ProgressDialog dialog, Integer displayVersionLevel)
	{
		String parentDiseaseID;
		String parentDiseaseTitle;
		String itemID;
		String itemType;
		String itemName;
		String sectionNbr;
		String complDescription;
		String drugNotes;
		int i;

		try
		{
			// Nothing is indexed while diseaseTransplantation is null.
			if (diseaseTransplantation != null)
			{
				itemType = FTS3Type_Disease;
				itemID = ApplConstants.Disease_Transplantation_Id_String;

				parentDiseaseID = ApplConstants.Disease_Transplantation_Id_String;
				parentDiseaseTitle = ApplConstants.Disease_Transplantation_Name;

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Definition);
				itemName = diseaseTransplantation.definitionText;

				// The argument order here is item id, type, disease id; both ids are the
				// transplantation id, so the row matches what the usual disease-first order would
				// give.
				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_History);
				itemName = diseaseTransplantation.historyText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Indications);
				itemName = diseaseTransplantation.indicationsText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Contraindications);
				itemName = diseaseTransplantation.contraindicText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Team);
				itemName = diseaseTransplantation.teamText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_PreLT_ObligatoryConsultations);
				itemName = diseaseTransplantation.obligatoryConsText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_PreLT_GeneralHealthAssessment);
				itemName = diseaseTransplantation.generalHealthAssessmentText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_PreLT_RadiologicalEvaluation);
				itemName = diseaseTransplantation.radiologicalEvaluationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_PreLT_LaboratoryStudies);
				itemName = diseaseTransplantation.laboratoryStudiesText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_PreLT_OptionalScreening);
				itemName = diseaseTransplantation.optionalSceeningText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_PreLT_Vaccination);
				itemName = diseaseTransplantation.vaccinationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_OrganAllocation_DonorSelection);
				itemName = diseaseTransplantation.donorSelectionText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_OrganAllocation_OrganAllocation);
				itemName = diseaseTransplantation.organAllocationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_OperationProcedure_DonorOperation);
				itemName = diseaseTransplantation.donorOperationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_OperationProcedure_OrganPreservation);
				itemName = diseaseTransplantation.organPreservationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_OperationProcedure_RecipientOperation);
				itemName = diseaseTransplantation.recipientSurgeryText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_AfterLT_ImmediatePostoperative);
				itemName = diseaseTransplantation.immediatePostoperativeMGMTText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_AfterLT_NutritionalManagement);
				itemName = diseaseTransplantation.nutritionalMGMTText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_AfterLT_OutpatientManagement);
				itemName = diseaseTransplantation.followUpText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemType, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);
				
				// Section 6: Complications
				itemType = FTS3Type_Complication;
				// Complication rows keep the transplantation id as diseaseID and the complication
				// id as itemID, with type 6 and a section number that identifies the group.
				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Complications_Overview);
				
				for (i=0; i<diseaseCompTransplantation0.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation0[i].idComplication);
					itemName = diseaseCompTransplantation0[i].name;
					complDescription = diseaseCompTransplantation0[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, complDescription);
				}
				
				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Complications_SurgicalComplications);
				for (i=0; i<diseaseCompTransplantation1.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation1[i].idComplication);
					itemName = diseaseCompTransplantation1[i].name;
					complDescription = diseaseCompTransplantation1[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Complications_GraftDysfunction);
				for (i=0; i<diseaseCompTransplantation2.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation2[i].idComplication);
					itemName = diseaseCompTransplantation2[i].name;
					complDescription = diseaseCompTransplantation2[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Complications_PosttransplantInfections);
				for (i=0; i<diseaseCompTransplantation3.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation3[i].idComplication);
					itemName = diseaseCompTransplantation3[i].name;
					complDescription = diseaseCompTransplantation3[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Complications_RecurrencePrimaryDisease);
				for (i=0; i<diseaseCompTransplantation4.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation4[i].idComplication);
					itemName = diseaseCompTransplantation4[i].name;
					complDescription = diseaseCompTransplantation4[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Complications_RenalFailure);
				for (i=0; i<diseaseCompTransplantation5.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation5[i].idComplication);
					itemName = diseaseCompTransplantation5[i].name;
					complDescription = diseaseCompTransplantation5[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Complications_CardiovascularComplications);
				for (i=0; i<diseaseCompTransplantation6.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation6[i].idComplication);
					itemName = diseaseCompTransplantation6[i].name;
					complDescription = diseaseCompTransplantation6[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Complications_PulmonaryComplications);
				for (i=0; i<diseaseCompTransplantation7.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation7[i].idComplication);
					itemName = diseaseCompTransplantation7[i].name;
					complDescription = diseaseCompTransplantation7[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Complications_NeuropsychiatricComplications);
				for (i=0; i<diseaseCompTransplantation8.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation8[i].idComplication);
					itemName = diseaseCompTransplantation8[i].name;
					complDescription = diseaseCompTransplantation8[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, complDescription);
				}

				//Medications
				itemType = FTS3Type_Drug;
				// Drug rows use type 3 and the transplantation's Drugs section; their text is
				// built in the same field order as the ordinary drug rows, with the name first.
				sectionNbr = Integer.toString(ApplConstants.transplantation_chapter_Drugs);
				
				for (i=0; i<diseaseDrugsTransplantation.length; i++) {
					itemID = Integer.toString(diseaseDrugsTransplantation[i].idDrugApproved);
					itemName = diseaseDrugsTransplantation[i].name;
					drugNotes = itemName + 
							diseaseDrugsTransplantation[i].posologyText +
							diseaseDrugsTransplantation[i].interactionsText + 
							diseaseDrugsTransplantation[i].indicationsText + 
							diseaseDrugsTransplantation[i].sideEffectsText + 
							diseaseDrugsTransplantation[i].precautionsText;
					InsertUpdateFTS3Record(dialog, VERSION_NEW, ApplConstants.Disease_Transplantation_Id_String, itemType, itemID, sectionNbr, itemName, drugNotes);
				}
			}
		}
		catch (Exception ex)
		{
		}
	}
	
	/**
	 * Opens DB_PATH/iliver.db for reading and writing into currentDatabase; the flag only turns
	 * off localized collators. A missing or unreadable file throws SQLiteException, which is a
	 * kind of SQLException.
	 */
	public void openDataBase() throws SQLException {
		
		//Open the database
		String myPath = ApplConstants.DB_PATH + "/iliver.db";
    	currentDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

	}

	/**
	 * Creates FTS3_Search with the fts4 module and fills it from the content tables, but only when
	 * sqlite_master lists no table of that name; an existing index, even an empty one, is left as
	 * it is. Does nothing while currentDatabase is null.
	 */
	public void createFTS3Table(ProgressDialog dialog)
	{
		if (currentDatabase != null)
		{
			Cursor cursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", "FTS3_Search"});
			if (cursor.moveToFirst()) {
				if (cursor.getInt(0) == 0){
					// Create the virtual table FTS3_Search
					currentDatabase.execSQL("CREATE VIRTUAL TABLE FTS3_Search USING fts4(diseaseID, itemType, itemID, sectionNbr, title, text)");
					populateFTS3Search(dialog);
				}
			}
			cursor.close();
		}
	}
	
	/**
	 * Closes the handle this class opened itself before SQLiteOpenHelper closes its own; the field
	 * keeps the closed handle until a method opens a new one.
	 */
	@Override
	public synchronized void close() {
		if(currentDatabase != null) {
			currentDatabase.close();
		}

		super.close();
	}


	/**
	 * Tests whether file resolves to a path inside folder. Both are made canonical, which resolves
	 * .. and symbolic links, and the file's path must start with the folder's path plus a
	 * separator. Example: folder /d/images with name a.png gives /d/images/a.png, true; ../a.png
	 * gives /d/a.png, false. The separator keeps /d/images2/x out. An IOException yields false.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

    /**
     * Parses the first OtherElement row, ordered by idOtherElement, into disease and the static
     * transplantation arrays. Returns false when the table is empty or on any exception, including
     * a missing JSON key; a failed image download only skips that image.
     */
    private Boolean InitTransplantationFromJason(DiseaseRec disease){
    	//Fill out the disease with the JSON data ...
    	Cursor cursor = null;
    	try{
        	// Rows come back ordered by idOtherElement, and only the first one, the row with the
        	// smallest id, is parsed.
        	cursor = currentDatabase.query(TABLE_NAME_OTHER_ELEMENT, OTHER_ELEMENT_COLUMNS, null, null, null, null, "idOtherElement", null);
        	if(cursor.getCount() == 0){
        		cursor.close();
        		return false;
        	}
    	OtherElementRec otherElement[] = new OtherElementRec[cursor.getCount()];
        //Valid index.
        cursor.moveToFirst();
       	OtherElementRec otherElementRow = new OtherElementRec();
       	otherElementRow.idOtherElement = cursor.getInt(0);
       	otherElementRow.otherElementData = cursor.getString(1);				
        cursor.close();

        //Start to parse JSon to show.
		String cleanData = iLiverUtils.FilterJsonData(otherElementRow.otherElementData);
		// The stored text is the raw server response; FilterJsonData is applied here before
		// parsing, and the content sits under the key OtherElement.
		JSONObject rootObj = new JSONObject(cleanData);
		JSONObject diseaseObj = rootObj.getJSONObject("OtherElement");
		//Fill out the disease record.
		disease.idDisease = ApplConstants.Disease_Transplantation_Id;
		disease.diseaseName = ApplConstants.Disease_Transplantation_Name;
		disease.parentId = 0;
		disease.definitionText = diseaseObj.getString("definitionText");
		disease.historyText= diseaseObj.getString("historyText");
		disease.indicationsText= diseaseObj.getString("indicationsText");
		disease.contraindicText= diseaseObj.getString("contraindicText");			
		disease.teamText= diseaseObj.getString("teamText");
		disease.obligatoryConsText= diseaseObj.getString("obligatoryConsText");
		disease.generalHealthAssessmentText= diseaseObj.getString("generalHalthAssessmentText");
		disease.radiologicalEvaluationText= diseaseObj.getString("radiologicalEvaluationText");
		disease.laboratoryStudiesText= diseaseObj.getString("laboratoryStudiesText");
		disease.optionalSceeningText= diseaseObj.getString("optionalSceeningText");
		disease.vaccinationText= diseaseObj.getString("vaccinationText");
		disease.donorSelectionText= diseaseObj.getString("donorSelectionText");
		disease.organAllocationText= diseaseObj.getString("organAllocationText");
		disease.donorOperationText= diseaseObj.getString("donorOperationText");
		disease.organPreservationText= diseaseObj.getString("organPreservationText");
		disease.recipientSurgeryText= diseaseObj.getString("recipientSurgeryText");
		disease.immediatePostoperativeMGMTText= diseaseObj.getString("immediatePostoperativeMGMTText");
		disease.nutritionalMGMTText= diseaseObj.getString("nutritionalMGMTText");
		disease.followUpText= diseaseObj.getString("followUpText");			
		
		//////////////////////////////////////////////////////////
		//Now, read remaining data.
		/////////////////////////////////////////////////////////
		
		//Here, read the Images array..
		JSONArray imagesInfoArray = diseaseObj.getJSONArray("transplantationImages");
		// Each array below is replaced only when its JSON array is non-empty; an empty one leaves
		// the static array from an earlier load, or null, in place.
		Integer imagesLength = imagesInfoArray.length();
		if(imagesLength.intValue() > 0){
			diseaseImagesTransplantation = new ImageRec[imagesLength.intValue()];
			// One HttpClient with a connect timeout and a read timeout serves all image downloads
			// of this call.
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			// The default value is zero, that means the timeout is not used.
			HttpConnectionParams.setConnectionTimeout(httpParameters, ApplConstants.CONNECTION_TIMEOUT);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			HttpConnectionParams.setSoTimeout(httpParameters, ApplConstants.WAIT_TIMEOUT);
			//Prepare http client.
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			for(int i=0; i < imagesLength ; i++ ){
				JSONObject objImage = imagesInfoArray.getJSONObject(i);
				ImageRec imgRow = new ImageRec();
				imgRow.idImage = objImage.getInt("idImage");
				imgRow.image = objImage.getString("image");
				imgRow.legend = objImage.getString("legend");
				imgRow.versionNumber = objImage.getInt("versionNumber");
				imgRow.position = objImage.getInt("position");
				imgRow.state = objImage.getInt("state");
				imgRow.idDisease = ApplConstants.Disease_Transplantation_Id;
				imgRow.typeImage = objImage.getInt("typeImage");
				imgRow.otherIdReference = objImage.getInt("otherIdReference");
				imgRow.imgOrientation = objImage.getInt("imgOrientation");
				imgRow.imgTable = objImage.getInt("imgTable");
				//Begin to fill out imagesDisease array.
				diseaseImagesTransplantation[i] = imgRow;
				//See to download the image ...
				String downPath = ApplConstants.applicationDataFile + "/images/";
				// On a first start the pictures are fetched before the assets create the folder
				new File(downPath).mkdirs();
				// Only files not yet on disk are fetched, and only when the name resolves inside
				// the images folder; a name such as ../x is skipped, but its record is still kept
				// in the array.
				File file = new File(downPath, imgRow.image);
				if(!file.exists() && isInsideFolder(new File(downPath), file)){
					String downImageURL = "https://www.medapp.example/cmsv2/PicturesOtherElements/" + imgRow.image;
					HttpGet get = new HttpGet(downImageURL);
					HttpResponse response  = null;
				    InputStream ins;
					try {
						//Start the download imagen process.
						response = httpClient.execute(get);
						// 0x4000 sets the buffer of the stream to 16384 bytes, while the copy loop
						// moves 1 KB at a time into the file.
						ins = new BufferedInputStream((response.getEntity().getContent()),0x4000);
				        OutputStream out = new FileOutputStream(file);
				        byte[] buffer = new byte[1024];
				        int bytesRead = 0;
				        //Read bytes from response content (image).
				         while((bytesRead = ins.read(buffer)) > 0){
				            out.write(buffer, 0, bytesRead);
				        }
				        //Close output stream.
				        out.close();
				    }
				    catch (Exception e) {//Catch exception
				            e.printStackTrace();
				            // No partial file is kept, so a later call fetches the image again.
				            file.delete();
				    }
				}
			}
		}
		//Here, read the Drugs array..
		JSONArray drugsInfoArray = diseaseObj.getJSONArray("drugs");
		Integer drugsLength = drugsInfoArray.length();
		if(drugsLength.intValue() > 0){
			diseaseDrugsTransplantation = new DrugRec[drugsLength.intValue()];
			for(int i=0; i < drugsLength ; i++ ){
				JSONObject objDrug = drugsInfoArray.getJSONObject(i);
				DrugRec drugsRow = new DrugRec();
				// Transplantation drugs carry their id under idTransplantationDrug in the JSON but
				// are stored in idDrugApproved, and all of them get the transplantation id as
				// idDisease.
				drugsRow.idDrugApproved = objDrug.getInt("idTransplantationDrug");
				drugsRow.name = objDrug.getString("name");
				drugsRow.indicationsText = objDrug.getString("indicationsText");
				drugsRow.posologyText = objDrug.getString("posologyText");
				drugsRow.interactionsText = objDrug.getString("interactionsText");
				drugsRow.sideEffectsText = objDrug.getString("sideEffectsText");
				drugsRow.precautionsText = objDrug.getString("precautionsText");
				drugsRow.versionNumber = objDrug.getInt("versionNumber");
				drugsRow.position = objDrug.getInt("position");
				drugsRow.idDisease = ApplConstants.Disease_Transplantation_Id;
				//Begin to fill out drugDisease array.
				diseaseDrugsTransplantation[i] = drugsRow;
			}
		}

		//Then read complications ...
		JSONArray complicationsInfoArray = diseaseObj.getJSONArray("complications");
		Integer complicationsLength = complicationsInfoArray.length();
		if(complicationsLength.intValue() > 0){
			for(int i=0; i < complicationsLength ; i++ ){
				JSONObject objRootCompLevel = complicationsInfoArray.getJSONObject(i);
				// Each entry of complications is an object whose single key names the group; that
				// key's array fills group i, so the JSON order decides which section each group is
				// indexed under. Entries after the ninth match no case, and their records are
				// dropped.
				JSONArray compNames = objRootCompLevel.names();
				JSONArray complicationRootArray = objRootCompLevel.getJSONArray(compNames.getString(0));
				Integer complicationRootLength = complicationRootArray.length();
				if(complicationRootLength.intValue() > 0){
					switch(i){
						case 0: 	diseaseCompTransplantation0 = new ComplicationRec[complicationRootLength.intValue()]; break;
						case 1: 	diseaseCompTransplantation1 = new ComplicationRec[complicationRootLength.intValue()]; break;
						case 2: 	diseaseCompTransplantation2 = new ComplicationRec[complicationRootLength.intValue()]; break;
						case 3: 	diseaseCompTransplantation3 = new ComplicationRec[complicationRootLength.intValue()]; break;
						case 4: 	diseaseCompTransplantation4 = new ComplicationRec[complicationRootLength.intValue()]; break;
						case 5: 	diseaseCompTransplantation5 = new ComplicationRec[complicationRootLength.intValue()]; break;
						case 6: 	diseaseCompTransplantation6 = new ComplicationRec[complicationRootLength.intValue()]; break;
						case 7: 	diseaseCompTransplantation7 = new ComplicationRec[complicationRootLength.intValue()]; break;
						case 8: 	diseaseCompTransplantation8 = new ComplicationRec[complicationRootLength.intValue()]; break;
					}

					for(int j=0; j < complicationRootLength ; j ++ ){
						JSONObject objComplication = complicationRootArray.getJSONObject(j);
						ComplicationRec complicationRow = new ComplicationRec();
						complicationRow.idComplication = objComplication.getInt("idComplication");
						complicationRow.complicationGroupId = objComplication.getInt("complicationGroupId");
						complicationRow.complicationGroup = compNames.getString(0);
						complicationRow.complicationText = objComplication.getString("complicationText");
						complicationRow.name = objComplication.getString("name");
						complicationRow.versionNumber = 0;
						// position is the index inside the group, and versionNumber is always 0;
						// neither is read from the JSON.
						complicationRow.position = j;
						//Begin to fill out the transplantation complication array.
						switch(i){
							case 0: 	diseaseCompTransplantation0[j] = complicationRow; break;
							case 1: 	diseaseCompTransplantation1[j] = complicationRow; break;
							case 2: 	diseaseCompTransplantation2[j] = complicationRow; break;
							case 3: 	diseaseCompTransplantation3[j] = complicationRow; break;
							case 4: 	diseaseCompTransplantation4[j] = complicationRow; break;
							case 5: 	diseaseCompTransplantation5[j] = complicationRow; break;
							case 6: 	diseaseCompTransplantation6[j] = complicationRow; break;
							case 7: 	diseaseCompTransplantation7[j] = complicationRow; break;
							case 8: 	diseaseCompTransplantation8[j] = complicationRow; break;
						}
					}
				}
			}
		}


		//Read links of interests ...
		JSONArray linksInfoArray = diseaseObj.getJSONArray("linksOfInterestList");
		Integer linksLength = linksInfoArray.length();
		if(linksLength.intValue() > 0){
			diseaseLinksTransplantation = new LinkOfInterestRec[linksLength.intValue()];
			for(int i=0; i < linksLength ; i++ ){
				JSONObject objLink = linksInfoArray.getJSONObject(i);
				LinkOfInterestRec linksRow = new LinkOfInterestRec();
				// Links carry their id under idLinkOfInterestTransplantation and all get the
				// transplantation id as their disease.
				linksRow.idLinkOfInterestApproved = objLink.getInt("idLinkOfInterestTransplantation");
				linksRow.url = objLink.getString("url");
				linksRow.urlDescription = objLink.getString("urlDescription");
				linksRow.urlText = objLink.getString("urlText");
				linksRow.versionNumber = objLink.getInt("versionNumber");
				linksRow.position = objLink.getInt("position");
				linksRow.idDisease = ApplConstants.Disease_Transplantation_Id;
				//Begin to fill out diseaseLinksTransplantation array.
				diseaseLinksTransplantation[i] = linksRow;
			}
		}
		//Read the scores ...
		JSONArray scoresInfoArray = diseaseObj.getJSONArray("scores");
		Integer scoresLength = scoresInfoArray.length();
		if(scoresLength.intValue() > 0){
			diseaseScoresTransplantation = new ScoreRec[scoresLength.intValue()];
			for(int i=0; i < scoresLength ; i++ ){
				JSONObject objScore = scoresInfoArray.getJSONObject(i);
				ScoreRec scoreRow = new ScoreRec();
				// Only the score ids are kept; getListOfTransplantationScores loads the rest of
				// each score from the Score table.
				scoreRow.idScore = objScore.getInt("idScore");
				//Begin to fill out diseaseScoresTransplantation array.
				diseaseScoresTransplantation[i] = scoreRow;
			}
		}
	}catch(Exception e){
		// Fields and arrays assigned before the failure keep their new values.
		if(cursor != null && !cursor.isClosed())
			cursor.close();
		return false;
	}
	return true;
    }

	//Informacion de transplante !!!
	private Boolean GetTransplantation(ProgressDialog pDialog){
		Boolean result = false;
		//Verificar existencia de archivos en app
		File f = new File(ApplConstants.DB_PATH);
		if(Toolbox.checkFileExistence(f, "/transmain.file")){
			//Leer los Archivos ...
			try{
	    		ObjectInputStream input;
	    		//Read disease
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transmain.file"));
				diseaseTransplantation = (DiseaseRec)input.readObject();
				input.close();
				//Read scores ......
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transscores.file"));
				diseaseScoresTransplantation = (ScoreRec[])input.readObject();
				input.close();
				//Read complications ...
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transcomp0.file"));
				diseaseCompTransplantation0 = (ComplicationRec[])input.readObject();
				input.close();
				
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transcomp1.file"));
				diseaseCompTransplantation1 = (ComplicationRec[])input.readObject();
				input.close();
				
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transcomp2.file"));
				diseaseCompTransplantation2 = (ComplicationRec[])input.readObject();
				input.close();
				
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transcomp3.file"));
				diseaseCompTransplantation3 = (ComplicationRec[])input.readObject();
				input.close();
				
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transcomp4.file"));
				diseaseCompTransplantation4 = (ComplicationRec[])input.readObject();
				input.close();
				
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transcomp5.file"));
				diseaseCompTransplantation5 = (ComplicationRec[])input.readObject();
				input.close();
				
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transcomp6.file"));
				diseaseCompTransplantation6 = (ComplicationRec[])input.readObject();
				input.close();
				
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transcomp7.file"));
				diseaseCompTransplantation7 = (ComplicationRec[])input.readObject();
				input.close();
				
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transcomp8.file"));
				diseaseCompTransplantation8 = (ComplicationRec[])input.readObject();
				input.close();
				//Read drug ...
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transdrugs.file"));
				diseaseDrugsTransplantation = (DrugRec[])input.readObject();
				input.close();
				//Read Links ...
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/translinks.file"));
				diseaseLinksTransplantation = (LinkOfInterestRec[])input.readObject();
				input.close();
				//Read Images ...
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transimages.file"));
				diseaseImagesTransplantation = (ImageRec[])input.readObject();
				input.close();
				
				result = true;
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}			
		}else{
			// A true result here means the JSON parsed; the writes below can still turn it into
			// false.
			result = InitTransplantationFromJason(diseaseTransplantation);
			// A failed parse is not cached, so the next call parses again.
			if(!result){
				return false;
			}
			//Persistir informacion descargada.
			try{		
				// Arrays never assigned are written as null and read back as null.
				ObjectOutputStream output;		
				//Write disease
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transmain.file"));
				// transmain.file is written first, and on later calls its presence alone picks the
				// cache branch; synchroniseOneTransplantation deletes all fourteen files to force
				// a new parse.
				output.writeObject(diseaseTransplantation);
				output.close();
				//Scores ...
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transscores.file"));
				output.writeObject(diseaseScoresTransplantation);
				output.close();				
				
				//Write complications ...
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transcomp0.file"));
				output.writeObject(diseaseCompTransplantation0);
				output.close();
				
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transcomp1.file"));
				output.writeObject(diseaseCompTransplantation1);
				output.close();
				
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transcomp2.file"));
				output.writeObject(diseaseCompTransplantation2);
				output.close();
				
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transcomp3.file"));
				output.writeObject(diseaseCompTransplantation3);
				output.close();
	
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transcomp4.file"));
				output.writeObject(diseaseCompTransplantation4);
				output.close();
				
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transcomp5.file"));
				output.writeObject(diseaseCompTransplantation5);
				output.close();
				
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transcomp6.file"));
				output.writeObject(diseaseCompTransplantation6);
				output.close();
	
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transcomp7.file"));
				output.writeObject(diseaseCompTransplantation7);
				output.close();
				
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transcomp8.file"));
				output.writeObject(diseaseCompTransplantation8);
				output.close();
				
				//Write drug ...
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transdrugs.file"));
				output.writeObject(diseaseDrugsTransplantation);
				output.close();
				
				//Write Links ...
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/translinks.file"));
				output.writeObject(diseaseLinksTransplantation);
				output.close();
				
				//Write Images ...
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transimages.file"));
				output.writeObject(diseaseImagesTransplantation);
				output.close();
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}
		}
		return result;
	}



	/**
	 * Transplantation images, scores and disease record, set by GetTransplantation and
	 * InitTransplantationFromJason and read by getListOfTransplantationImages,
	 * getListOfTransplantationScores and getListOfDiseases.
	 */
	public static ImageRec[] diseaseImagesTransplantation;
	public static ScoreRec[] diseaseScoresTransplantation;
	public static DiseaseRec diseaseTransplantation;

	/**
	 * Cursor positions used by the image readers: 0 idImage, 1 image, 4 legend, 5 position, 6
	 * state, 7 idDisease, 12 versionNumber, 13 typeImage, 14 otherIdReference, 15 imgOrientation,
	 * 16 imgTable.
	 */
	private static final String[] IMAGES_COLUMNS = { "idImage", "image",
			"originalName", "originalPath", "legend", "position", "state",
			"idDisease", "creationDate", "changeDate", "creatorId",
			"modifierId", "versionNumber", "typeImage", "otherIdReference",
			"imgOrientation", "imgTable" };

	//------------------------------------- Diseases ----------------------------------------
	public DiseaseRec[] getListOfDiseases(Integer parentDiseaseId) {
		DiseaseRec[] listDiseases = null;
		DiseaseRec currentDisease;
		Cursor cursor = null;
		int currentlyInsertedElement = 0;
		Boolean transplInserted = false;
		// The id is concatenated into the WHERE text; a null parentDiseaseId gives parentID=null,
		// which matches no row, so the method returns null.
		String wherePart = "parentID=" + parentDiseaseId;

		try {
			cursor = this.currentDatabase.query(TABLE_NAME_DISEASES,
					DISEASES_COLUMNS, wherePart, null, null, null,
					"diseaseName", null);

			// With no matching rows the result is null, even on the top level, where the
			// transplantation entry would otherwise be added.
			if (cursor.getCount() == 0) {
				cursor.close();
				return listDiseases;
			}

			// one extra slot for the transplantation entry on the top level
			if (parentDiseaseId == 0) {
				listDiseases = new DiseaseRec[cursor.getCount() + 1];
			} else {
				listDiseases = new DiseaseRec[cursor.getCount()];
			}
			cursor.moveToFirst();
			
			while (cursor.isAfterLast() == false) {
				currentDisease = new DiseaseRec();
				currentDisease.diseaseName = cursor.getString(1);
				// Stored names use the marker [#] for an apostrophe; it is turned back before the
				// name is compared and returned.
				currentDisease.diseaseName = iLiverUtils.replaceSignInHtml(currentDisease.diseaseName, "\\[#\\]", "'");
				currentDisease.idDisease = cursor.getInt(0);
				// insert the transplantation entry at its alphabetical position
				if ((transplInserted == false)
						&& (parentDiseaseId == 0 && currentDisease.diseaseName
								.compareTo(ApplConstants.Disease_Transplantation_Name) > 0)) {
					// On the top level the transplantation record goes in just before the first
					// disease whose name sorts after it by String.compareTo. Example: rows A, C
					// and D, with the transplantation name between A and C, give A,
					// transplantation, C, D in an array of four. When diseaseTransplantation is
					// null, the extra slot stays empty at the end.
					if (diseaseTransplantation != null) {
						listDiseases[currentlyInsertedElement] = diseaseTransplantation;
						currentlyInsertedElement++;
					}
					transplInserted = true;
				}
				
				currentDisease.definitionText = cursor.getString(2);
				currentDisease.symptomsText = cursor.getString(3);
				currentDisease.signsText = cursor.getString(4);
				currentDisease.chronologyText = cursor.getString(5);
				currentDisease.diagnosisText = cursor.getString(6);
				currentDisease.laboratoryText = cursor.getString(7);
				currentDisease.endoscopyText = cursor.getString(8);
				currentDisease.radiologyText = cursor.getString(9);
				currentDisease.histologyText = cursor.getString(10);
				currentDisease.otherProceduresText = cursor.getString(11);
				currentDisease.differentialDiagnosisText = cursor.getString(12);
				currentDisease.clinicalCourseText = cursor.getString(13);
				currentDisease.generalMeasuresText = cursor.getString(14);
				currentDisease.indicationsText = cursor.getString(15);
				currentDisease.precautionsText = cursor.getString(16);
				currentDisease.linksOfInterestText = cursor.getString(17);
				// Column numbers follow DISEASES_COLUMNS: 43 algorithmsText, 36 versionNumber, 37
				// position and 46 parentID.
				currentDisease.algorithmsText = cursor.getString(43);
				currentDisease.versionNumber = cursor.getInt(36);
				currentDisease.position = cursor.getInt(37);
				currentDisease.parentId = cursor.getInt(46);
				
				listDiseases[currentlyInsertedElement] = currentDisease;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}	
			// When no disease name sorts after it, the transplantation takes the last slot, the
			// one reserved by the extra array length.
			if (transplInserted == false) {
				if (diseaseTransplantation != null) {
					listDiseases[currentlyInsertedElement] = diseaseTransplantation;
					currentlyInsertedElement++;
					transplInserted = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
			// An exception returns the array as far as it was filled, with null in the slots not
			// reached.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return listDiseases;
	}

	// reading diseases for all parents
	public DiseaseRec[] getListOfDiseasesForAllParents() {

		DiseaseRec[] listDiseases = null;
		DiseaseRec currentDisease;
		Cursor cursor = null;
		Boolean transplInserted = false;

		try {
			// Every disease that sits under some parent, in name order; names come back as stored,
			// without the [#] replacement, and no transplantation entry is added.
			String wherePart = "parentID <> 0";
			cursor = this.currentDatabase.query(TABLE_NAME_DISEASES,
					DISEASES_COLUMNS, wherePart, null, null, null,
					"diseaseName", null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listDiseases;
			}

			listDiseases = new DiseaseRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentDisease = new DiseaseRec();
				currentDisease.diseaseName = cursor.getString(1);
				currentDisease.idDisease = cursor.getInt(0);
				currentDisease.definitionText = cursor.getString(2);
				currentDisease.symptomsText = cursor.getString(3);
				currentDisease.signsText = cursor.getString(4);
				currentDisease.chronologyText = cursor.getString(5);
				currentDisease.diagnosisText = cursor.getString(6);
				currentDisease.laboratoryText = cursor.getString(7);
				currentDisease.endoscopyText = cursor.getString(8);
				currentDisease.radiologyText = cursor.getString(9);
				currentDisease.histologyText = cursor.getString(10);
				currentDisease.otherProceduresText = cursor.getString(11);
				currentDisease.differentialDiagnosisText = cursor.getString(12);
				currentDisease.clinicalCourseText = cursor.getString(13);
				currentDisease.generalMeasuresText = cursor.getString(14);
				currentDisease.indicationsText = cursor.getString(15);
				currentDisease.precautionsText = cursor.getString(16);
				currentDisease.linksOfInterestText = cursor.getString(17);
				currentDisease.algorithmsText = cursor.getString(43);
				currentDisease.versionNumber = cursor.getInt(36);
				currentDisease.position = cursor.getInt(37);
				currentDisease.parentId = cursor.getInt(46);
				listDiseases[currentlyInsertedElement] = currentDisease;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return listDiseases;
	}

	// ---------------------------------Scores----------------------------------------------

	public ScoreRec[] getListOfScores() {
		ScoreRec[] listScores = null;
		ScoreRec currentScore;
		Cursor cursor = null;
		// Scores with id 3 and 8 are left out of this list; the rest come in scoreName order.
		String wherePart = "idScore<> '3' AND idScore<> '8'";
		try {
			cursor = this.currentDatabase.query(TABLE_NAME_SCORES,
					SCORES_COLUMNS, wherePart, null, null, null, "scoreName",
					null);
			if (cursor.getCount() == 0) {
				cursor.close();
				return listScores;
			}

			listScores = new ScoreRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentScore = new ScoreRec();
				// Column numbers follow SCORES_COLUMNS: 8 scoreName, 1 description, 2 reference, 7
				// versionNumber, 9 position and 10 isCalculable.
				currentScore.idScore = cursor.getInt(0);
				currentScore.scoreName = cursor.getString(8);
				currentScore.description = cursor.getString(1);
				currentScore.reference = cursor.getString(2);
				currentScore.versionNumber = cursor.getInt(7);
				currentScore.position = cursor.getInt(9);
				currentScore.isCalculable = cursor.getInt(10);
				listScores[currentlyInsertedElement] = currentScore;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return listScores;
	}

	public ScoreRec[] getListOfDiseaseScores(Integer diseaseId) {
		ScoreRec[] listDiseaseScores = null;
		ScoreRec currentScore;
		Cursor cursor = null;

		try {
			// Implicit join of Score and DiseaseApprovedScores on idScore, limited to one disease;
			// idDisease exists only in the link table. A score linked to the same disease twice
			// appears twice.
			String wherePart = "idDisease = " + diseaseId + " AND "
					+ TABLE_NAME_SCORES + ".idScore=" + TABLE_NAME_DISEASES_SCORES
					+ ".idScore";
			cursor = this.currentDatabase.query(TABLE_NAME_SCORES + ","
					+ TABLE_NAME_DISEASES_SCORES, SCORES_COLUMNS, wherePart,
					null, null, null, "scoreName", null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listDiseaseScores;
			}

			listDiseaseScores = new ScoreRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentScore = new ScoreRec();
				currentScore.idScore = cursor.getInt(0);
				currentScore.scoreName = cursor.getString(8);
				currentScore.description = cursor.getString(1);
				currentScore.reference = cursor.getString(2);
				currentScore.versionNumber = cursor.getInt(7);
				currentScore.position = cursor.getInt(9);
				currentScore.isCalculable = cursor.getInt(10);
				listDiseaseScores[currentlyInsertedElement] = currentScore;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return listDiseaseScores;
	}

	public ScoreRec[] getListOfTransplantationScores(Integer parentDiseaseId) {
		ScoreRec[] listDiseaseScores = null;
		ScoreRec currentScore;
		Cursor cursor = null;

		try {
			// Returns null while no transplantation scores have been loaded.
			if (diseaseScoresTransplantation == null)
				return listDiseaseScores;
			String wherePart = "";
			for (int idxScoresTransplantation = 0; idxScoresTransplantation < diseaseScoresTransplantation.length; idxScoresTransplantation++) {
				if (idxScoresTransplantation > 0)
					wherePart += "OR ";
				// One condition per stored id: ids 4 and 9 give (idScore = 4)OR (idScore = 9); the
				// parentheses separate the tokens, so no space is needed before OR, and the result
				// is ordered by scoreName.
				wherePart += "(idScore = "
						+ diseaseScoresTransplantation[idxScoresTransplantation].idScore
								.toString() + ")";
			}

			cursor = this.currentDatabase.query(TABLE_NAME_SCORES,
					SCORES_COLUMNS, wherePart, null, null, null, "scoreName",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listDiseaseScores;
			}

			listDiseaseScores = new ScoreRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentScore = new ScoreRec();
				currentScore.idScore = cursor.getInt(0);
				currentScore.scoreName = cursor.getString(8);
				currentScore.description = cursor.getString(1);
				currentScore.reference = cursor.getString(2);
				currentScore.versionNumber = cursor.getInt(7);
				currentScore.position = cursor.getInt(9);
				currentScore.isCalculable = cursor.getInt(10);
				listDiseaseScores[currentlyInsertedElement] = currentScore;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return listDiseaseScores;
	}

	// reading list of images
	public ImageRec[] getListOfImages(Integer diseaseId, Integer typeImage) {
		ImageRec[] listImages = null;
		ImageRec currentImage;
		Cursor cursor = null;

		try {
			// Images of one disease and one typeImage, in position order; the copy below uses the
			// IMAGES_COLUMNS positions.
			String wherePart = "idDisease" + " = " + diseaseId
					+ " AND " + "typeImage = " + typeImage;
			cursor = this.currentDatabase.query(TABLE_NAME_IMAGES,
					IMAGES_COLUMNS, wherePart, null, null, null, "position",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listImages;
			}

			listImages = new ImageRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentImage = new ImageRec();
				currentImage.idImage = cursor.getInt(0);
				currentImage.image = cursor.getString(1);
				currentImage.legend = cursor.getString(4);
				currentImage.versionNumber = cursor.getInt(12);
				currentImage.position = cursor.getInt(5);
				currentImage.state = cursor.getInt(6);
				currentImage.idDisease = cursor.getInt(7);
				currentImage.typeImage = cursor.getInt(13);
				currentImage.otherIdReference = cursor.getInt(14);
				currentImage.imgOrientation = cursor.getInt(15);
				currentImage.imgTable = cursor.getInt(16);
				listImages[currentlyInsertedElement] = currentImage;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return listImages;
	}

	// reading list of images for score
	public ImageRec[] getListOfImagesForScore(Integer scoreId, Integer typeImage) {
		ImageRec[] listImages = null;
		ImageRec currentImage;
		Cursor cursor = null;

		try {
			// Score images are found through otherIdReference holding the score id, not through
			// idDisease.
			String wherePart = "otherIdReference" + " = " + scoreId
					+ " AND " + "typeImage = " + typeImage;
			cursor = this.currentDatabase.query(TABLE_NAME_IMAGES,
					IMAGES_COLUMNS, wherePart, null, null, null, "position",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listImages;
			}

			listImages = new ImageRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentImage = new ImageRec();
				currentImage.idImage = cursor.getInt(0);
				currentImage.image = cursor.getString(1);
				currentImage.legend = cursor.getString(4);
				currentImage.versionNumber = cursor.getInt(12);
				currentImage.position = cursor.getInt(5);
				currentImage.state = cursor.getInt(6);
				currentImage.idDisease = cursor.getInt(7);
				currentImage.typeImage = cursor.getInt(13);
				currentImage.otherIdReference = cursor.getInt(14);
				currentImage.imgOrientation = cursor.getInt(15);
				currentImage.imgTable = cursor.getInt(16);
				listImages[currentlyInsertedElement] = currentImage;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return listImages;
	}

	// reading list of images for a disease section
	public ImageRec[] getListOfSectionImages(Integer diseaseId,
			Integer typeImage, Integer otherIdReference) {
		ImageRec[] listImages = null;
		ImageRec currentImage;
		Cursor cursor = null;

		try {
			// Narrows the disease images to those whose otherIdReference matches as well, for
			// example the images of one section.
			String wherePart = "idDisease" + " = " + diseaseId
					+ " AND " + "typeImage = " + typeImage
					+ " AND otherIdReference = " + otherIdReference;
			cursor = this.currentDatabase.query(TABLE_NAME_IMAGES,
					IMAGES_COLUMNS, wherePart, null, null, null, "position",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listImages;
			}

			listImages = new ImageRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentImage = new ImageRec();
				currentImage.idImage = cursor.getInt(0);
				currentImage.image = cursor.getString(1);
				currentImage.legend = cursor.getString(4);
				currentImage.versionNumber = cursor.getInt(12);
				currentImage.position = cursor.getInt(5);
				currentImage.state = cursor.getInt(6);
				currentImage.idDisease = cursor.getInt(7);
				currentImage.typeImage = cursor.getInt(13);
				currentImage.otherIdReference = cursor.getInt(14);
				currentImage.imgOrientation = cursor.getInt(15);
				currentImage.imgTable = cursor.getInt(16);
				listImages[currentlyInsertedElement] = currentImage;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return listImages;
	}

	/**
	 * Picks from the in-memory transplantation images those with the given typeImage and
	 * otherIdReference, compared by value with equals, in stored order. The first pass counts
	 * matches to size the array; the second fills it, with the index starting at -1 and raised
	 * before each store. Returns null for no match; diseaseImagesTransplantation must be loaded,
	 * and the returned records are the same objects as in it.
	 */
	public ImageRec[] getListOfTransplantationImages(Integer typeImage,
			Integer otherIdReference) {
		ImageRec[] listImages = null;
		Integer counter;
		counter = 0;
		for (int idxTransplantationImages = 0; idxTransplantationImages < diseaseImagesTransplantation.length; idxTransplantationImages++) {
			if ((diseaseImagesTransplantation[idxTransplantationImages].typeImage
					.equals(typeImage))
					&& (diseaseImagesTransplantation[idxTransplantationImages].otherIdReference
							.equals(otherIdReference))) {
				counter++;
			}
		}
		Integer currentlyInsertedElement;
		currentlyInsertedElement = -1;
		if (counter > 0) {
			listImages = new ImageRec[counter];
			for (int idxTransplantationImages = 0; idxTransplantationImages < diseaseImagesTransplantation.length; idxTransplantationImages++) {
				if ((diseaseImagesTransplantation[idxTransplantationImages].typeImage
						.equals(typeImage))
						&& (diseaseImagesTransplantation[idxTransplantationImages].otherIdReference
								.equals(otherIdReference))) {
					currentlyInsertedElement++;
					listImages[currentlyInsertedElement] = diseaseImagesTransplantation[idxTransplantationImages];
				}
			}
		}
		return listImages;
	}

	// ---------------------------------Parent Disease----------------------------------------------
	// reading list of parent Diseases
	public ParentDiseaseRec[] getListOfParentDiseases() {
		ParentDiseaseRec[] listParentDiseases = null;
		ParentDiseaseRec currentParentDisease;
		Cursor cursor = null;
		try {
			// All parent groups by name; only parentId and name are copied, shortDescription and
			// description stay unset in the records.
			cursor = this.currentDatabase.query(TABLE_NAME_PARENT_DISEASE,
					PARENT_DISEASE_COLUMNS, null, null, null, null, "name",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listParentDiseases;
			}

			listParentDiseases = new ParentDiseaseRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentParentDisease = new ParentDiseaseRec();
				currentParentDisease.parentId = cursor.getInt(0);
				currentParentDisease.name = cursor.getString(1);
				listParentDiseases[currentlyInsertedElement] = currentParentDisease;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return listParentDiseases;
	}
	
	//--------------------------------Disease Specific Measures---------------------------------------------
	// reading list of Specific Measures for an disease
		public SpecificMeasureRec[] getListOfDiseaseSpecificMeasures(Integer diseaseId) {
			SpecificMeasureRec[] listOfSpecificMeasures = null;
			SpecificMeasureRec currentSpecificMeasure;
			Cursor cursor = null;
			try {
				String wherePart = "idDisease = " + diseaseId;
				cursor = this.currentDatabase.query(TABLE_NAME_SPECIFIC_MEASURE,
						SPECIFIC_MEASURE_COLUMNS, wherePart, null, null, null, "name",
						null);

				if (cursor.getCount() == 0) {
					cursor.close();
					return listOfSpecificMeasures;
				}

				listOfSpecificMeasures = new SpecificMeasureRec[cursor.getCount()];
				cursor.moveToFirst();
				int currentlyInsertedElement = 0;
				while (cursor.isAfterLast() == false) {
					currentSpecificMeasure = new SpecificMeasureRec();
					// Column numbers follow SPECIFIC_MEASURE_COLUMNS: 10 versionNumber, 11
					// position and 5 idDisease.
					currentSpecificMeasure.idSpecificMeasureApproved = cursor.getInt(0);
					currentSpecificMeasure.name = cursor.getString(1);
					currentSpecificMeasure.shortDescriptionText = cursor.getString(2);
					currentSpecificMeasure.indicationsText = cursor.getString(3);
					currentSpecificMeasure.precautionsText = cursor.getString(4);
					currentSpecificMeasure.versionNumber = cursor.getInt(10);
					currentSpecificMeasure.position = cursor.getInt(11);
					currentSpecificMeasure.idDisease = cursor.getInt(5);
					listOfSpecificMeasures[currentlyInsertedElement] = currentSpecificMeasure;
					currentlyInsertedElement++;
					cursor.moveToNext();
				}
				cursor.close();
			} catch (Exception e) {
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
			return listOfSpecificMeasures;
		}
		
		// reading one Specific Measures for an disease
		public SpecificMeasureRec[] getOneDiseaseSpecificMeasure(Integer diseaseId, Integer measureId) {
			SpecificMeasureRec[] listOfSpecificMeasures = null;
			SpecificMeasureRec currentSpecificMeasure;
			Cursor cursor = null;
			try {
				// Both ids must match, so the array normally holds one measure; no ordering is
				// requested.
				String wherePart = "idDisease = " + diseaseId + " AND " + 
						"idSpecificMeasureApproved = " + measureId;
				cursor = this.currentDatabase.query(TABLE_NAME_SPECIFIC_MEASURE,
						SPECIFIC_MEASURE_COLUMNS, wherePart, null, null, null, null,
						null);

				if (cursor.getCount() == 0) {
					cursor.close();
					return listOfSpecificMeasures;
				}

				listOfSpecificMeasures = new SpecificMeasureRec[cursor.getCount()];
				cursor.moveToFirst();
				int currentlyInsertedElement = 0;
				while (cursor.isAfterLast() == false) {
					currentSpecificMeasure = new SpecificMeasureRec();
					currentSpecificMeasure.idSpecificMeasureApproved = cursor.getInt(0);
					currentSpecificMeasure.name = cursor.getString(1);
					currentSpecificMeasure.shortDescriptionText = cursor.getString(2);
					currentSpecificMeasure.indicationsText = cursor.getString(3);
					currentSpecificMeasure.precautionsText = cursor.getString(4);
					currentSpecificMeasure.versionNumber = cursor.getInt(10);
					currentSpecificMeasure.position = cursor.getInt(11);
					currentSpecificMeasure.idDisease = cursor.getInt(5);
					listOfSpecificMeasures[currentlyInsertedElement] = currentSpecificMeasure;
					currentlyInsertedElement++;
					cursor.moveToNext();
				}
				cursor.close();
			} catch (Exception e) {
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
			return listOfSpecificMeasures;
		}

    /**
     * Declared after the methods that use them; as static finals they are set when the class is
     * loaded, before any instance method can run.
     */
    private static final String [] DRUGS_COLUMNS = new String[]{
    	"idDrugApproved",	//0
    	"name",				//1 
    	"indicationsText",	//2 
    	"posologyText",		//3 
    	"interactionsText",	//4 
    	"sideEffectsText",	//5 
    	"precautionsText",	//6 
    	"idDisease",		//7 
    	"creationDate",		//8            
    	"changeDate",       //9 
    	"creatorId",        //10 
    	"modifierId",       //11 
    	"versionNumber",	//12 
    	"position"			//13
	};
    private static final String [] LINK_INTEREST_COLUMNS = new String[]{
    	"idLinkOfInterestApproved",	//0
    	"url",						//1 
    	"urlDescription",			//2 
    	"urlText",					//3
    	"idDisease",  				//4
    	"creationDate",				//5            
    	"changeDate",       		//6 
    	"creatorId",        		//7 
    	"modifierId",       		//8 
    	"versionNumber",			//9 
    	"position"					//10
	};
    private static final String [] DIFFERENTIAL_DIAGNOSIS_COLUMNS = new String[]{
    	"idDifferentialDiagnosisUrlApproved",	//0
    	"url",						//1 
    	"urlDescription",			//2 
    	"urlText",					//3
    	"idDisease",  				//4
    	"creationDate",				//5            
    	"changeDate",       		//6 
    	"creatorId",        		//7 
    	"modifierId",       		//8 
    	"versionNumber",			//9 
    	"position"					//10
	};
    
    /**
     * Returns the disease's links in position order, or null when there are none or the query
     * fails. The query and the copy run in separate try blocks: a failed query sets blnOK to false
     * and the second block does nothing.
     */
    public LinkOfInterestRec[] getListOfLinksOfInterest(Integer nDiseaseID) {
		LinkOfInterestRec[] myLinksOfInterest = null;
		Cursor myRecordsCursor = null;
		Boolean blnOK = true;
		
		try {
			myRecordsCursor = currentDatabase.query(TABLE_NAME_LINK_INTEREST, LINK_INTEREST_COLUMNS, "idDisease = "+String.valueOf(nDiseaseID), null,
					null, null, "position", null);
		} catch (Exception myException) {
			blnOK = false;
		}
		
		try {
			if (blnOK == true) {
				if (myRecordsCursor.getCount() > 0) {
					int Counter = 0;
					LinkOfInterestRec myLinkOfInterest = null;
					
					myLinksOfInterest = new LinkOfInterestRec[myRecordsCursor.getCount()];
					
					myRecordsCursor.moveToFirst();
					while (myRecordsCursor.isAfterLast() == false) {
						myLinkOfInterest = new LinkOfInterestRec();
						
						myLinkOfInterest.idLinkOfInterestApproved = myRecordsCursor.getInt(0);
						myLinkOfInterest.url = myRecordsCursor.getString(1);
						myLinkOfInterest.urlDescription = myRecordsCursor.getString(2);
						myLinkOfInterest.urlText = myRecordsCursor.getString(3);
						myLinkOfInterest.versionNumber = myRecordsCursor.getInt(9);
						myLinkOfInterest.position = myRecordsCursor.getInt(10);
						myLinkOfInterest.idDisease = myRecordsCursor.getInt(4);
						
						myLinksOfInterest[Counter] = myLinkOfInterest;
						Counter++;
						
						myRecordsCursor.moveToNext();
					}
				}
				myRecordsCursor.close();			
			}
		} catch (Exception myException) {
			// A failure during the copy returns the array as far as it was filled; the cursor
			// exists here because the query succeeded.
			if (myRecordsCursor.isClosed() == false) {
				myRecordsCursor.close();						
			}
		}
		
		return myLinksOfInterest;
	}    
    
    /**
     * Same pattern as getListOfLinksOfInterest, on the differential-diagnosis links of one disease
     * in position order.
     */
    public DifferentialDiagnosisRec[] getListOfLinksDifferentialDiagnosis(Integer nDiseaseID) {
    	DifferentialDiagnosisRec[] myDifferentialDiagnosisList = null;
		Cursor myRecordsCursor = null;
		Boolean blnOK = true;
		
		try {
			myRecordsCursor = currentDatabase.query(TABLE_NAME_DIFFERENTIAL_DIAGNOSIS, DIFFERENTIAL_DIAGNOSIS_COLUMNS, "idDisease = "+String.valueOf(nDiseaseID), null,
					null, null, "position", null);

		} catch (Exception myException) {
			blnOK = false;
		}
		
		try {
			if (blnOK == true) {
				if (myRecordsCursor.getCount() > 0) {
					int Counter = 0;
					DifferentialDiagnosisRec myDifferentialDiagnosis = null;
					
					myDifferentialDiagnosisList = new DifferentialDiagnosisRec[myRecordsCursor.getCount()];
					
					myRecordsCursor.moveToFirst();
					while (myRecordsCursor.isAfterLast() == false) {
						myDifferentialDiagnosis = new DifferentialDiagnosisRec();
						
						myDifferentialDiagnosis.idDifferentialDiagnosisUrlApproved = myRecordsCursor.getInt(0);
						myDifferentialDiagnosis.url = myRecordsCursor.getString(1);
						myDifferentialDiagnosis.urlDescription = myRecordsCursor.getString(2);
						myDifferentialDiagnosis.urlText = myRecordsCursor.getString(3);
						myDifferentialDiagnosis.versionNumber = myRecordsCursor.getInt(9);
						myDifferentialDiagnosis.position = myRecordsCursor.getInt(10);
						myDifferentialDiagnosis.idDisease = myRecordsCursor.getInt(4);
						
						myDifferentialDiagnosisList[Counter] = myDifferentialDiagnosis;
						Counter++;
						
						myRecordsCursor.moveToNext();
					}
				}
				myRecordsCursor.close();			
			}
		} catch (Exception myException) {
			if (myRecordsCursor.isClosed() == false) {
				myRecordsCursor.close();						
			}
		}
		
		return myDifferentialDiagnosisList;
	}
    
    public DrugRec[] getListOfDiseaseDrugs(Integer nDiseaseID) {
		DrugRec[] myDrugItems = null;
		Cursor myRecordsCursor = null;
		Boolean blnOK = true;
		
		try {
			// The disease's drugs in name order, or null when there are none or the query fails.
			myRecordsCursor = currentDatabase.query(TABLE_NAME_DRUGS, DRUGS_COLUMNS, "idDisease = "+String.valueOf(nDiseaseID), null,
					null, null, "name", null);
		} catch (Exception myException) {
			blnOK = false;
		}
		
		try {
			if (blnOK == true) {
				if (myRecordsCursor.getCount() > 0) {
					int Counter = 0;
					DrugRec myDrug = null;
					
					myDrugItems = new DrugRec[myRecordsCursor.getCount()];
					
					myRecordsCursor.moveToFirst();
					while (myRecordsCursor.isAfterLast() == false) {
						myDrug = new DrugRec();
						// Column numbers follow DRUGS_COLUMNS: 12 versionNumber, 13 position and 7
						// idDisease.
						myDrug.idDrugApproved = myRecordsCursor.getInt(0);
						myDrug.name = myRecordsCursor.getString(1);
						myDrug.indicationsText = myRecordsCursor.getString(2);
						myDrug.posologyText = myRecordsCursor.getString(3);
						myDrug.interactionsText = myRecordsCursor.getString(4);
						myDrug.sideEffectsText = myRecordsCursor.getString(5);
						myDrug.precautionsText = myRecordsCursor.getString(6);
						myDrug.versionNumber = myRecordsCursor.getInt(12);
						myDrug.position = myRecordsCursor.getInt(13);
						myDrug.idDisease = myRecordsCursor.getInt(7);
						
						myDrugItems[Counter] = myDrug;
						Counter++;
						
						myRecordsCursor.moveToNext();
					}
				}
				myRecordsCursor.close();			
			}
		} catch (Exception myException) {
			if (myRecordsCursor.isClosed() == false) {
				myRecordsCursor.close();						
			}				
		}
		
		return myDrugItems;
	}

    public DrugRec[] getOneDiseaseDrug(Integer nDiseaseID, Integer nDrugID) {
		DrugRec[] myDrugItem = null;
		Cursor myRecordsCursor = null;
		Boolean blnOK = true;
		
		try {
			// Both the disease id and the drug id must match, so the array normally holds one
			// drug.
			myRecordsCursor = currentDatabase.query(TABLE_NAME_DRUGS, DRUGS_COLUMNS, "idDisease = "+String.valueOf(nDiseaseID)+" AND idDrugApproved = "+String.valueOf(nDrugID), null,
					null, null, null, null);
		} catch (Exception myException) {
			blnOK = false;
		}
		
		try {
			if (blnOK == true) {
				if (myRecordsCursor.getCount() > 0) {
					int Counter = 0;
					DrugRec myDrug = null;
					
					myDrugItem = new DrugRec[myRecordsCursor.getCount()];
					
					myRecordsCursor.moveToFirst();
					while (myRecordsCursor.isAfterLast() == false) {
						myDrug = new DrugRec();
						myDrug.idDrugApproved = myRecordsCursor.getInt(0);
						myDrug.name = myRecordsCursor.getString(1);
						myDrug.indicationsText = myRecordsCursor.getString(2);
						myDrug.posologyText = myRecordsCursor.getString(3);
						myDrug.interactionsText = myRecordsCursor.getString(4);
						myDrug.sideEffectsText = myRecordsCursor.getString(5);
						myDrug.precautionsText = myRecordsCursor.getString(6);
						myDrug.versionNumber = myRecordsCursor.getInt(12);
						myDrug.position = myRecordsCursor.getInt(13);
						myDrug.idDisease = myRecordsCursor.getInt(7);
						
						myDrugItem[Counter] = myDrug;
						Counter++;
						
						myRecordsCursor.moveToNext();
					}
				}
				myRecordsCursor.close();			
			}
		} catch (Exception myException) {
			if (myRecordsCursor.isClosed() == false) {
				myRecordsCursor.close();						
			}				
		}
		
		return myDrugItem;
	}

    public SearchRec[] getSearchResults(String strSearchText) {
		SearchRec[] mySearchItems = null;
		Cursor myRecordsCursor = null;
		Boolean blnOK = true;
		
		// Only the text column is searched, and the appended * makes the last term a prefix: cirrh
		// finds cirrhosis, while liver cirrh needs liver as a whole token plus a token starting
		// with cirrh. Input with special meaning in the FTS query syntax, such as an unmatched
		// double quote, can make the query fail, and the method then returns null.
		try {
			// The search text is bound as a parameter (prefix match on the FTS3 index)
			myRecordsCursor = currentDatabase.query("FTS3_Search", FTS3_LIST_COLUMNS, "text MATCH ?", new String[]{strSearchText+"*"},
					null, null, null, null);
		} catch (Exception myException) {
			blnOK = false;
		}
		
		try {
			if (blnOK == true) {
				if (myRecordsCursor.getCount() > 0) {
					int Counter = 0;
					SearchRec mySearchItem = null;
					
					mySearchItems = new SearchRec[myRecordsCursor.getCount()];
					
					myRecordsCursor.moveToFirst();
					while (myRecordsCursor.isAfterLast() == false) {
						mySearchItem = new SearchRec();
						// itemType, diseaseID, itemID and sectionNbr are read as integers from
						// text values; a score row's empty diseaseID reads as 0.
						mySearchItem.itemType = myRecordsCursor.getInt(1);
						mySearchItem.diseaseID = myRecordsCursor.getInt(0);
						mySearchItem.itemID = myRecordsCursor.getInt(2);
						mySearchItem.sectionNbr = myRecordsCursor.getInt(3);
						mySearchItem.title = myRecordsCursor.getString(4);
						mySearchItem.text = myRecordsCursor.getString(5);
						
						mySearchItems[Counter] = mySearchItem;
						Counter++;

						myRecordsCursor.moveToNext();
					}
				}
				myRecordsCursor.close();			
			}			
		} catch (Exception myException) {
			if (myRecordsCursor.isClosed() == false) {
				myRecordsCursor.close();						
			}
		}
		
		return mySearchItems;
	}    

    /**
     * Fetches the server's version list and stores it in the static version arrays, one group per
     * content type. Returns true once the response parses, false on a network or JSON error or an
     * empty body; arrays filled before an error keep their new contents. The progress counter is
     * reset to 0 with a step of 12 for the synchronisation that follows.
     */
    public Boolean getSynchroAllVersions(HttpClient myHTTPClient) {
		Boolean blnOK = false;
		
		nProgress = 0;
		nIncrementStep = 12;
		
			try
		{ 
			String myResult = null;
	        
	        HttpGet mySearch = new HttpGet("https://www.content-server.example/cmsv2/Json/JSONGetVersionNumbers2?devMode=false");
			
			InputStream myContent = myHTTPClient.execute(mySearch).getEntity().getContent();

			// Without content, myResult stays null and the method returns false with no array
			// changed.
			if (myContent != null) {
				// Conversion de l'inputstream en string
				myResult = iLiverUtils.convertInputStreamToString(myContent);
            }
            
            if (myResult != null) {
            	JSONArray mySearchItems;
            	JSONArray myItems;
            	JSONObject myItem;

            	String strFilteredResults = iLiverUtils.FilterJsonData(myResult);

            	try {
            		JSONObject ServicesResult = new JSONObject(strFilteredResults);
            		int Counter, Counter2;
            		Integer nGroupCount = 0;
            		Integer nItemCount = 0;
            		// Items is an array of arrays whose position fixes the content type: 0
            		// diseases, 1 drugs, 2 specific measures, 3 links of interest, 4 differential
            		// diagnoses, 5 images, 6 transplantation, 7 scores; each group names its id
            		// under its own key.
            		mySearchItems = ServicesResult.getJSONArray("Items");
            		
            		nGroupCount = mySearchItems.length();
            		if (nGroupCount > 0) {
            			for (Counter=0; Counter < nGroupCount; Counter++) {
            				
            				myItems = mySearchItems.getJSONArray(Counter);
            				
            				nItemCount = myItems.length();
            				
            				// Allocation
            	    		if (nItemCount > 0) {
            	    			// An empty group allocates nothing, so its array from an earlier
            	    			// call, or null, stays in place.
            	    			String strKey = "";
            	    			Integer nKey = 0;
            	    			
            	    			switch (Counter) {
            					case 0:
            						// Items DiseaseVersion
            						strKey = "idDiseaseApproved";
            						DiseaseVersions = new VersionRec[nItemCount];
            						break;
            					case 1:
            						strKey = "idDrugApproved";
            						DrugVersions = new VersionRec[nItemCount];
            						break;
            					case 2:
            						strKey = "idSpecificMeasureApproved";
            						SpecificMeasureVersions = new VersionRec[nItemCount];
            						break;
            					case 3:
            						strKey = "idLinkOfInterestApproved";
            						LinkOfInterestVersions = new VersionRec[nItemCount];
            						break;
            					case 4:
            						strKey = "idDifferentialDiagnosisUrlApproved";
            						DifferentialDiagnosisVersions = new VersionRec[nItemCount];
            						break;
            					case 5:
            						strKey = "idImage";
            						ImageVersions = new VersionRec[nItemCount];
            						break;
            					case 6:
            						strKey = "idTransplantation";
            						TransplantationVersions = new VersionRec[nItemCount];
            						break;
            					case 7:
            						strKey = "idScore";
            						ScoreVersions = new VersionRec[nItemCount];
            						break;
            					}
            				
            	    			VersionRec oVersionRec = null;
            				
            	    			for(Counter2=0; Counter2<nItemCount;Counter2++){
								
            	    				oVersionRec = null;
            		        	
            	    				myItem = myItems.getJSONObject(Counter2);

            	    				// Each entry gives the id under the group's key and the
            	    				// version under VersionNumber; for example {"idDrugApproved":
            	    				// 12, "VersionNumber": 3} in group 1 becomes a DrugVersions
            	    				// entry with itemNbr 12 and itemVersion 3.
            	    				nKey = myItem.getInt(strKey);

            	    				oVersionRec = new VersionRec();
            	    				// ID
            	    				oVersionRec.itemNbr = nKey;
            	    				// Version
            	    				oVersionRec.itemVersion = myItem.getInt("VersionNumber");
						        
            	    				switch (Counter) {
            	    				case 0:
            	    					DiseaseVersions[Counter2] = oVersionRec;
            	    					break;
            	    				case 1:
            	    					DrugVersions[Counter2] = oVersionRec;
            	    					break;
            	    				case 2:
            	    					SpecificMeasureVersions[Counter2] = oVersionRec;
            	    					break;
            	    				case 3:
            	    					LinkOfInterestVersions[Counter2] = oVersionRec;
            	    					break;
            	    				case 4:
            	    					DifferentialDiagnosisVersions[Counter2] = oVersionRec;
            	    					break;
            	    				case 5:
            	    					ImageVersions[Counter2] = oVersionRec;
            	    					break;
            	    				case 6:
            	    					TransplantationVersions[Counter2] = oVersionRec;
            	    					break;
            	    				case 7:
            	    					ScoreVersions[Counter2] = oVersionRec;
            	    					break;
            	    				}						        
            	    			}
            	    		}
            			}
            		}
            		blnOK = true;
            	} catch (Exception e) {
            		blnOK = false;                        
            	}
            }
		} catch (ClientProtocolException e) {
			// A protocol error returns false without logging; other IO errors are logged first.
			blnOK = false;
		} catch (IOException e) {
			Log.e("DataBaseHelper.java - getSynchroAllVersions", e.getMessage());
			blnOK = false;
		}
		
		return blnOK;
    }
    
    /**
     * Deletes local rows whose ids are missing from the server version lists, table by table, with
     * the matching search rows and picture files. A table is pruned only when its list is not null
     * and it holds more rows than the list has entries. Example: ids 1 to 5 against 1, 2, 4, 6
     * give 5 > 4, so 3 and 5 go; against 1, 2, 4, 6, 7, 5 > 5 fails and nothing goes.
     */
    public Boolean checkAndDeleteItemIfExistLocally() {
    	Boolean blnOK = false;
    	String strAllItemIDs;
    	
    	try {
    		// Opens its own handle into currentDatabase; the close() at the end releases it before
    		// true is returned, and an exception returns false after logging.
    		currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    		
    		if (currentDatabase != null) {
    			//DiseaseApproved
    			Cursor myRecordsCursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM "+TABLE_NAME_DISEASES, null);
    			
    	    	// SELECT COUNT(*) always yields one row, so this test passes and the count is read
    	    	// from column 0 of that row.
    	    	if (myRecordsCursor.getCount() > 0) {
    	    		if (DiseaseVersions != null) {
        	    		myRecordsCursor.moveToFirst();
        	    		if (myRecordsCursor.getInt(0) > DiseaseVersions.length) {
        	    			
        	    			// Détermination des ID à conserver
        	    			strAllItemIDs = "";
        	    			for (int Counter=0; Counter < DiseaseVersions.length; Counter++) {
        	    				if (Counter == 0) {
        	    					strAllItemIDs += DiseaseVersions[Counter].itemNbr.toString();
        	    				} else {
        	    					strAllItemIDs += "," + DiseaseVersions[Counter].itemNbr.toString();
        	    				}
        	    			}
        	    			// The kept ids are joined with commas into the NOT IN list, for
        	    			// example 1,2,4,6.
        	    			currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_DISEASES + " WHERE idDiseaseApproved NOT IN (" + strAllItemIDs +")");
        	    			// The index holds ids as text, so they are compared as numbers; scores (no disease
        	    			// id) and the transplantation (1000) belong to no listed disease and stay.
        	    			currentDatabase.execSQL("DELETE FROM FTS3_Search WHERE (diseaseID NOT IN ('', '1000')) AND (diseaseID + 0 NOT IN (" + strAllItemIDs +"))");
        	    		}
    	    		}
    	    	} 
    	    	myRecordsCursor.close();
    	    	
    			//DrugApproved
    	    	myRecordsCursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM "+TABLE_NAME_DRUGS, null);
    			
    	    	if (myRecordsCursor.getCount() > 0) {
    	    		if (DrugVersions != null) {
    	    			myRecordsCursor.moveToFirst();
    	    			if (myRecordsCursor.getInt(0) > DrugVersions.length) {
    	    				
    	    				// Détermination des ID à conserver
    	    				strAllItemIDs = "";
    	    				for (int Counter=0; Counter < DrugVersions.length; Counter++) {
    	    					if (Counter == 0) {
    	    						strAllItemIDs += DrugVersions[Counter].itemNbr.toString();
    	    					} else {
    	    						strAllItemIDs += "," + DrugVersions[Counter].itemNbr.toString();
    	    					}
    	    				}
    	    				currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_DRUGS + " WHERE idDrugApproved NOT IN (" + strAllItemIDs +")");
    	    				// Transplantation drugs (disease 1000) are not in the drug list and stay.
    	    				currentDatabase.execSQL("DELETE FROM FTS3_Search WHERE (itemType = '3') AND (diseaseID <> '1000') AND (itemID + 0 NOT IN (" + strAllItemIDs +"))");
    	    			}
    	    		}
    	    	} 
    	    	myRecordsCursor.close();

    	    	
    			//ImageApproved
    	    	myRecordsCursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM "+TABLE_NAME_IMAGES, null);
    			
    	    	if (myRecordsCursor.getCount() > 0) {
    	    		if (ImageVersions != null) {
    	    			myRecordsCursor.moveToFirst();
    	    			if (myRecordsCursor.getInt(0) > ImageVersions.length) {
    	    				
    	    				// Détermination des ID à conserver
    	    				strAllItemIDs = "";
    	    				for (int Counter=0; Counter < ImageVersions.length; Counter++) {
    	    					if (Counter == 0) {
    	    						strAllItemIDs += ImageVersions[Counter].itemNbr.toString();
    	    					} else {
    	    						strAllItemIDs += "," + ImageVersions[Counter].itemNbr.toString();
    	    					}
    	    				}
    	    				// *** DELETE IMAGE FILE FROM FILESYSTEM
    	    				Cursor myImageRecordsCursor = currentDatabase.rawQuery("SELECT image FROM "+TABLE_NAME_IMAGES + " WHERE idImage NOT IN (" + strAllItemIDs +")", null);
    	    				if (myImageRecordsCursor.getCount() > 0) {
    	    					myImageRecordsCursor.moveToFirst();
    	    					for (int Counter = 0; Counter < myImageRecordsCursor.getCount(); Counter++) {
    	    						iLiverUtils.deleteOneImage(myImageRecordsCursor.getString(0));
    	    						myImageRecordsCursor.moveToNext();
    	    					}
    	    				}
    	    				myImageRecordsCursor.close();
    	    				
    	    				currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_IMAGES + " WHERE idImage NOT IN (" + strAllItemIDs +")");
    	    			}
    	    		}
    	    	} 
    	    	myRecordsCursor.close();

    	    	
    	    	//SpecificMeasureApproved
    	    	myRecordsCursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM "+TABLE_NAME_SPECIFIC_MEASURE, null);
    			
    	    	if (myRecordsCursor.getCount() > 0) {
    	    		if (SpecificMeasureVersions != null) {
        	    		myRecordsCursor.moveToFirst();
        	    		if (myRecordsCursor.getInt(0) > SpecificMeasureVersions.length) {
        	    			
        	    			// Détermination des ID à conserver
        	    			strAllItemIDs = "";
        	    			for (int Counter=0; Counter < SpecificMeasureVersions.length; Counter++) {
        	    				if (Counter == 0) {
        	    					strAllItemIDs += SpecificMeasureVersions[Counter].itemNbr.toString();
        	    				} else {
        	    					strAllItemIDs += "," + SpecificMeasureVersions[Counter].itemNbr.toString();
        	    				}
        	    			}
        	    			currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_SPECIFIC_MEASURE + " WHERE idSpecificMeasureApproved NOT IN (" + strAllItemIDs +")");
        	    			// Specific-measure search rows are matched by type 4 and item id only,
        	    			// whatever disease they carry.
        	    			currentDatabase.execSQL("DELETE FROM FTS3_Search WHERE (itemType = '4') AND (itemID + 0 NOT IN (" + strAllItemIDs +"))");
        	    		}
    	    		}
    	    	} 
    	    	myRecordsCursor.close();

    	    	
    	    	//Score
    	    	myRecordsCursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM "+TABLE_NAME_SCORES, null);
    			
    	    	if (myRecordsCursor.getCount() > 0) {
    	    		if (ScoreVersions != null) {
        	    		myRecordsCursor.moveToFirst();
        	    		if (myRecordsCursor.getInt(0) > ScoreVersions.length) {
        	    			
        	    			// Détermination des ID à conserver
        	    			strAllItemIDs = "";
        	    			for (int Counter=0; Counter < ScoreVersions.length; Counter++) {
        	    				if (Counter == 0) {
        	    					strAllItemIDs += ScoreVersions[Counter].itemNbr.toString();
        	    				} else {
        	    					strAllItemIDs += "," + ScoreVersions[Counter].itemNbr.toString();
        	    				}
        	    			}
        	    			currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_SCORES + " WHERE idScore NOT IN (" + strAllItemIDs +")");
        	    			// Score search rows are matched by type 2 and item id; they have no
        	    			// disease id to check.
        	    			currentDatabase.execSQL("DELETE FROM FTS3_Search WHERE (itemType = '2') AND (itemID + 0 NOT IN (" + strAllItemIDs +"))");
        	    		}
    	    		}
    	    	} 
    	    	myRecordsCursor.close();				
    			
    	    	
    	    	//LinkOfInterestApproved
    	    	myRecordsCursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM "+TABLE_NAME_LINK_INTEREST, null);
    			
    	    	if (myRecordsCursor.getCount() > 0) {
    	    		if (LinkOfInterestVersions != null) {
        	    		myRecordsCursor.moveToFirst();
        	    		if (myRecordsCursor.getInt(0) > LinkOfInterestVersions.length) {
        	    			
        	    			// Détermination des ID à conserver
        	    			strAllItemIDs = "";
        	    			for (int Counter=0; Counter < LinkOfInterestVersions.length; Counter++) {
        	    				if (Counter == 0) {
        	    					strAllItemIDs += LinkOfInterestVersions[Counter].itemNbr.toString();
        	    				} else {
        	    					strAllItemIDs += "," + LinkOfInterestVersions[Counter].itemNbr.toString();
        	    				}
        	    			}
        	    			// Links of interest and differential-diagnosis links have no search
        	    			// rows, so only their table rows are removed.
        	    			currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_LINK_INTEREST + " WHERE idLinkOfInterestApproved NOT IN (" + strAllItemIDs +")");
        	    		}
    	    		}
    	    	} 
    	    	myRecordsCursor.close();				

    	    	
    	    	//DifferentialDiagnosisUrlApproved
    	    	myRecordsCursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM "+TABLE_NAME_DIFFERENTIAL_DIAGNOSIS, null);
    			
    	    	if (myRecordsCursor.getCount() > 0) {
    	    		if (DifferentialDiagnosisVersions != null) {
        	    		myRecordsCursor.moveToFirst();
        	    		if (myRecordsCursor.getInt(0) > DifferentialDiagnosisVersions.length) {
        	    			
        	    			// Détermination des ID à conserver
        	    			strAllItemIDs = "";
        	    			for (int Counter=0; Counter < DifferentialDiagnosisVersions.length; Counter++) {
        	    				if (Counter == 0) {
        	    					strAllItemIDs += DifferentialDiagnosisVersions[Counter].itemNbr.toString();
        	    				} else {
        	    					strAllItemIDs += "," + DifferentialDiagnosisVersions[Counter].itemNbr.toString();
        	    				}
        	    			}
        	    			currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_DIFFERENTIAL_DIAGNOSIS + " WHERE idDifferentialDiagnosisUrlApproved NOT IN (" + strAllItemIDs +")");
        	    		}
    	    		}
    	    	} 
    	    	myRecordsCursor.close();				
    			
    	    	
    	    	//OtherElement
    	    	myRecordsCursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM "+TABLE_NAME_OTHER_ELEMENT, null);
    			
    	    	if (myRecordsCursor.getCount() > 0) {
    	    		if (TransplantationVersions != null) {					
        	    		myRecordsCursor.moveToFirst();
        	    		if (myRecordsCursor.getInt(0) > TransplantationVersions.length) {
        	    			
        	    			// Détermination des ID à conserver
        	    			strAllItemIDs = "";
        	    			for (int Counter=0; Counter < TransplantationVersions.length; Counter++) {
        	    				if (Counter == 0) {
        	    					strAllItemIDs += TransplantationVersions[Counter].itemNbr.toString();
        	    				} else {
        	    					strAllItemIDs += "," + TransplantationVersions[Counter].itemNbr.toString();
        	    				}
        	    			}
        	    			// OtherElement rows are pruned against the transplantation version
        	    			// list, by idOtherElement.
        	    			currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_OTHER_ELEMENT + " WHERE idOtherElement NOT IN (" + strAllItemIDs +")");
        	    		}
    	    		}
    	    	} 
    	    	myRecordsCursor.close();				
    		}
			this.close();
    		
	    	blnOK = true;	    	
    	} catch (Exception myException) {
    		Log.e("DataBaseHelper.java - checkAndDeleteItemIfExistLocally", myException.getMessage());	    	
    	}

    	return blnOK;
    }

	
	
	/**
	 * Check and synchronises the Diseases table, if necessary
	 * @return A boolean to indicate if the synchronisation is ok or not
	 */
	public Boolean synchroniseDiseases(HttpClient httpClient, ProgressDialog PDprogress, String language){
		Boolean synchOk = false;
		try{
			Cursor cursor;
			Integer executionFlag;
			
			// Opens its own handle; synchroniseOneDisease writes through it, and close() at the
			// end releases it.
			currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			if(currentDatabase != null){
				if(DiseaseVersions != null){
					for (int jasonCounter = 0; jasonCounter < DiseaseVersions.length; jasonCounter++) {
						if(DiseaseVersions[jasonCounter].itemNbr != null){
							executionFlag = VERSION_EQUAL;
							// Decides per server entry: no local row means VERSION_NEW, a larger
							// server version means VERSION_UPDATE, and an equal or smaller one
							// leaves the row alone. Example: local 3 and server 4 update; local 5
							// and server 4 do nothing.
							cursor = currentDatabase.rawQuery("SELECT versionNumber FROM " + TABLE_NAME_DISEASES + " WHERE idDiseaseApproved = " + DiseaseVersions[jasonCounter].itemNbr.toString(), null);
							if(cursor.getCount() == 0){
								executionFlag = VERSION_NEW;
							}
							else{
								cursor.moveToFirst();
								if(DiseaseVersions[jasonCounter].itemVersion.compareTo(cursor.getInt(0))>0){
									executionFlag = VERSION_UPDATE;
								}
							}
							if(executionFlag != VERSION_EQUAL){
								// Failures inside synchroniseOneDisease are logged or ignored
								// there and never reach this loop, so the method still returns
								// true; only an error here, such as a failed open, returns false.
								synchroniseOneDisease(httpClient, PDprogress, executionFlag, DiseaseVersions[jasonCounter].itemNbr, language);
							}
							cursor.close();
						}
					}
				}
			}
			close();
			synchOk = true;
		}catch (Exception error) {			
			Log.e("DataBaseHelper.java - synchroniseDiseases", error.getMessage());
		}
		return synchOk;
	}
	
	/**
	 * Downloads one disease in the given language, then inserts or updates its DiseaseApproved row
	 * and its 17 search rows. JSON and SQL errors are logged, protocol errors are ignored and IO
	 * errors are logged; nothing is reported back, and with VERSION_EQUAL neither branch runs.
	 */
	private void synchroniseOneDisease(HttpClient httpClient, ProgressDialog PDprogress, Integer executionFlag, Integer idDisease, String language){
		InputStream instream = null;
		String result = null;
		JSONArray dataJsonArr;
		JSONObject jsonResponse = null;
		String requestURL = "https://www.medcontent.example/cmsv2/Json/JSONGetDisease/"+ idDisease.toString() + "?lang=" + language + "&devMode=false";
		try{
			HttpGet httpRequest = new HttpGet(requestURL);
			HttpResponse response = httpClient.execute(httpRequest);
			HttpEntity entity = response.getEntity();
			instream = entity.getContent();

			if (instream != null){
				result = iLiverUtils.convertInputStreamToString(instream);
			}
			if (result != null) {
				result = iLiverUtils.FilterJsonData(result);
				try {
					jsonResponse = new JSONObject(result);
					dataJsonArr = jsonResponse.getJSONArray("Disease");
					// only the first disease of the response is used
					JSONObject jasonObject = dataJsonArr.getJSONObject(0);
					DiseaseRec diseaseRecord = new DiseaseRec();
					// Every key is read before anything is written, so one missing key throws a
					// JSONException and the disease is skipped with no row or search entry
					// changed.
					diseaseRecord.idDisease = jasonObject.getInt("IdDiseaseApproved");
					diseaseRecord.diseaseName = jasonObject.getString("DiseaseName");
					diseaseRecord.definitionText = jasonObject.getString("DefinitionText");
					diseaseRecord.symptomsText = jasonObject.getString("SymptomsText");
					diseaseRecord.signsText = jasonObject.getString("SignsText");
					diseaseRecord.chronologyText = jasonObject.getString("ChronologyText");
					diseaseRecord.diagnosisText = jasonObject.getString("DiagnosisText");
					diseaseRecord.laboratoryText = jasonObject.getString("LaboratoryText");
					diseaseRecord.endoscopyText = jasonObject.getString("EndoscopyText");
					diseaseRecord.radiologyText = jasonObject.getString("RadiologyText");
					diseaseRecord.histologyText = jasonObject.getString("HistologyText");
					diseaseRecord.otherProceduresText = jasonObject.getString("OtherProceduresText");
					diseaseRecord.differentialDiagnosisText = jasonObject.getString("DifferentialDiagnosisText");
					diseaseRecord.clinicalCourseText = jasonObject.getString("ClinicalCourseText");
					diseaseRecord.generalMeasuresText = jasonObject.getString("GeneralMeasuresText");
					diseaseRecord.indicationsText = jasonObject.getString("IndicationsText");
					diseaseRecord.precautionsText = jasonObject.getString("PrecautionsText");
					diseaseRecord.linksOfInterestText = jasonObject.getString("LinksOfInterest");
					diseaseRecord.algorithmsText = jasonObject.getString("AlgorithmsText");
					diseaseRecord.versionNumber = jasonObject.getInt("VersionNumber");
					diseaseRecord.position = jasonObject.getInt("Position");
					diseaseRecord.parentId = jasonObject.getInt("ParentId");
					
					String creationDate = jasonObject.getString("CreationDate");
					String changeDate = jasonObject.getString("ChangeDate");
					String creatorId = jasonObject.getString("CreatorId");
					String modifierId = jasonObject.getString("ModifierId");
					String commercialRelationships = jasonObject.getString("CommercialRelationships");
					String noCommercialRelationShips = jasonObject.getString("NoCommercialRelationShips");
					String unapproved = jasonObject.getString("Unapproved");
					String state_idState = jasonObject.getString("State_idState");
					String authorTitle = jasonObject.getString("AuthorTitle");
					String authorFirstname = jasonObject.getString("AuthorFirstname");
					String authorSurname = jasonObject.getString("AuthorSurname");
					String authorEmail = jasonObject.getString("AuthorEmail");
					String authorTel = jasonObject.getString("AuthorTel");
					String authorInstitution = jasonObject.getString("AuthorInstitution");
					String authorAddress = jasonObject.getString("AuthorAddress");
					String authorZip = jasonObject.getString("AuthorZip");
					String authorCity = jasonObject.getString("AuthorCity");
					String authorCountry = jasonObject.getString("AuthorCountry");
					String image = jasonObject.getString("Image");
					String originalName = jasonObject.getString("OriginalName");
					String originalPath = jasonObject.getString("OriginalPath");
					String legend = jasonObject.getString("Legend");
					String shortDescription = jasonObject.getString("ShortDescription");
					String approvedBy = jasonObject.getString("ApprovedBy");
					String approvedDate = jasonObject.getString("ApprovedDate");

					if(executionFlag == VERSION_UPDATE){
						// The UPDATE also rewrites idDiseaseApproved from the response, while the
						// WHERE uses the id that was requested. The values are bound, so quotes in
						// the texts need no escaping, and the SET list and the value array must
						// stay aligned column for column.
						currentDatabase.execSQL("UPDATE " + TABLE_NAME_DISEASES + " SET " +
								"idDiseaseApproved = ?, " +
								"diseaseName = ?, " +
								"definitionText = ?, " +
								"symptomsText = ?, " +
								"signsText = ?, " +
								"chronologyText = ?, " +
								"diagnosisText = ?, " +
								"laboratoryText = ?, " +
								"endoscopyText = ?, " +
								"radiologyText = ?, " +
								"histologyText = ?, " +
								"otherProceduresText = ?, " +
								"differentialDiagnosisText = ?, " +
								"clinicalCourseText = ?, " +
								"generalMeasuresText = ?, " +
								"indicationsText = ?, " +
								"precautionsText = ?, " +
								"linksOfInterest = ?, " +
								"algorithmsText = ?, " +
								"versionNumber = ?, " +
								"position = ?, " +
								"commercialRelationships = ?, " +
								"noCommercialRelationShips = ?, " +
								"unapproved = ?, " +
								"State_idState = ?, " +
								"authorTitle = ?, " +
								"authorFirstname = ?, " +
								"authorSurname = ?, " +
								"authorEmail = ?, " +
								"authorTel = ?, " +
								"authorInstitution = ?, " +
								"authorAddress = ?, " +
								"authorZip = ?, " +
								"authorCity = ?, " +
								"authorCountry = ?, " +
								"image = ?, " +
								"originalName = ?, " +
								"originalPath = ?, " +
								"legend = ?, " +
								"shortDescription = ?, " +
								"approvedBy = ?, " +
								"approvedDate = ?, " +
								"creationDate = ?, " +
								"changeDate = ?, " +
								"creatorId = ?, " +
								"modifierId = ?, " +
								"parentID = ? " +
								"WHERE idDiseaseApproved = " + idDisease.toString(),
								new Object[]{
									diseaseRecord.idDisease.toString(),
									diseaseRecord.diseaseName,
									diseaseRecord.definitionText,
									diseaseRecord.symptomsText,
									diseaseRecord.signsText,
									diseaseRecord.chronologyText,
									diseaseRecord.diagnosisText,
									diseaseRecord.laboratoryText,
									diseaseRecord.endoscopyText,
									diseaseRecord.radiologyText,
									diseaseRecord.histologyText,
									diseaseRecord.otherProceduresText,
									diseaseRecord.differentialDiagnosisText,
									diseaseRecord.clinicalCourseText,
									diseaseRecord.generalMeasuresText,
									diseaseRecord.indicationsText,
									diseaseRecord.precautionsText,
									diseaseRecord.linksOfInterestText,
									diseaseRecord.algorithmsText,
									diseaseRecord.versionNumber.toString(),
									diseaseRecord.position.toString(),
									commercialRelationships,
									noCommercialRelationShips,
									unapproved,
									state_idState,
									authorTitle,
									authorFirstname,
									authorSurname,
									authorEmail,
									authorTel,
									authorInstitution,
									authorAddress,
									authorZip,
									authorCity,
									authorCountry,
									image,
									originalName,
									originalPath,
									legend,
									shortDescription,
									approvedBy,
									approvedDate,
									creationDate,
									changeDate,
									creatorId,
									modifierId,
									diseaseRecord.parentId.toString()});
						
						String idObject = diseaseRecord.idDisease.toString();
						String diseaseOrDrug = FTS3Type_Disease;
						String itemNbr = diseaseRecord.idDisease.toString();
						String sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Definition); //set to 0 for the disease name
						// The title is encoded here and, after an unescape, again in
						// UpdateOneFTS3Record, so it is stored once encoded: Crohn's becomes
						// Crohn&#39;s, unescapes back to Crohn's and is encoded again to
						// Crohn&#39;s.
						String sentence = iLiverUtils.replaceSignInHtml(diseaseRecord.diseaseName, "\'", "&#39;");
						String chapterText = diseaseRecord.definitionText;
						// Each section row is updated in place by disease id, type, item id and
						// section number; a section that has no row in the index yet is not
						// created by the update.
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_ClinicalPresentation_Symptoms);
						chapterText = diseaseRecord.symptomsText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_ClinicalPresentation_Physical_Findings);
						chapterText = diseaseRecord.signsText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_ClinicalPresentation_Chronology);
						chapterText = diseaseRecord.chronologyText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Generalities);
						chapterText = diseaseRecord.diagnosisText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Laboratory);
						chapterText = diseaseRecord.laboratoryText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Endoscopy);
						chapterText = diseaseRecord.endoscopyText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Radiology);
						chapterText = diseaseRecord.radiologyText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Histology);
						chapterText = diseaseRecord.histologyText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Other_Procedures);
						chapterText = diseaseRecord.otherProceduresText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_DifferentialDiagnosis);
						chapterText = diseaseRecord.differentialDiagnosisText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_ClinicalCourse);
						chapterText = diseaseRecord.clinicalCourseText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_General_Measures);
						chapterText = diseaseRecord.generalMeasuresText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						// Indications and precautions share section 63, as in populateFTS3Search, so an
						// update cannot tell their two rows apart: both are written anew.
						currentDatabase.execSQL("DELETE FROM " + TABLE_FTS3 + " WHERE diseaseID = ? AND itemType = ? AND itemID = ? AND sectionNbr = ?",
								new Object[]{idObject, diseaseOrDrug, itemNbr, "63"});
						// After the delete, the indications and precautions rows are inserted
						// again in the same order populateFTS3Search uses.
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Drugs);
						chapterText = diseaseRecord.indicationsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Drugs);
						chapterText = diseaseRecord.precautionsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);

						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_LinksOfInterest);
						chapterText = diseaseRecord.linksOfInterestText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Algorithms);
						chapterText = diseaseRecord.algorithmsText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
					}
					else if(executionFlag == VERSION_NEW){
						// Inserts all 47 columns from the response; the value array follows the
						// column list one for one, which is a different order from the UPDATE
						// above.
						currentDatabase.execSQL("INSERT INTO " + TABLE_NAME_DISEASES +
								"(idDiseaseApproved, " +
								"diseaseName, " +
								"definitionText, " +
								"symptomsText, " +
								"signsText, " +
								"chronologyText, " +
								"diagnosisText, " +
								"laboratoryText, " +
								"endoscopyText, " +
								"radiologyText, " +
								"histologyText, " +
								"otherProceduresText, " +
								"differentialDiagnosisText, " +
								"clinicalCourseText, " +
								"generalMeasuresText, " +
								"indicationsText, " +
								"precautionsText, " +
								"linksOfInterest, " +
								"algorithmsText, " +
								"versionNumber, " +
								"position, " +
								"parentID, " +
								"creationDate, " +
								"changeDate, " +
								"creatorId, " +
								"modifierId, " +
								"commercialRelationships, " +
								"noCommercialRelationShips, " +
								"unapproved, " +
								"State_idState, " +
								"authorTitle, " +
								"authorFirstname, " +
								"authorSurname, " +
								"authorEmail, " +
								"authorTel, " +
								"authorInstitution, " +
								"authorAddress, " +
								"authorZip, " +
								"authorCity, " +
								"authorCountry, " +
								"image, " +
								"originalName, " +
								"originalPath, " +
								"legend, " +
								"shortDescription, " +
								"approvedBy, " +
								"approvedDate)" +
							" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[]{
								 diseaseRecord.idDisease.toString(),
								 diseaseRecord.diseaseName,
								 diseaseRecord.definitionText,
								 diseaseRecord.symptomsText,
								 diseaseRecord.signsText,
								 diseaseRecord.chronologyText,
								 diseaseRecord.diagnosisText,
								 diseaseRecord.laboratoryText,
								 diseaseRecord.endoscopyText,
								 diseaseRecord.radiologyText,
								 diseaseRecord.histologyText,
								 diseaseRecord.otherProceduresText,
								 diseaseRecord.differentialDiagnosisText,
								 diseaseRecord.clinicalCourseText,
								 diseaseRecord.generalMeasuresText,
								 diseaseRecord.indicationsText,
								 diseaseRecord.precautionsText,
								 diseaseRecord.linksOfInterestText,
								 diseaseRecord.algorithmsText,
								 diseaseRecord.versionNumber.toString(),
								 diseaseRecord.position.toString(),
								 diseaseRecord.parentId.toString(),
								 creationDate,
								 changeDate,
								 creatorId,
								 modifierId,
								 commercialRelationships,
								 noCommercialRelationShips,
								 unapproved,
								 state_idState,
								 authorTitle,
								 authorFirstname,
								 authorSurname,
								 authorEmail,
								 authorTel,
								 authorInstitution,
								 authorAddress,
								 authorZip,
								 authorCity,
								 authorCountry,
								 image,
								 originalName,
								 originalPath,
								 legend,
								 shortDescription,
								 approvedBy,
								 approvedDate});
						
						String idObject = diseaseRecord.idDisease.toString();
						String diseaseOrDrug = FTS3Type_Disease;
						String itemNbr = diseaseRecord.idDisease.toString();
						String sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Definition); //set to 0 for the disease name
						String sentence = iLiverUtils.replaceSignInHtml(diseaseRecord.diseaseName, "\'", "&#39;");
						String chapterText = diseaseRecord.definitionText;
						// A new disease gets the same 17 rows, in the same section order, that
						// populateFTS3Search writes for the copied diseases.
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_ClinicalPresentation_Symptoms);
						chapterText = diseaseRecord.symptomsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_ClinicalPresentation_Physical_Findings);
						chapterText = diseaseRecord.signsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_ClinicalPresentation_Chronology);
						chapterText = diseaseRecord.chronologyText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Generalities);
						chapterText = diseaseRecord.diagnosisText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Laboratory);
						chapterText = diseaseRecord.laboratoryText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Endoscopy);
						chapterText = diseaseRecord.endoscopyText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Radiology);
						chapterText = diseaseRecord.radiologyText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Histology);
						chapterText = diseaseRecord.histologyText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Diagnosis_Other_Procedures);
						chapterText = diseaseRecord.otherProceduresText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_DifferentialDiagnosis);
						chapterText = diseaseRecord.differentialDiagnosisText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_ClinicalCourse);
						chapterText = diseaseRecord.clinicalCourseText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_General_Measures);
						chapterText = diseaseRecord.generalMeasuresText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Drugs);
						chapterText = diseaseRecord.indicationsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Drugs);
						chapterText = diseaseRecord.precautionsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);

						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_LinksOfInterest);
						chapterText = diseaseRecord.linksOfInterestText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Algorithms);
						chapterText = diseaseRecord.algorithmsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
					}
				} catch (Exception error) {
					Log.e("DataBaseHelper.java - synchroniseOneDisease", error.getMessage());
				}
			}		
		}catch (ClientProtocolException clientError) {
		} catch (IOException IOError) {				
			Log.e("DataBaseHelper.java - synchroniseOneDisease", IOError.getMessage());
		}
	}
	/**
	 * Replaces the whole ParentDisease table with the server's list for the given language.
	 * Returns true only when every row was written and the transaction committed; a parse or SQL
	 * error rolls back the delete too, and a network error returns false before the database is
	 * opened.
	 */
	public Boolean synchroniseDiseaseParents(HttpClient httpClient, String language){
		Boolean synchOk = false;
		InputStream instream = null; 
		JSONArray dataJsonArr;
		JSONObject jsonResponse = null;
		try{ 
			String requestURL = "https://www.medcontent.example/cmsv2/Json/JSONGetParents/" + language;
			HttpGet httpRequest = new HttpGet(requestURL);
			String result = null; 
			HttpResponse response = httpClient.execute(httpRequest); 
			HttpEntity entity = response.getEntity(); 
			instream = entity.getContent(); 
			 
			if (instream != null){ 
				result = iLiverUtils.convertInputStreamToString(instream); 
			}		 
			if (result != null) { 
				result = iLiverUtils.FilterJsonData(result);
				
				// The database is opened only once a response body has arrived.
				currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				// The old rows are removed in the same transaction that writes the new ones, so a
				// failed answer keeps them.
				currentDatabase.beginTransaction();
				currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_PARENT_DISEASE);
				try { 
					jsonResponse = new JSONObject(result);
					dataJsonArr = jsonResponse.getJSONArray("Parents");
					
					for (int jasonCounter = 0; jasonCounter < dataJsonArr.length(); jasonCounter++) {
						JSONObject jasonObject = dataJsonArr.getJSONObject(jasonCounter);
						ParentDiseaseRec parentRec = new ParentDiseaseRec();
						parentRec.parentId = jasonObject.getInt("parentId");
						parentRec.name = jasonObject.getString("name");
						parentRec.shortDescription = jasonObject.getString("shortDescription");
						parentRec.description = jasonObject.getString("description");
						
						currentDatabase.execSQL("INSERT INTO " + TABLE_NAME_PARENT_DISEASE +
								"(parentId, name, shortDescription, description)" +
								" VALUES(?,?,?,?)",
								new Object[]{
									 parentRec.parentId.toString(),
									 parentRec.name,
									 parentRec.shortDescription,
									 parentRec.description});
					}
					// Commit, end the transaction, then close; close() runs only on this success
					// path.
					currentDatabase.setTransactionSuccessful();
					currentDatabase.endTransaction();
					close();
					synchOk = true;
				} catch (Exception error) { 
					// Ending without setTransactionSuccessful rolls back the delete and any
					// inserts, so the old parent rows remain.
					currentDatabase.endTransaction();
					Log.e("DataBaseHelper.java - synchroniseDiseaseParents", error.getMessage());
				} 
				
			}
		}catch (ClientProtocolException clientError) { 
		} catch (IOException IOError) { 
			Log.e("DataBaseHelper.java - synchroniseDiseaseParents", IOError.getMessage());
		} 
		return synchOk;
	}
	/**
	 * Replaces the DiseaseApprovedScores link table with the server's full list inside one
	 * transaction, like synchroniseDiseaseParents; the two ids come from getInt and are written
	 * into the statement as quoted literals.
	 */
	public Boolean synchroniseDiseaseScores(HttpClient httpClient){
		Boolean synchOk = false;
		InputStream instream = null; 
		JSONArray dataJsonArr;
		JSONObject jsonResponse;
		
		try{ 
			String requestURL = "https://www.medcontent.example/cmsv2/Json/JSONGetDiseaseScores";
			HttpGet httpRequest = new HttpGet(requestURL);
			String result = null; 
			HttpResponse response = httpClient.execute(httpRequest); 
			HttpEntity entity = response.getEntity(); 
			instream = entity.getContent(); 
			 
			if (instream != null){ 
				result = iLiverUtils.convertInputStreamToString(instream); 
			}		 
			if (result != null) { 
				result = iLiverUtils.FilterJsonData(result);
				currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				// The old rows are removed in the same transaction that writes the new ones, so a
				// failed answer keeps them.
				currentDatabase.beginTransaction();
				currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_DISEASES_SCORES);
				try {
					jsonResponse = new JSONObject(result);
					dataJsonArr = jsonResponse.getJSONArray("DiseaseScores");
					
					for (int jasonCounter = 0; jasonCounter < dataJsonArr.length(); jasonCounter++) {
						JSONObject jasonObject = dataJsonArr.getJSONObject(jasonCounter);
						DiseaseScoreRec diseaseScoreRec = new DiseaseScoreRec();
						diseaseScoreRec.idScore = jasonObject.getInt("idScore");
						diseaseScoreRec.idDisease = jasonObject.getInt("IdDisease");
						currentDatabase.execSQL("INSERT INTO " + TABLE_NAME_DISEASES_SCORES +
								"(idScore, " +
								"idDisease)" +
							" VALUES('" + diseaseScoreRec.idScore.toString() + "','" +
								 diseaseScoreRec.idDisease.toString() + "')");
					}

					currentDatabase.setTransactionSuccessful();
					currentDatabase.endTransaction();
					close();
					synchOk = true;
				} catch (Exception error) { 
					// Ending without setTransactionSuccessful rolls back the delete, so the old
					// links remain.
					currentDatabase.endTransaction();
					error.printStackTrace();
				} 
				
			}
		}catch (ClientProtocolException clientError) { 
		} catch (IOException IOError) { 
			Log.e("DataBaseHelper.java - synchroniseDiseaseScores", IOError.getMessage());
		}  
		return synchOk;
	}

	public Boolean synchroniseDrugs(HttpClient httpClient, ProgressDialog PDprogress, String language){
		Boolean synchOk = false;
		try{
			Cursor cursor;
			Integer executionFlag;
			
			// Same version rule as synchroniseDiseases, applied to DrugVersions; each drug that is
			// new or newer is fetched by synchroniseOneDrug, whose failures do not change the
			// result.
			currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			if(currentDatabase != null){
				if(DrugVersions != null){
					for (int jasonCounter = 0; jasonCounter < DrugVersions.length; jasonCounter++) {
						executionFlag = VERSION_EQUAL;
						cursor = currentDatabase.rawQuery("SELECT versionNumber FROM " + TABLE_NAME_DRUGS + " WHERE idDrugApproved = " + DrugVersions[jasonCounter].itemNbr.toString(), null);
						if(cursor.getCount() == 0){
							executionFlag = VERSION_NEW;
						}
						else{
							cursor.moveToFirst();
							if(DrugVersions[jasonCounter].itemVersion.compareTo(cursor.getInt(0))>0){
								executionFlag = VERSION_UPDATE;
							}
						}
						if(executionFlag != VERSION_EQUAL){
							synchroniseOneDrug(httpClient, PDprogress, executionFlag, DrugVersions[jasonCounter].itemNbr, language);
						}
						cursor.close();
					}
				}
			}
			close();
			synchOk = true;
		}catch (Exception error) {			
			Log.e("DataBaseHelper.java - synchroniseDrugs", error.getMessage());
		}
		return synchOk;
		
	}


	/**
	 * Downloads one drug, then writes its DrugApproved row and its single search row under the
	 * Drugs section. The search text is name, posology, interactions, indications, side effects
	 * and precautions, the order populateFTS3Search uses, with apostrophes in the name encoded
	 * first.
	 */
	private void synchroniseOneDrug(HttpClient httpClient, ProgressDialog progressDialog, Integer versionType, Integer index, String lang) 
	{
	  InputStream is = null;
	  String result = null;
	  
		try 
		{
			String myStringURL = "https://www.cms-content.example/cmsv2/Json/JSONGetDrug/" + index.toString() + "?lang=" + lang;
			
		    HttpGet request = new HttpGet(myStringURL);
		    HttpResponse response = httpClient.execute(request);
		    is = response.getEntity().getContent();
		    if(is != null) result = iLiverUtils.convertInputStreamToString(is);
		    
		    if(result != null)
		    {
		    	String JsonData = iLiverUtils.FilterJsonData(result);
		    	try
		    	{
		    		JSONObject jsonObject = new JSONObject(JsonData);
		            JSONArray jsonArray = jsonObject.getJSONArray("Drug");
		            // Only the first element of the Drug array is used; a missing key throws
		            // before anything is written.
		            JSONObject oneObject = jsonArray.getJSONObject(0);

					DrugRec drug = new DrugRec();

					drug.idDrugApproved = oneObject.getInt("idDrugApproved");
					drug.name = oneObject.getString("name");
					drug.indicationsText = oneObject.getString("indicationsText");
					drug.posologyText = oneObject.getString("posologyText");
					drug.interactionsText = oneObject.getString("interactionsText");
					drug.sideEffectsText = oneObject.getString("sideEffectsText");
					drug.precautionsText = oneObject.getString("precautionsText");
					drug.versionNumber = oneObject.getInt("VersionNumber");
					drug.position = oneObject.getInt("Position");
					drug.idDisease = oneObject.getInt("IdDisease");

			    	String CreationDate = oneObject.getString("CreationDate");
			    	String ChangeDate = oneObject.getString("ChangeDate");
			    	String CreatorId = oneObject.getString("CreatorId");
			    	String ModifierId = oneObject.getString("ModifierId");
	 
			    	if(versionType == this.VERSION_UPDATE)
			    	{
						// The WHERE uses the requested id, while the SET may move the row to the
						// id and disease given in the response.
						String SQLQuery = "UPDATE " +
								this.TABLE_NAME_DRUGS + 
								" SET " + "idDrugApproved = ?" +
								", " + "name = ?" + 
								", " + "indicationsText = ?" + 
								", " + "posologyText = ?" + 
								", " + "interactionsText = ?" + 
								", " + "sideEffectsText = ?" + 
								", " + "precautionsText = ?" + 
								", " + "versionNumber = ?" + 
								", " + "position = ?" + 
								", " + "creationDate = ?" + 
								", " + "changeDate = ?" + 
								", " + "creatorId = ?" + 
								", " + "modifierId = ?" + 
								", " + "idDisease = ?" + 
								" WHERE idDrugApproved = " +
								index.toString();

			    		currentDatabase.execSQL(SQLQuery, new Object[] {
			    				drug.idDrugApproved.toString(),
			    				drug.name,
			    				drug.indicationsText,
			    				drug.posologyText,
			    				drug.interactionsText,
			    				drug.sideEffectsText,
			    				drug.precautionsText,
			    				drug.versionNumber.toString(),
			    				drug.position.toString(),
			    				CreationDate,
			    				ChangeDate,
			    				CreatorId,
			    				ModifierId,
			    				drug.idDisease.toString() });
			    		
						String name  = iLiverUtils.replaceSignInHtml(drug.name, "'", "&#39;");
						String content = name + drug.posologyText + drug.interactionsText + drug.indicationsText + drug.sideEffectsText + drug.precautionsText;
			    			// The search row is matched by the disease id from the response, the
			    			// drug id and the Drugs section.
			    			UpdateOneFTS3Record(progressDialog, drug.idDisease.toString(), FTS3Type_Drug, drug.idDrugApproved.toString(), Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Drugs), name, content);
			    	}
			    	else if(versionType == this.VERSION_NEW)
			    	{
			    		String SQLInsert =
			    			"INSERT INTO " +
									this.TABLE_NAME_DRUGS + 
									"(" + 
									"idDrugApproved, " +
									"name, " + 
									"indicationsText, " + 
									"posologyText, " + 
									"interactionsText, " + 
									"sideEffectsText, " + 
									"precautionsText, " + 
									"versionNumber, " + 
									"position, " + 
									"idDisease, " + 
									"creationDate, " + 
									"changeDate, " + 
									"creatorId, " + 
									"modifierId" + 
									") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";	
			    		
			    		currentDatabase.execSQL(SQLInsert, new Object[] {
			    				drug.idDrugApproved.toString(),
			    				drug.name,
			    				drug.indicationsText,
			    				drug.posologyText,
			    				drug.interactionsText,
			    				drug.sideEffectsText,
			    				drug.precautionsText,
			    				drug.versionNumber.toString(),
			    				drug.position.toString(),
			    				drug.idDisease.toString(),
			    				CreationDate,
			    				ChangeDate,
			    				CreatorId,
			    				ModifierId });
			    			
						String name  = iLiverUtils.replaceSignInHtml(drug.name, "'", "&#39;");
						String content = name + drug.posologyText + drug.interactionsText + drug.indicationsText + drug.sideEffectsText + drug.precautionsText;
			    		InsertOneFTS3Record(progressDialog, drug.idDisease.toString(), FTS3Type_Drug, drug.idDrugApproved.toString(), Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Drugs), name, content);
			    	}
			    }
		    	catch(Exception e)
		    	{
		    		e.printStackTrace();
		    	}
		    }
		}
		catch (ClientProtocolException e) {}
		catch (IOException e) {Log.e("DataBaseHelper.java - synchroniseOneDrug", e.getMessage());}

	}

	/**
	 * Runs the version rule over ImageVersions and fetches each new or newer image; the static
	 * arrays are reached through this, which reads the same class fields.
	 */
	public Boolean synchroniseImages(HttpClient httpClient, ProgressDialog progressDialog, String lang) 
	{
		Boolean ret = false;
	  Integer versionType;
	  String myPath = ApplConstants.DB_PATH + "/iliver.db";
	  
	  	try 
	  	{
	  		currentDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	  		
	  	  if(currentDatabase != null)
	  	  {
	    	if(this.ImageVersions != null)
	    	{
				for(int i = 0 ; i < this.ImageVersions.length ; i ++)
				{ 
					// The database is reopened for every image
					this.close();
					currentDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
					Cursor cursor = currentDatabase.rawQuery("SELECT versionNumber FROM " + this.TABLE_NAME_IMAGES + " WHERE idImage = " + this.ImageVersions[i].itemNbr.toString(), null);
					versionType = this.VERSION_EQUAL;
	
					if(cursor.getCount() == 0)
					{
						versionType = this.VERSION_NEW;
					}
					else
					{
						cursor.moveToFirst();
						// versionType stays VERSION_EQUAL when the local version is equal to or
						// higher than the server's.
						if(this.ImageVersions[i].itemVersion.compareTo(cursor.getInt(0)) > 0) versionType = this.VERSION_UPDATE;
					}
					
					if(versionType != this.VERSION_EQUAL) synchroniseOneImage(httpClient, progressDialog, versionType, this.ImageVersions[i].itemNbr, lang);
					
					cursor.close();
				}
	    	}
	  	  }
			this.close();
	
			
			ret = true;
		}
		catch (Exception e) {Log.e("DataBaseHelper.java - synchroniseImages", e.getMessage());}
		
		return ret;
	}
	
	/**
	 * Downloads one image record, writes its ImageApproved row and then fetches the picture file
	 * if it is missing; each image handled to the end advances the progress dialog once.
	 */
	private void synchroniseOneImage(HttpClient httpClient, ProgressDialog progressDialog, Integer versionType, Integer index, String lang) 
	{
	  InputStream is = null;
	  String result = null;
	  
		try 
		{
			String myStringURL = "https://www.cms-content.example/cmsv2/Json/JSONGetImage/" + index.toString() + "?lang=" + lang;
			
		    HttpGet request = new HttpGet(myStringURL);
		    HttpResponse response = httpClient.execute(request);
		    is = response.getEntity().getContent();
		    if(is != null) result = iLiverUtils.convertInputStreamToString(is);
		    
		    if(result != null)
		    {
		    	String JsonData = iLiverUtils.FilterJsonData(result);
		    	try
		    	{
		    		JSONObject jsonObject = new JSONObject(JsonData);
		            JSONArray jsonArray = jsonObject.getJSONArray("Image");
		            JSONObject oneObject = jsonArray.getJSONObject(0);

					ImageRec rec = new ImageRec();

					rec.idImage = oneObject.getInt("idImage");
					rec.image = oneObject.getString("image");
					rec.legend = oneObject.getString("legend");
					rec.versionNumber = oneObject.getInt("VersionNumber");
					rec.position = oneObject.getInt("Position");
					rec.state = oneObject.getInt("state");
					rec.idDisease = oneObject.getInt("IdDisease");
					
					rec.typeImage = oneObject.getInt("typeImage");
					rec.otherIdReference = oneObject.getInt("otherIdReference");
					rec.imgOrientation = oneObject.getInt("imgOrientation");
					rec.imgTable = oneObject.getInt("imgTable");

			    	String CreationDate = oneObject.getString("CreationDate");
			    	String ChangeDate = oneObject.getString("ChangeDate");
			    	String CreatorId = oneObject.getString("CreatorId");
			    	String ModifierId = oneObject.getString("ModifierId");
					String OriginalName = oneObject.getString("originalName");
					String OriginalPath = oneObject.getString("originalPath");
			    	
						// Images have no search rows; only the table is written.
						if(versionType == this.VERSION_UPDATE)
						{
							String SQLQuery = "UPDATE " +
									this.TABLE_NAME_IMAGES + 
									" SET " + "idImage = ?" +
									", " + "image = ?" + 
									", " + "legend = ?" + 
									", " + "state = ?" + 
									", " + "typeImage = ?" + 
									", " + "otherIdReference = ?" + 
									", " + "imgOrientation = ?" + 
									", " + "imgTable = ?" + 
									", " + "versionNumber = ?" + 
									", " + "position = ?" + 
									", " + "originalName = ?" + 
									", " + "originalPath = ?" + 
									", " + "creationDate = ?" + 
									", " + "changeDate = ?" + 
									", " + "creatorId = ?" + 
									", " + "modifierId = ?" + 
									", " + "idDisease = ?" + 
									" WHERE idImage = " +
									index.toString();
				    		currentDatabase.execSQL(SQLQuery, new Object[] {
				    				rec.idImage.toString(),
				    				rec.image,
				    				rec.legend,
				    				rec.state.toString(),
				    				rec.typeImage.toString(),
				    				rec.otherIdReference.toString(),
				    				rec.imgOrientation.toString(),
				    				rec.imgTable.toString(),
				    				rec.versionNumber.toString(),
				    				rec.position.toString(),
				    				OriginalName,
				    				OriginalPath,
				    				CreationDate,
				    				ChangeDate,
				    				CreatorId,
				    				ModifierId,
				    				rec.idDisease.toString() });
						}
			    		else if(versionType == this.VERSION_NEW)
			    		{
			    		String SQLInsert =
			    			"INSERT INTO " +
									this.TABLE_NAME_IMAGES + 
									"(" + 
									"idImage, " +
									"image, " + 
									"legend, " + 
									"state, " + 
									"typeImage, " + 
									"otherIdReference, " + 
									"imgOrientation, " + 
									"imgTable, " + 
									"versionNumber, " + 
									"position, " + 
									"idDisease, " + 
									"creationDate, " + 
									"changeDate, " + 
									"creatorId, " + 
									"modifierId, " + 
									"originalName, " +
									"originalPath" + 
									") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			    		currentDatabase.execSQL(SQLInsert, new Object[] {
			    				rec.idImage.toString(),
			    				rec.image,
			    				rec.legend,
			    				rec.state.toString(),
			    				rec.typeImage.toString(),
			    				rec.otherIdReference.toString(),
			    				rec.imgOrientation.toString(),
			    				rec.imgTable.toString(),
			    				rec.versionNumber.toString(),
			    				rec.position.toString(),
			    				rec.idDisease.toString(),
			    				CreationDate,
			    				ChangeDate,
			    				CreatorId,
			    				ModifierId,
			    				OriginalName,
			    				OriginalPath });
			    		
			    		}
			    		
			    		
			    		// Download the picture itself if it is not stored locally yet; a broken download
			    		// leaves no file, so it is fetched again later
			    		File imagesDir = new File(ApplConstants.applicationDataFile + "/images/");
			    		// An existing file of the same name is kept, so an update that keeps the
			    		// file name does not fetch the picture again.
			    		File diskFile = new File(imagesDir, rec.image);
			    		if(!diskFile.exists() && isInsideFolder(imagesDir, diskFile))
			    		{
			    			String strFullPath = "https://www.cms-content.example/cmsv2/PicturesApproved/" + rec.image;
			    			HttpGet req = new HttpGet(strFullPath);
			    			// A failed request here throws to the outer catch, which logs it and
			    			// skips the progress step; a failure while copying deletes the file so
			    			// a later run fetches it again.
			    			HttpResponse httpResponse = httpClient.execute(req);
			    			try
			    			{
			    				InputStream inputStream = new BufferedInputStream(httpResponse.getEntity().getContent(), 16384);
			    				OutputStream output = new FileOutputStream(diskFile);
			    		 
			    		        byte data[] = new byte[1024];
			    		        int count;
			    		        while ((count = inputStream.read(data)) > 0) 
			    		        {
			    		            output.write(data, 0, count);
			    		        }
			    		        output.close();
			    			}
			    			catch (Exception e) {diskFile.delete(); Log.e("DataBaseHelper.java - synchroniseOneImage", e.getMessage());}
			    		}
					
						this.IncrementProgressBar(progressDialog);
					
			    }
		    	catch(Exception e)
		    	{
		    		Log.e("DataBaseHelper.java - synchroniseOneImage", e.getMessage());
		    	}
		    }
		}
		catch (ClientProtocolException e) {}
		catch (IOException e) {Log.e("DataBaseHelper.java - synchroniseOneImage", e.getMessage());}

	}

	
	public Boolean synchroniseSpecificMeasures(HttpClient httpClient, ProgressDialog progressDialog, String lang) 
	{
		Boolean ret = false;
	  Integer versionType;
	  String myPath = ApplConstants.DB_PATH + "/iliver.db";
	  
	  	try 
	  	{
	  		currentDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	  		
	  		if(currentDatabase != null)
	  		{
				if(this.SpecificMeasureVersions != null)
				{
					for(int i = 0 ; i < this.SpecificMeasureVersions.length ; i ++)
					{
						// Same version rule as the other synchronise methods: no row inserts, a
						// larger server version updates, anything else is skipped.
						Cursor cursor = currentDatabase.rawQuery("SELECT versionNumber FROM " + this.TABLE_NAME_SPECIFIC_MEASURE + 
								" WHERE idSpecificMeasureApproved = " + this.SpecificMeasureVersions[i].itemNbr.toString(), null);
	
						versionType = this.VERSION_EQUAL;
						
						if(cursor.getCount() == 0)
						{
							versionType = this.VERSION_NEW;
						}
						else
						{
							cursor.moveToFirst();
							if(this.SpecificMeasureVersions[i].itemVersion.compareTo(cursor.getInt(0)) > 0) versionType = this.VERSION_UPDATE;
						}
						
						if(versionType != this.VERSION_EQUAL) this.synchroniseOneSpecificMeasure(httpClient, progressDialog, versionType, this.SpecificMeasureVersions[i].itemNbr, lang);
						
						cursor.close();
					}
				}
	    	}
			this.close();
	
			
			ret = true;
		}
		catch (Exception e) {Log.e("DataBaseHelper.java - synchronisepecificMeasures", e.getMessage());}
	
		return ret;
	}

	
	/**
	 * Downloads one specific measure and writes its table row and its search row under the
	 * Specific Measures section and the measure's disease; the text joins name, short description,
	 * indications and precautions in the order populateFTS3Search uses.
	 */
	private void synchroniseOneSpecificMeasure(HttpClient httpClient, ProgressDialog progressDialog, Integer versionType, Integer index, String lang) 
	{
	  InputStream is = null;
	  String result = null;
	  
		try 
		{
			String myStringURL = "https://www.cms-content.example/cmsv2/Json/JSONGetSpecificMeasure/" + index.toString() + "?lang=" + lang;
			
		    HttpGet request = new HttpGet(myStringURL);  
		    HttpResponse response = httpClient.execute(request);  
		    is = response.getEntity().getContent();  
		    if(is != null) result = iLiverUtils.convertInputStreamToString(is);  
		    
		    if(result != null)
		    {
		    	String JsonData = iLiverUtils.FilterJsonData(result);
		    	try
		    	{
		    		JSONObject jsonObject = new JSONObject(JsonData);
		            JSONArray jsonArray = jsonObject.getJSONArray("SpecificMeasure");
		            JSONObject oneObject = jsonArray.getJSONObject(0);
		            
					SpecificMeasureRec measure = new SpecificMeasureRec();
	
					measure.idSpecificMeasureApproved = oneObject.getInt("idSpecificMeasureApproved");
					measure.name = oneObject.getString("name");
					measure.shortDescriptionText = oneObject.getString("shortDescriptionText");
					measure.indicationsText = oneObject.getString("indicationsText");
					measure.precautionsText = oneObject.getString("precautionsText");
					measure.versionNumber = oneObject.getInt("VersionNumber");
					measure.position = oneObject.getInt("Position");
					measure.idDisease = oneObject.getInt("IdDisease");
	
			    	String CreationDate = oneObject.getString("CreationDate");
			    	String ChangeDate = oneObject.getString("ChangeDate");
			    	String CreatorId = oneObject.getString("CreatorId");
			    	String ModifierId = oneObject.getString("ModifierId");
			    	
			    	if(versionType == this.VERSION_UPDATE)
			    	{
						String SQLQuery = "UPDATE " +
								this.TABLE_NAME_SPECIFIC_MEASURE + 
								" SET " + "idSpecificMeasureApproved = ?" +
								", " + "name = ?" + 
								", " + "shortDescriptionText = ?" + 
								", " + "indicationsText = ?" + 
								", " + "precautionsText = ?" + 
								", " + "versionNumber = ?" + 
								", " + "position = ?" + 
								", " + "creationDate = ?" + 
								", " + "changeDate = ?" + 
								", " + "creatorId = ?" + 
								", " + "modifierId = ?" + 
								", " + "idDisease = ?" + 
								" WHERE idSpecificMeasureApproved = " +
								index.toString();
			    		currentDatabase.execSQL(SQLQuery, new Object[] {
			    				measure.idSpecificMeasureApproved.toString(),
			    				measure.name,
			    				measure.shortDescriptionText,
			    				measure.indicationsText,
			    				measure.precautionsText,
			    				measure.versionNumber.toString(),
			    				measure.position.toString(),
			    				CreationDate,
			    				ChangeDate,
			    				CreatorId,
			    				ModifierId,
			    				measure.idDisease.toString() });
			    		
								String name  = iLiverUtils.replaceSignInHtml(measure.name, "'", "&#39;");
								String content = name + measure.shortDescriptionText + measure.indicationsText + measure.precautionsText;
			    			UpdateOneFTS3Record(progressDialog, measure.idDisease.toString(), FTS3Type_SpecificMeasure, measure.idSpecificMeasureApproved.toString(), Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Specific_Measures), name, content);
							
			    	}
			    	else if(versionType == this.VERSION_NEW)
			    	{
			    		String SQLInsert =
			    			"INSERT INTO " +
									this.TABLE_NAME_SPECIFIC_MEASURE + 
									"(" + 
									"idSpecificMeasureApproved, " +
									"name, " + 
									"shortDescriptionText, " + 
									"indicationsText, " + 
									"precautionsText, " + 
									"versionNumber, " + 
									"position, " + 
									"idDisease, " + 
									"creationDate, " + 
									"changeDate, " + 
									"creatorId, " + 
									"modifierId" + 
									") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";	
			    		currentDatabase.execSQL(SQLInsert, new Object[] {
			    				measure.idSpecificMeasureApproved.toString(),
			    				measure.name,
			    				measure.shortDescriptionText,
			    				measure.indicationsText,
			    				measure.precautionsText,
			    				measure.versionNumber.toString(),
			    				measure.position.toString(),
			    				measure.idDisease.toString(),
			    				CreationDate,
			    				ChangeDate,
			    				CreatorId,
			    				ModifierId });
			    		
								String name  = iLiverUtils.replaceSignInHtml(measure.name, "'", "&#39;");
								String content = name + measure.shortDescriptionText + measure.indicationsText + measure.precautionsText;
	
			    		InsertOneFTS3Record(progressDialog, measure.idDisease.toString(), FTS3Type_SpecificMeasure, measure.idSpecificMeasureApproved.toString(), Integer.toString(ApplConstants.Disease_Chapter_Management_Therapy_Specific_Measures), name, content);
			    		
			    	}
			    }
		    	catch(Exception e)
		    	{
		    		e.printStackTrace();
		    	}
		    }
		}
		catch (ClientProtocolException e) {}
		catch (IOException e) {Log.e("DataBaseHelper.java - synchroniseOneSpecificMeasure", e.getMessage());}

	}

	
public Boolean synchroniseScores(HttpClient httpClient, ProgressDialog progressDialog, String lang) 
{
	Boolean ret = false;
  Integer versionType;
  String myPath = ApplConstants.DB_PATH + "/iliver.db";
  
  	try 
  	{
  		currentDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
  		
  		  if(currentDatabase != null)
  		  {
				if(this.ScoreVersions != null)
				{
					for(int i = 0 ; i < this.ScoreVersions.length ; i ++) 
					{
						// Same version rule, applied to ScoreVersions; scores fetched here are
						// indexed with no disease id.
						Cursor cursor = currentDatabase.rawQuery("SELECT versionNumber FROM " + this.TABLE_NAME_SCORES + 
								" WHERE idScore = " + this.ScoreVersions[i].itemNbr.toString(), null);
	
						versionType = this.VERSION_EQUAL;
						
						if(cursor.getCount() == 0)
						{
							versionType = this.VERSION_NEW;
						}
						else
						{
							cursor.moveToFirst();
							if(this.ScoreVersions[i].itemVersion.compareTo(cursor.getInt(0)) > 0) versionType = this.VERSION_UPDATE;
						}
						
						if(versionType != this.VERSION_EQUAL) synchroniseOneScore(httpClient, progressDialog, versionType, this.ScoreVersions[i].itemNbr, lang);
						
						cursor.close();
					}
				}
  		  }
			this.close();
	
			
			ret = true;
	}
	catch (Exception e) {Log.e("DataBaseHelper.java - synchroniseScores", e.getMessage());}
	
	return ret;
}


///////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////
    private void synchroniseOneScore(HttpClient httpClient, ProgressDialog progressDialog, Integer behaviour, Integer scoreID, String lang)
    {
    		try
			{
				String 		newScoreData;
		    	String 		jsonUrlData; 

		    	// Compile the URL to be read
		    	jsonUrlData = "https://www.hepatoinfo.example/cmsv2/Json/JSONGetScore/" + scoreID.toString() + "?lang=" + lang;
		    	
		        // Only the first element of the response's Score array is used.
		        HttpGet httpRequest = new HttpGet(jsonUrlData);
		        HttpResponse response = httpClient.execute(httpRequest);
		        
		        HttpEntity httpentity = response.getEntity();
		        InputStream is = httpentity.getContent();
		       
		        newScoreData = null;
		       
		        if (is != null) {
		        	newScoreData = iLiverUtils.convertInputStreamToString(is);
		        }
		        
		        if (newScoreData != null)
		        {
		        	newScoreData = iLiverUtils.FilterJsonData(newScoreData);
				    try
				    {
				    	JSONObject json = new JSONObject(newScoreData);
						JSONArray jsonArray = json.getJSONArray("Score");
						
						// Get the first and only element
						JSONObject jsonObject = jsonArray.getJSONObject(0);

						// Retrieve the values to be saved
						ScoreRec rec = new ScoreRec();
						rec.idScore = jsonObject.getInt("idScore");
						rec.description = jsonObject.getString("description");
						rec.reference = jsonObject.getString("reference");
						rec.scoreName = jsonObject.getString("scoreName");
						rec.versionNumber = jsonObject.getInt("VersionNumber");
						rec.position = jsonObject.getInt("Position");
						rec.isCalculable = jsonObject.getInt("isCalculable");
						String createDate = jsonObject.getString("CreationDate");
						String changeDate = jsonObject.getString("ChangeDate");
						String creatorId = jsonObject.getString("CreatorId");
						String modifierId = jsonObject.getString("ModifierId");
						
						String strSQL = null;
						if (behaviour == VERSION_UPDATE)
						{	
							strSQL = "UPDATE " + TABLE_NAME_SCORES + " SET idScore = ?" + 
										", description = ?, reference = ?" + 
										", scoreName = ?, versionNumber = ?" + 
										", position = ?, creationDate = ?" + 
										", changeDate = ?, creatorId = ?" + 
										", modifierId = ?, isCalculable = ?" + 
										" WHERE idScore = " + scoreID.toString();
							
							// The score's search row has no disease, so UpdateOneFTS3Record takes
							// its empty-disease branch and matches on type 2, the score id and
							// section 1.
							currentDatabase.execSQL(strSQL, new Object[] { rec.idScore.toString(), rec.description, rec.reference,
										rec.scoreName, rec.versionNumber.toString(), rec.position.toString(), createDate,
										changeDate, creatorId, modifierId, rec.isCalculable.toString() });
							
							String scName = iLiverUtils.replaceSignInHtml(rec.scoreName, "'", "&#39;");
							String fullDesc = scName + rec.description + rec.reference;
							UpdateOneFTS3Record(progressDialog, "", FTS3Type_Score, rec.idScore.toString(), Integer.toString(1), scName, fullDesc);
						}
						else
						{
							if (behaviour == VERSION_NEW)
							{	strSQL = "INSERT INTO " + TABLE_NAME_SCORES + 
												   "(idScore, description, reference, scoreName, versionNumber, position, isCalculable, creationDate, changeDate, creatorId, modifierId)" +
												   " VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	
								// The INSERT column list is in a different order from the
								// UPDATE's, but each statement matches its own value array.
								currentDatabase.execSQL(strSQL, new Object[] { rec.idScore.toString(), rec.description, rec.reference,
												   rec.scoreName, rec.versionNumber.toString(), rec.position.toString(), rec.isCalculable.toString(),
												   createDate, changeDate, creatorId, modifierId });
							
								String scName = iLiverUtils.replaceSignInHtml(rec.scoreName, "'", "&#39;");
								String fullDesc = scName + rec.description + rec.reference;
								InsertOneFTS3Record(progressDialog, "", FTS3Type_Score, rec.idScore.toString(), Integer.toString(1), scName, fullDesc);
							}
						}				
				    }
				    catch (Exception e)
				    {
					    e.printStackTrace();
				    }
		        } 
			}
			catch (ClientProtocolException e)
			{
			}
			catch (IOException e)
			{
		        Log.e("DataBaseHelper.java - synchroniseOneScore", e.getMessage());
			}
    }

///////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////
	public Boolean synchroniseLinksOfInterest(HttpClient httpClient, String lang)
	{
		Boolean bRet = false;
		
		try
		{	
			Integer currentVersion;
			
			currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			
			if (currentDatabase != null)
			{	if (LinkOfInterestVersions != null)
				{
					for (int i = 0; i < LinkOfInterestVersions.length; i++)
					{
						// Check if this record exists
						String strSQL = "SELECT versionNumber FROM " + TABLE_NAME_LINK_INTEREST + " WHERE idLinkOfInterestApproved = " + LinkOfInterestVersions[i].itemNbr.toString();
						// Same version rule: no row inserts, a larger server version updates,
						// anything else is skipped.
						Cursor cursor = currentDatabase.rawQuery(strSQL, null);
						currentVersion = VERSION_EQUAL;
						if (cursor.getCount() == 0)
						{
							currentVersion = VERSION_NEW;
						}
						else
						{	cursor.moveToFirst();
							if (LinkOfInterestVersions[i].itemVersion.compareTo(cursor.getInt(0)) > 0)
							{
								currentVersion = VERSION_UPDATE;
							}
						}
						
						if (currentVersion != VERSION_EQUAL)
						{
							synchroniseOneLinkOfInterest(httpClient, currentVersion, LinkOfInterestVersions[i].itemNbr, lang);
						}
						cursor.close();
					}
				}
			}
			
			this.close();
			bRet = true;
		}
		catch (Exception e)
		{
	    	Log.e("DataBaseHelper.java - synchroniseLinksOfInterest", e.getMessage());
		}
		
		return bRet;
	}
	
	
	/**
	 * Downloads one link of interest and inserts or updates its row; links have no search rows. A
	 * state other than VERSION_UPDATE or VERSION_NEW writes nothing.
	 */
	private void synchroniseOneLinkOfInterest(HttpClient httpClient, Integer behaviour, Integer linkID, String lang)
	{
		try
		{	String newLinkOfInterest;
	    	String jsonUrlData; 

	    	// Compile the URL to be read
	    	jsonUrlData = "https://www.hepatoinfo.example/cmsv2/Json/JSONGetLinkOfInterest/" + linkID.toString() + "?lang=" + lang;

	        HttpGet httpRequest = new HttpGet(jsonUrlData);
	        HttpResponse response = httpClient.execute(httpRequest);
	        
	        HttpEntity httpentity = response.getEntity();
	        InputStream is = httpentity.getContent();
	       
	        newLinkOfInterest = null;
	       
	        if (is != null)
	        	newLinkOfInterest = iLiverUtils.convertInputStreamToString(is);
	        
	        if (newLinkOfInterest != null)
	        {
		    	newLinkOfInterest = iLiverUtils.FilterJsonData(newLinkOfInterest);
			    try
			    {
					JSONObject json = new JSONObject(newLinkOfInterest);
			         
					JSONArray jsonArray = json.getJSONArray("LinkOfInterest");
					
					// Get the first and only element
					JSONObject jsonObject = jsonArray.getJSONObject(0);

					// Retrieve the values to be saved
					LinkOfInterestRec rec = new LinkOfInterestRec();
					rec.idLinkOfInterestApproved = jsonObject.getInt("idLinkOfInterestApproved");
					rec.url = jsonObject.getString("url");
					rec.urlDescription = jsonObject.getString("urlDescription");
					rec.urlText = jsonObject.getString("urlText");
					rec.versionNumber = jsonObject.getInt("VersionNumber");
					rec.position = jsonObject.getInt("Position");
					rec.idDisease = jsonObject.getInt("IdDisease");
					String createDate = jsonObject.getString("CreationDate");
					String changeDate = jsonObject.getString("ChangeDate");
					String creatorId = jsonObject.getString("CreatorId");
					String  modifierId = jsonObject.getString("ModifierId");
					
					String strSQL = null;
					if (behaviour == VERSION_UPDATE)
					{	
						strSQL = "UPDATE " + TABLE_NAME_LINK_INTEREST + " SET idLinkOfInterestApproved = ?" + 
									", url = ?, urlDescription = ?" + 
									", urlText = ?, versionNumber = ?" + 
									", position = ?, creationDate = ?" + 
									", changeDate = ?, creatorId = ?" + 
									", modifierId = ?, idDisease = ?" + 
									" WHERE idLinkOfInterestApproved = " + linkID.toString();
						
						// The WHERE uses the requested id, while the SET may give the row the id
						// and disease from the response.
						currentDatabase.execSQL(strSQL, new Object[] { rec.idLinkOfInterestApproved.toString(), rec.url, rec.urlDescription,
									rec.urlText, rec.versionNumber.toString(), rec.position.toString(), createDate,
									changeDate, creatorId, modifierId, rec.idDisease.toString() });
					}
					else
					{
						if (behaviour == VERSION_NEW)
						{	strSQL = "INSERT INTO " + TABLE_NAME_LINK_INTEREST + 
											   "(idLinkOfInterestApproved, url, urlDescription, urlText, versionNumber, position, idDisease, creationDate, changeDate, creatorId, modifierId)" +
											   " VALUES(?,?,?,?,?,?,?,?,?,?,?)";
							currentDatabase.execSQL(strSQL, new Object[] { rec.idLinkOfInterestApproved.toString(), rec.url, rec.urlDescription,
											   rec.urlText, rec.versionNumber.toString(), rec.position.toString(),
											   rec.idDisease.toString(), createDate, changeDate, creatorId, modifierId });
						}
					}				
			    }
			    catch (Exception e)
			    {
				    e.printStackTrace();
			    }
	        } 			
		}
		catch (ClientProtocolException e)
		{
		}
		catch (IOException e)
		{
	        Log.e("DataBaseHelper.java - synchroniseOneLinkOfInterest", e.getMessage());
		}
	}


	public Boolean synchroniseDifferentialDiagnosis(HttpClient httpClient, String lang)
	{
		Boolean bRet = false;
		
		try
		{	
			Integer currentVersion;
			
			currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			
			if (currentDatabase != null)
			{	if (DifferentialDiagnosisVersions != null)
				{
					for (int i = 0; i < DifferentialDiagnosisVersions.length; i++)
					{
						// Check if this record exists
						String strSQL = "SELECT versionNumber FROM " + TABLE_NAME_DIFFERENTIAL_DIAGNOSIS + " WHERE idDifferentialDiagnosisUrlApproved = " + 
												DifferentialDiagnosisVersions[i].itemNbr.toString();
						// Same version rule as the other synchronise methods, applied to
						// DifferentialDiagnosisVersions.
						Cursor cursor = currentDatabase.rawQuery(strSQL, null);
						currentVersion = VERSION_EQUAL;
						if (cursor.getCount() == 0)
						{
							currentVersion = VERSION_NEW;
						}
						else
						{	cursor.moveToFirst();
							if (DifferentialDiagnosisVersions[i].itemVersion.compareTo(cursor.getInt(0)) > 0)
							{
								currentVersion = VERSION_UPDATE;
							}
						}
						
						if (currentVersion != VERSION_EQUAL)
						{
							synchroniseOneDifferentialDiagnosis(httpClient, currentVersion, DifferentialDiagnosisVersions[i].itemNbr, lang);
						}
						cursor.close();
					}
				}
			}
			
			this.close();
			bRet = true;
		}
		catch (Exception e)
		{
	    	Log.e("DataBaseHelper.java - synchroniseDifferentialDiagnosis", e.getMessage());
		}
		
		return bRet;
	}

	
	/**
	 * Downloads one differential-diagnosis link and inserts or updates its row; these links have
	 * no search rows either.
	 */
	private void synchroniseOneDifferentialDiagnosis(HttpClient httpClient, Integer behaviour, Integer linkID, String lang)
	{
		try
		{	String newDiffrentialDiagnosis;
	    	String jsonUrlData; 

	    	// Compile the URL to be read
	    	jsonUrlData = "https://www.hepatoinfo.example/cmsv2/Json/JSONGetDifferentialDiagnosisUrl/" + linkID.toString() + "?lang=" + lang;

	        HttpGet httpRequest = new HttpGet(jsonUrlData);
	        HttpResponse response = httpClient.execute(httpRequest);
	        
	        HttpEntity httpentity = response.getEntity();
	        InputStream is = httpentity.getContent();
	       
	        newDiffrentialDiagnosis = null;
	       
	        if (is != null)
	        	newDiffrentialDiagnosis = iLiverUtils.convertInputStreamToString(is);

	        if (newDiffrentialDiagnosis != null)
			{
				newDiffrentialDiagnosis = iLiverUtils.FilterJsonData(newDiffrentialDiagnosis);
			    try
			    {
					JSONObject json = new JSONObject(newDiffrentialDiagnosis);
			         
					JSONArray jsonArray = json.getJSONArray("DifferentialDiagnosisUrl");
					
					// Get the first and only element
					JSONObject jsonObject = jsonArray.getJSONObject(0);

					// Retrieve the values to be saved
					DifferentialDiagnosisRec rec = new DifferentialDiagnosisRec();
					rec.idDifferentialDiagnosisUrlApproved = jsonObject.getInt("idDifferentialDiagnosisUrlApproved");
					rec.url = jsonObject.getString("url");
					rec.urlDescription = jsonObject.getString("urlDescription");
					rec.urlText = jsonObject.getString("urlText");
					rec.versionNumber = jsonObject.getInt("VersionNumber");
					rec.position = jsonObject.getInt("Position");
					rec.idDisease = jsonObject.getInt("IdDisease");
					String createDate = jsonObject.getString("CreationDate");
					String changeDate = jsonObject.getString("ChangeDate");
					String creatorId = jsonObject.getString("CreatorId");
					String  modifierId = jsonObject.getString("ModifierId");
					
					String strSQL = null;
					if (behaviour == VERSION_UPDATE)
					{	
						strSQL = "UPDATE " + TABLE_NAME_DIFFERENTIAL_DIAGNOSIS + " SET idDifferentialDiagnosisUrlApproved = ?" + 
									", url = ?, urlDescription = ?" + 
									", urlText = ?, versionNumber = ?" + 
									", position = ?, creationDate = ?" + 
									", changeDate = ?, creatorId = ?" + 
									", modifierId = ?, idDisease = ?" + 
									" WHERE idDifferentialDiagnosisUrlApproved = " + linkID.toString();
						
						currentDatabase.execSQL(strSQL, new Object[] { rec.idDifferentialDiagnosisUrlApproved.toString(), rec.url, rec.urlDescription,
									rec.urlText, rec.versionNumber.toString(), rec.position.toString(), createDate,
									changeDate, creatorId, modifierId, rec.idDisease.toString() });
					}
					else
					{
						if (behaviour == VERSION_NEW)
						{	strSQL = "INSERT INTO " + TABLE_NAME_DIFFERENTIAL_DIAGNOSIS + 
											   "(idDifferentialDiagnosisUrlApproved, url, urlDescription, urlText, versionNumber, position, idDisease, creationDate, changeDate, creatorId, modifierId)" +
											   " VALUES(?,?,?,?,?,?,?,?,?,?,?)";
							currentDatabase.execSQL(strSQL, new Object[] { rec.idDifferentialDiagnosisUrlApproved.toString(), rec.url, rec.urlDescription,
											   rec.urlText, rec.versionNumber.toString(), rec.position.toString(),
											   rec.idDisease.toString(), createDate, changeDate, creatorId, modifierId });
						}
					}				
			    }
			    catch (Exception e)
			    {
				    e.printStackTrace();
			    }
			}			
		}
		catch (ClientProtocolException e)
		{
		}
		catch (IOException e)
		{
	        Log.e("DataBaseHelper.java - synchroniseOneDifferentialTransplantation", e.getMessage());
		}
	}

///////////////////////////////////////////////////////////////////////////////
// Updates the transplantation by comparing the version number (versionNumber) with the server
// and returns the version number read from the server.
// If any step fails returns the local versionNumber
///////////////////////////////////////////////////////////////////////////////
	public Integer synchroniseTransplantation(HttpClient httpClient, ProgressDialog pd, Integer versionNumber, Integer versionCount, String lang)
	{
		if (TransplantationVersions != null)
		{	
			// Only the first transplantation version entry is used; getSynchroAllVersions creates
			// that array only with at least one entry. Its version is returned whether or not a
			// download happens.
			Integer newVersion = TransplantationVersions[0].itemVersion;
			
			try
			{
				// Update the local DB if the server version is newer or versionCount is 0
				Integer currentVersion = VERSION_EQUAL;
				// Example: local 3 and server 5 download; local 5 and server 5 with versionCount 1
				// skip it; versionCount 0 downloads whatever the versions are. A server version
				// lower than versionNumber does not download, and that lower value is returned.
				if ((TransplantationVersions[0].itemVersion.compareTo(versionNumber) > 0) || (versionCount.compareTo(0) == 0))
				{
					currentVersion = VERSION_UPDATE;
				}
					
				if (currentVersion != VERSION_EQUAL)
				{
					// get the whole transplantation data from the server
					synchroniseOneTransplantation(httpClient, pd, currentVersion, 1, lang);
				}
			}
			catch (Exception e)
			{
		    	// synchroniseOneTransplantation rethrows IO failures as RuntimeException, and
		    	// other runtime errors also land here, so the caller gets its own versionNumber
		    	// back.
		    	Log.e("DataBaseHelper.java - synchroniseTransplantation", e.getMessage());
		    	return versionNumber;
			}
			
			return newVersion;
		}
		
		return versionNumber;
	}

	
	/**
	 * Downloads the transplantation document, stores the raw response in OtherElement, deletes the
	 * cached serialized files, reloads the static transplantation fields from the stored JSON and
	 * indexes them again. ClientProtocolException is an IOException, so every IO failure is logged
	 * and rethrown.
	 */
	private void synchroniseOneTransplantation(HttpClient httpClient, ProgressDialog progressDialog, Integer behaviour, Integer otherElementID, String lang)
	{
		try
		{	String 			newTransplantationData;
	    	String 			jsonUrlData; 

	    	// Compile the URL to be read
	    	jsonUrlData = "https://www.hepatoinfo.example/cmsv2/Json/JSONGetOtherElement2/" + otherElementID.toString() + "?lang=" + lang;

	        HttpGet httpRequest = new HttpGet(jsonUrlData);
	        HttpResponse response = httpClient.execute(httpRequest);
	        
	        HttpEntity httpentity = response.getEntity();
	        InputStream is = httpentity.getContent();
	       
	        newTransplantationData = null;
	       
	        if (is != null)
	        	newTransplantationData = iLiverUtils.convertInputStreamToString(is);
	        
	        if (newTransplantationData != null)
	        {
				currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				
				if (currentDatabase != null)
				{	// Check if this record exists
					// With at least one OtherElement row, the document replaces the row with this
					// id; an empty table gets a new row. COUNT(*) returns one row, so the count
					// test always runs.
					String strSQL = "SELECT COUNT(*) FROM " + TABLE_NAME_OTHER_ELEMENT;
					Cursor cursor = currentDatabase.rawQuery(strSQL, null);
					
					// Now one transplantation record has to be added (or updated)
					Boolean dataAlreadyExists = true;
					if (cursor.getCount() > 0)
					{
						cursor.moveToFirst();
						if (cursor.getInt(0) > 0)
						{
							strSQL = "UPDATE " + TABLE_NAME_OTHER_ELEMENT + " SET idOtherElement = ?" + 
									", otherElementData = ? WHERE idOtherElement = " + otherElementID.toString();
							// The response is stored unfiltered; InitTransplantationFromJason
							// applies FilterJsonData when it reads it back.
							currentDatabase.execSQL(strSQL, new Object[] { otherElementID.toString(), newTransplantationData });
						}
						else
						{
							dataAlreadyExists = false;
							strSQL = "INSERT INTO " + TABLE_NAME_OTHER_ELEMENT + "(idOtherElement, otherElementData)" +
									" VALUES(?,?)";
							currentDatabase.execSQL(strSQL, new Object[] { otherElementID.toString(), newTransplantationData });
						}
					}
					cursor.close();

					// Delete the local transplantation files to let them be read again when loading the transplantation data
					iLiverUtils.deleteOneLocalFile("transmain.file");
					iLiverUtils.deleteOneLocalFile("transscores.file");
					iLiverUtils.deleteOneLocalFile("transcomp0.file");
					iLiverUtils.deleteOneLocalFile("transcomp1.file");
					iLiverUtils.deleteOneLocalFile("transcomp2.file");
					iLiverUtils.deleteOneLocalFile("transcomp3.file");
					iLiverUtils.deleteOneLocalFile("transcomp4.file");
					iLiverUtils.deleteOneLocalFile("transcomp5.file");
					iLiverUtils.deleteOneLocalFile("transcomp6.file");
					iLiverUtils.deleteOneLocalFile("transcomp7.file");
					iLiverUtils.deleteOneLocalFile("transcomp8.file");
					iLiverUtils.deleteOneLocalFile("transdrugs.file");
					iLiverUtils.deleteOneLocalFile("translinks.file");
					iLiverUtils.deleteOneLocalFile("transimages.file");
					
					// Retrieve all data once again to refresh the local file
					GetTransplantation(progressDialog);
					
					// populate FTS3
					if (dataAlreadyExists)
					{
						populateFTS3SearchTransplantation(progressDialog, VERSION_UPDATE);
					}
					else
					{
						populateFTS3SearchTransplantation(progressDialog, VERSION_NEW);
					}
				}
					
				// Closes the handle opened above, after GetTransplantation and the index writes
				// have used it.
				this.close();
	        } 		
		}
		catch (IOException e)
		{
	        Log.e("DataBaseHelper.java - synchroniseOneTransplantation", e.getMessage());
	        // Passed on so that synchroniseTransplantation keeps the local version number
	        throw new RuntimeException(e);
		}
	}

	
	
///////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Both callbacks are empty: the tables come from the file copyDataBase writes and from the
     * synchronise methods, not from SQLiteOpenHelper's create or upgrade steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
