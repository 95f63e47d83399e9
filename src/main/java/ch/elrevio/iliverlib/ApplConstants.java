/*
 * Holds the app-wide constants that the rest of the program reads by static reference. They cover
 * storage file names and on-device directories, the database name and bundled content versions,
 * synchronisation and network timing values, and the integer codes that label languages, disease
 * and transplantation chapters, image types and scores. Static final primitives and strings are
 * compile-time constants, so they are inlined into the classes that use them, and a change takes
 * effect only in code recompiled against it. Three static fields are not final and start empty, so
 * other code must assign them before anything reads them.
 */
package ch.elrevio.iliverlib;

/**
 * Every member is static, so the class works only as a namespace and an instance carries no state.
 */
public class ApplConstants {
	public static final String CHANNEL_ID = "Channel_iLiver";
	public static final String SENDER_ID = "YOUR_SENDER_ID";
	
	public static final String IPHONEAPPID = "63";
	/**
	 * The value begins with ?q=, so it is a query part to append to a map URI, not a complete URI
	 * on its own.
	 */
	public static final String ADDRESS_GOOGLE_MAP = "?q=Example+1 Sample Street+1000 Sampletown";
	/**
	 * These are bare file names with no directory, so the caller must resolve them against a
	 * directory or asset folder.
	 */
	public static final String PARTNERS_JSON = "Partners.json";
	public static final String TEAMMEMBERS_JSON = "TeamMembers.json";
	
	/**
	 * This field is not final and starts empty, so code that reads it before another class assigns
	 * it gets an empty string.
	 */
	public static String Disease_Transplantation_Name = "";
	/**
	 * The language codes run 0 to 3 without gaps, so they can index a four-entry array, and a new
	 * language would take 4.
	 */
	public static final int LANGUAGE_ENGLISH = 0;
	public static final int LANGUAGE_SPANISH = 1;
	public static final int LANGUAGE_RUSSIAN = 2;
	public static final int LANGUAGE_CHINESE = 3;
	
	public static final String APP_NAME = "iLiver";
	public static final String UATRACKER = "YOUR_UA_TRACKER_ID";
	public static final String IMAGES_PATH = "images";
	public static final String OLD_IMAGES_PATH = "iliver";
	public static final String FILE_PATH = "/data/data/ch.elrevio.iliver/app_htmlnews";
	public static final String XML_PATH = "/data/data/ch.elrevio.iliver/app_contentxml";
	public static final String CONTENT_PATH = "/data/data/ch.elrevio.iliver/app_content";
	public static final String HTML_FILE_PATH = "file:///data/data/ch.elrevio.iliver/app_htmlnews";
	public static final String XML_FILE_PATH = "file:///data/data/ch.elrevio.iliver/app_contentxml";
	public static final String CONTENT_FILE_PATH = "file:///data/data/ch.elrevio.iliver/app_content";
	public static final String FAVORITES_LIST = "favorites.file";
	public static final String SEARCHES_LIST = "searches.file";
	
	/**
	 * TRANS_COMP0 to TRANS_COMP8 are nine numbered names, so "transcomp" + 3 + ".file" gives the
	 * same string as TRANS_COMP3.
	 */
	public static final String TRANS_MAIN = "transmain.file";
	public static final String TRANS_COMP0 = "transcomp0.file";
	public static final String TRANS_COMP1 = "transcomp1.file";
	public static final String TRANS_COMP2 = "transcomp2.file";
	public static final String TRANS_COMP3 = "transcomp3.file";
	public static final String TRANS_COMP4 = "transcomp4.file";
	public static final String TRANS_COMP5 = "transcomp5.file";
	public static final String TRANS_COMP6 = "transcomp6.file";
	public static final String TRANS_COMP7 = "transcomp7.file";
	public static final String TRANS_COMP8 = "transcomp8.file";
	public static final String TRANS_IMAGES = "transimages.file";
	public static final String TRANS_SCORES = "transscores.file";
	public static final String TRANS_LINKS = "translinks.file";
	public static final String TRANS_DRUGS = "transdrugs.file";

	/**
	 * This is a string, not a boolean, so a check must compare text, as in "true".equals(DEVMODE),
	 * and with the shipped value that check is false.
	 */
	public static final String DEVMODE = "false";
	public static final String DB_NAME = "iliver.db";
	/**
	 * The two fixed database directories differ only in the package directory. DB_PATH below is
	 * not final and starts empty, so the directory actually used is set at run time.
	 */
	public static final String DB_PATH_ILIVER = "/data/data/ch.elrevio.iliver/databases";
	public static final String DB_PATH_ILIVERTABLET = "/data/data/ch.elrevio.ilivertablet/databases";
	public static String DB_PATH = "";
	/**
	 * This field is also not final and stays empty until other code assigns it.
	 */
	public static String applicationDataFile = "";
	public static final String ASSETS_DB_FOLDER = "db";
	public static final String ASSETS_IMAGES_FOLDER = "images";
	/**
	 * These are boxed Integers above 127, which the Integer cache does not cover, so == against
	 * another Integer compares object identity. For example Integer.valueOf(611) ==
	 * INSTALLED_DB_VERSION can be false, so compare with equals or unbox to int first.
	 */
	public static final Integer INSTALLED_DB_VERSION = 611;
	public static final Integer INSTALLED_TRANSPLANTATION_VERSION = 198;
	
	/**
	 * These Long and Integer wrappers are not compile-time constants, so readers unbox them at run
	 * time, and their units are set by the code that uses them.
	 */
	public static final Long DAILY_SYNCHRO_INTERVAL = 24L;
	public static final Long MONTHLY_SYNCHRO_WARNING = 30L;
	/**
	 * The connection timeout is twice the wait timeout, 10000 against 5000.
	 */
	public static final Integer CONNECTION_TIMEOUT = 10000;
	public static final Integer WAIT_TIMEOUT = 5000;
	
	/**
	 * Top-level disease chapters are numbered 0 to 7. Each sub-chapter code below uses its parent
	 * chapter as the tens digit, so integer division by 10 gives the parent: 22 / 10 = 2
	 * (Diagnosis) and 63 / 10 = 6 (ManagementTherapy).
	 */
	public static final int Disease_Chapter_Definition = 0;
	public static final int Disease_Chapter_ClinicalPresentation = 1; 
	public static final int Disease_Chapter_Diagnosis = 2; 
	public static final int Disease_Chapter_DifferentialDiagnosis = 3;
	public static final int Disease_Chapter_Scores = 4;
	public static final int Disease_Chapter_ClinicalCourse = 5; 
	public static final int Disease_Chapter_ManagementTherapy = 6; 
	public static final int Disease_Chapter_LinksOfInterest = 7; 
	
	/**
	 * Only chapters 1, 2 and 6 have sub-chapter codes.
	 */
	public static final int Disease_Chapter_ClinicalPresentation_Symptoms = 11;
	public static final int Disease_Chapter_ClinicalPresentation_Physical_Findings = 12;
	public static final int Disease_Chapter_ClinicalPresentation_Chronology = 13;
	
	public static final int Disease_Chapter_Diagnosis_Generalities = 21;
	public static final int Disease_Chapter_Diagnosis_Laboratory = 22;
	public static final int Disease_Chapter_Diagnosis_Endoscopy = 23;
	public static final int Disease_Chapter_Diagnosis_Radiology = 24;
	public static final int Disease_Chapter_Diagnosis_Histology = 25;
	public static final int Disease_Chapter_Diagnosis_Other_Procedures = 26;
	
	public static final int Disease_Chapter_Management_Therapy_General_Measures = 61;
	public static final int Disease_Chapter_Management_Therapy_Specific_Measures = 62;
	public static final int Disease_Chapter_Management_Therapy_Drugs = 63;
	public static final int Disease_Chapter_Management_Therapy_Algorithms = 64;
	
	/**
	 * Image type codes run 1 to 21 without gaps. They are a separate set from the chapter codes,
	 * so an image type and a chapter with the same number are unrelated.
	 */
	public static final int Image_Disease = 1;
	public static final int Image_Score  = 2;
	public static final int Image_Chronology  = 3;
	public static final int Image_ClinicalCourse  = 4;
	public static final int Image_Definition  = 5;
	public static final int Image_Diagnosis  = 6;
	public static final int Image_DifferentialDiagnosis  = 7;
	public static final int Image_Drug  = 8;
	public static final int Image_DrugIndication  = 9;
	public static final int Image_DrugPosology  = 10;
	public static final int Image_Endoscopy  = 11;
	public static final int Image_Histology  = 12;
	public static final int Image_Laboratory  = 13;
	public static final int Image_OtherProcedures  = 14;
	public static final int Image_Radiology  = 15;
	public static final int Image_Signs  = 16;
	public static final int Image_SpecificMeasures  = 17;
	public static final int Image_Symptoms  = 18;
	public static final int Image_Algorithms  = 19;
	public static final int Image_GeneralMeasures  = 20;
	public static final int Image_LinksOfInterest  = 21;
	
	/**
	 * These boxed codes tell disease information apart from score information, so the same ==
	 * caution applies as for the other Integer constants.
	 */
	public static final Integer INFO_TYPE_DISEASE = 1;
	public static final Integer INFO_TYPE_SCORE = 2;

	/**
	 * Score ids are not contiguous: 1 to 14, then scattered values from 21 up to 85, so look
	 * scores up by exact value rather than looping over a range. Declaration order is not numeric
	 * order either: BarcelonaClinicLiverCancer (64) is declared before PsychometricHepatic (63).
	 */
	public static final int Score_BMI = 1;
	public static final int Score_HOMAIR = 2;
	public static final int Score_HOMAIRUS = 3;
	public static final int Score_ABIC = 4;
	public static final int Score_Lille = 5;
	public static final int Score_GlasgowComaScale = 6;
	public static final int Score_GlasgowAlcoholic = 7;
	public static final int Score_Maddrey = 8;
	public static final int Score_Apache2 = 9;
	public static final int Score_Ferenci = 10;
	public static final int Score_NewWilsonIndex = 11;
	public static final int Score_GFR = 12;
	public static final int Score_SOFA = 13;
	public static final int Score_APRI = 14;
	public static final int Score_Forns = 21;
	public static final int Score_Meld = 23;
	public static final int Score_MaddreyModified = 27;
	public static final int Score_MeldNA = 29;
	public static final int Score_ChildTurcottePugh = 32;

	public static final int Score_Bile = 41;
	public static final int Score_RucamCIOMSHepato = 42;
	public static final int Score_RucamCIOMSCholestatic = 43;
	public static final int Score_MariaVictorino = 44;
	public static final int Score_DILIN = 45;
	public static final int Score_Ishak = 46;
	public static final int Score_Elastmometry = 47;
	public static final int Score_FibroTest = 48;
	public static final int Score_NAFLDActivity = 49;
	public static final int Score_NAFLDFibrosis = 50;
	public static final int Score_DRI = 51;
	public static final int Score_Soft = 52;
	public static final int Score_Bar = 53;
	public static final int Score_Banff = 54;
	public static final int Score_Metavir = 55;
	public static final int Score_IAIHG = 56;
	public static final int Score_WestHaven = 57;
	public static final int Score_ClinicalHepatic = 58;
	public static final int Score_ConfusionAssesment = 59;
	public static final int Score_RotterdamBCS = 60;
	public static final int Score_NewClichyBCS = 61;
	public static final int Score_BCSTIPS = 62;
	public static final int Score_BarcelonaClinicLiverCancer = 64;
	public static final int Score_PsychometricHepatic = 63;
	public static final int Score_MemorialSloanKettering = 65;
	public static final int Score_TNMClassification = 66;
	public static final int Score_BismuthClassification = 67;
	public static final int Score_Choledocholithiasis = 68;
	public static final int Score_TokyoCholecystitis = 69;
	public static final int Score_MayoScorePBC = 70;
	public static final int Score_MayoScorePSC = 71;
	public static final int Score_KingsCollege = 84;
	public static final int Score_ClichyCriteria = 85;
	
	public ApplConstants() {
    }
	
	/**
	 * The transplantation entry uses id 1000, above every disease chapter and image code. Nothing
	 * derives the String form below from this int, so the two must be changed together.
	 */
	public static final int Disease_Transplantation_Id = 1000;
	public static final String Disease_Transplantation_Id_String = "1000";
		
	/**
	 * Transplantation image types start at 100, so they never overlap the disease image types 1 to
	 * 21.
	 */
	public static final int Image_transplantation_Definition = 100;	
	public static final int Image_transplantation_History = 101;	
	public static final int Image_transplantation_Indications = 102;	
	public static final int Image_transplantation_Contraindications = 103;	
	public static final int Image_transplantation_Team = 104;	
	public static final int Image_transplantation_ObligatoryConsultations = 105;	
	public static final int Image_transplantation_GeneralHealthAssessment = 106;	
	public static final int Image_transplantation_RadiologicalEvaluation = 107;	
	public static final int Image_transplantation_LaboratoryStudies = 108;	
	public static final int Image_transplantation_OptionalScreening = 109;	
	public static final int Image_transplantation_Vaccination = 110;	
	public static final int Image_transplantation_DonorSelection = 111;	
	public static final int Image_transplantation_OrganAllocation = 112;	
	public static final int Image_transplantation_DonorOperation = 113;	
	public static final int Image_transplantation_OrganPreservation = 114;	
	public static final int Image_transplantation_RecipientOperation = 115;	
	public static final int Image_transplantation_ImmediatePostoperative = 116;	
	public static final int Image_transplantation_NutritionalManagement = 117;	
	public static final int Image_transplantation_OutpatientManagement = 118;	
	public static final int Image_transplantation_Drugs = 119;	
	public static final int Image_transplantation_Complications_Overview = 120;	
	public static final int Image_transplantation_Complications_SurgicalComplications = 120;	
	public static final int Image_transplantation_Complications_GraftDysfunction = 120;	
	public static final int Image_transplantation_Complications_PosttransplantInfections = 120;	
	public static final int Image_transplantation_Complications_RecurrencePrimaryDisease = 120;	
	public static final int Image_transplantation_Complications_RenalFailure = 120;	
	public static final int Image_transplantation_Complications_CardiovascularComplications = 120;	
	public static final int Image_transplantation_Complications_PulmonaryComplications = 120;	
	public static final int Image_transplantation_Complications_NeuropsychiatricComplications = 120;	
	
	/**
	 * Transplantation chapters run 0 to 12, but their sub-chapter groups do not take the parent as
	 * tens digit. PreLT (21–26) belongs to chapter 5, OrganAllocation (31–32) to 6,
	 * OperationProcedure (41–43) to 8, AfterLT (51–53) to 9 and Complications (61–69) to 11. These
	 * codes also reuse disease values, for example 22 is both PreLT_GeneralHealthAssessment and
	 * the disease Diagnosis_Laboratory sub-chapter, so a code only has meaning together with
	 * whether the entry is a disease or the transplantation entry.
	 */
	public static final int transplantation_chapter_Definition = 0;
	public static final int transplantation_chapter_History = 1;
	public static final int transplantation_chapter_Indications = 2;
	public static final int transplantation_chapter_Contraindications = 3;
	public static final int transplantation_chapter_Team = 4;
	public static final int transplantation_chapter_PreLTRecipientEvaluation = 5;
	public static final int transplantation_chapter_OrganAllocationPolicy = 6;
	public static final int transplantation_chapter_Scores = 7;
	public static final int transplantation_chapter_OperationProcedure = 8;
	public static final int transplantation_chapter_ManagementAfterLT = 9;
	public static final int transplantation_chapter_Drugs = 10;
	public static final int transplantation_chapter_Complications = 11;
	public static final int transplantation_chapter_LinksOfInterest = 12;
	
	public static final int transplantation_chapter_PreLT_ObligatoryConsultations = 21;
	public static final int transplantation_chapter_PreLT_GeneralHealthAssessment = 22;
	public static final int transplantation_chapter_PreLT_RadiologicalEvaluation = 23;
	public static final int transplantation_chapter_PreLT_LaboratoryStudies = 24;
	public static final int transplantation_chapter_PreLT_OptionalScreening = 25;
	public static final int transplantation_chapter_PreLT_Vaccination = 26;
	
	public static final int transplantation_chapter_OrganAllocation_DonorSelection = 31;
	public static final int transplantation_chapter_OrganAllocation_OrganAllocation = 32;
		
	public static final int transplantation_chapter_OperationProcedure_DonorOperation = 41;
	public static final int transplantation_chapter_OperationProcedure_OrganPreservation = 42;
	public static final int transplantation_chapter_OperationProcedure_RecipientOperation = 43;
		
	public static final int transplantation_chapter_AfterLT_ImmediatePostoperative = 51;
	public static final int transplantation_chapter_AfterLT_NutritionalManagement = 52;
	public static final int transplantation_chapter_AfterLT_OutpatientManagement = 53;
	
	public static final int transplantation_chapter_Complications_Overview = 61;
	public static final int transplantation_chapter_Complications_SurgicalComplications = 62;
	public static final int transplantation_chapter_Complications_GraftDysfunction = 63;
	public static final int transplantation_chapter_Complications_PosttransplantInfections = 64;
	public static final int transplantation_chapter_Complications_RecurrencePrimaryDisease = 65;
	public static final int transplantation_chapter_Complications_RenalFailure = 66;
	public static final int transplantation_chapter_Complications_CardiovascularComplications = 67;
	public static final int transplantation_chapter_Complications_PulmonaryComplications = 68;
	public static final int transplantation_chapter_Complications_NeuropsychiatricComplications = 69;

}
