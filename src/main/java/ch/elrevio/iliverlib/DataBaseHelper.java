package ch.elrevio.iliverlib;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the SQLite table and column names plus zero-based cursor indexes; each COL_ constant pairs
 * with the NUM_ constant after it, and both must change together.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

  /**
   * Item type codes are strings, not ints, so compare them with equals(); == checks identity, not
   * content. The six codes must stay distinct for the types to be told apart.
   */
  public static final String FTS3Type_Disease = "1";
  public static final String FTS3Type_Score = "2";
  public static final String FTS3Type_Drug = "3";
  public static final String FTS3Type_SpecificMeasure = "4";
  public static final String FTS3Type_LinksOfInterest = "5";
  public static final String FTS3Type_Complication = "6";

  /**
   * These arrays are static, so every instance of the helper shares them. They stay null until
   * something assigns them, so a reader has to check for null before taking their length.
   */
  public static VersionRec[] DiseaseVersions;
  public static VersionRec[] DifferentialDiagnosisVersions;
  public static VersionRec[] ImageVersions;
  public static VersionRec[] DrugVersions;
  public static VersionRec[] LinkOfInterestVersions;

  // Diseases table
  
  private static final String COL_DISEASES_IDDISEASE = "idDiseaseApproved";
  /**
   * Each NUM_ value is the zero-based position of its column in a cursor, so it must match the
   * order in which the columns are selected. With all 47 diseases columns selected in this order,
   * idDiseaseApproved is at 0 and parentID at 46. A query that selects only diseaseName and
   * definitionText returns them at 0 and 1, not 1 and 2. Inserting a column in the middle shifts
   * every later index by one.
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
  /**
   * SQLite matches column names in SQL text without regard to case, so creatorID resolves whether
   * it is written creatorID or creatorId. Comparing these strings in Java does respect case.
   */
  private static final String COL_DISEASES_CREATORID = "creatorID";
  private static final int NUM_DISEASES_CREATORID = 34;
  private static final String COL_DISEASES_MODIFIERID = "modifierID";
  private static final int NUM_DISEASES_MODIFIERID = 35;
  private static final String COL_DISEASES_VERSIONNUMBER = "versionNumber";
  private static final int NUM_DISEASES_VERSIONNUMBER = 36;
  private static final String COL_DISEASES_POSITION = "position";
  private static final int NUM_DISEASES_POSITION = 37;
  /**
   * The diseases row has its own image, originalName, originalPath and legend columns at 38 to 41.
   * These use the same names as columns in the images table, so a join of the two needs table
   * prefixes to tell them apart.
   */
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
  /**
   * Differs only in case from parentId in the parent disease table; SQLite treats both spellings
   * as the same identifier in SQL, but Java string comparison does not.
   */
  private static final String COL_DISEASES_PARENTID = "parentID";
  private static final int NUM_DISEASES_PARENTID = 46;

  // FTS3_table (table definition and return variables

  private static final String COL_FTS3_DISEASEID = "diseaseID";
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
  private static final int NUM_DISEASES_SCORES_IDSCORE = 0;
  private static final String COL_DISEASES_SCORES_IDDISEASE = "idDisease";
  private static final int NUM_DISEASES_SCORES_IDDISEASE = 1;

  // Scores table (table definition and return variables

  private static final String COL_SCORES_IDSCORE = "idScore";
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
   * Specific measures indexes skip 1, 2 and 4. NUM_SPECIFIC_MEASURE_INDICATIONSTEXT = 3 and
   * NUM_SPECIFIC_MEASURE_IDDISEASE = 5 therefore hold only when name and shortDescriptionText are
   * read at 1 and 2 and precautionsText at 4. modifierId, versionNumber and position have no index
   * here and must be looked up by name.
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
  private static final int NUM_OTHER_ELEMENT_IDOTHERELEMENT = 0;
  private static final String COL_OTHER_ELEMENT_DATA = "otherElementData";
  private static final int NUM_OTHER_ELEMENT_DATA = 1;

  // Parent disease table

  private static final String COL_PARENT_DISEASE_PARENTID = "parentId";
  private static final int NUM_PARENT_DISEASE_PARENTID = 0;
  private static final String COL_PARENT_DISEASE_NAME = "name";
  private static final int NUM_PARENT_DISEASE_NAME = 1;
  private static final String COL_PARENT_DISEASE_SHORTDESCRIPTION = "shortDescription";
  private static final int NUM_PARENT_DISEASE_SHORTDESCRIPTION = 2;
  private static final String COL_PARENT_DISEASE_DESCRIPTION = "description";
  private static final int NUM_PARENT_DISEASE_DESCRIPTION = 3;

  // Differential diagnosis table

  private static final String COL_DIFFERENTIAL_DIAGNOSIS_IDDIFFERENTIALDIAGNOSISURL = "idDifferentialDiagnosisUrlApproved";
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
  private static final String COL_SQLITE_SEQUENCE_SEQ = "seq";


}
