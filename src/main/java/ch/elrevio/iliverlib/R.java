package ch.elrevio.iliverlib;

public final class R {
	private R() {}

    public static final class drawable {
		private drawable() {}

		public static final int arrowhead_right=2131034112;
		public static final int bigstar_gray=2131034113;
		public static final int bigstar_yellow=2131034115;
		public static final int cell=2131034120;
		public static final int close=2131034122;
		public static final int emptyelementbackground=2131034142;
		public static final int emptyelementbackgroundportrait=2131034143;
		public static final int emptyelementlogo=2131034144;
		public static final int garbage=2131034146;
		public static final int ic_action_search=2131034149;
		public static final int ic_launcher=2131034150;
		public static final int ico_close=2131034151;
		public static final int ico_earth=2131034152;
		public static final int ico_form=2131034153;
		public static final int ico_home=2131034154;
		public static final int ico_listview=2131034155;
		public static final int ico_mail=2131034156;
		public static final int ico_map=2131034157;
		public static final int ico_phone=2131034158;
		public static final int logotype=2131034161;
		public static final int logotype2=2131034162;
		public static final int star=2131034178;
		public static final int star2x=2131034179;
    }

    public static final class style {
		private style() {}
    	public static final int AppTheme=2131492864;
	}

	public static final class layout {
		private layout() {}
		public static final int selectionlist=2131230756;
		public static final int simple_listview_item=2131230757;
	}

    public static final class id {
		private id() {}
    	public static final int SimpleListview_Text=2131099654;
		public static final int btnSel1=2131099672;
		public static final int btnSel2=2131099673;
		public static final int btnSel3=2131099674;
		public static final int btnSel4=2131099675;
		public static final int btnSel5=2131099676;
		public static final int btnSel6=2131099677;
		public static final int btnSelCancel=2131099678;
    }

    public static final class string {
		private string() {}

		public static final int about_3GSynchro=2131427328;
		public static final int about_DBVersion=2131427329;
		public static final int about_DBsynchronisation=2131427330;
		public static final int about_Language=2131427331;
		public static final int about_Language_Change=2131427332;
		public static final int about_Language_Chinese=2131427333;
		public static final int about_Language_English=2131427334;
		public static final int about_Language_Russian=2131427335;
		public static final int about_Language_Spanish=2131427336;
		public static final int about_OK=2131427337;
		public static final int about_Parameters=2131427338;
		public static final int about_about=2131427339;
		public static final int about_accept=2131427340;
		public static final int about_agreement=2131427341;
		public static final int about_agreementAcceptedText=2131427342;
		public static final int about_agreementAcceptedTitle=2131427343;
		public static final int about_agreementDeclinedText=2131427344;
		public static final int about_agreementDeclinedTitle=2131427345;
		public static final int about_applicationVersion=2131427346;
		public static final int about_authors=2131427347;
		public static final int about_close=2131427348;
		public static final int about_decline=2131427349;
		public static final int about_email=2131427350;
		public static final int about_feedback=2131427351;
		public static final int about_firstname=2131427352;
		public static final int about_iLiver=2131427353;
		public static final int about_lastname=2131427354;
		public static final int about_license=2131427355;
		public static final int about_registerLater=2131427356;
		public static final int about_registerNow=2131427357;
		public static final int about_registration=2131427358;
		public static final int about_registration_emptyFieldsText=2131427359;
		public static final int about_registration_emptyFieldsTitle=2131427360;
		public static final int about_registration_errorText=2131427361;
		public static final int about_registration_errorTitle=2131427362;
		public static final int about_registration_explanation=2131427363;
		public static final int about_registration_successText=2131427364;
		public static final int about_registration_successTitle=2131427365;
		public static final int about_registration_text=2131427366;
        public static final int about_synchroSettings=2131427367;
        public static final int about_synchronisation=2131427368;
		public static final int about_transplantationVersion=2131427369;

		public static final int application_firststart_copiyngassets=2131427371;
		public static final int application_firststart_dbsynchronisation=2131427372;
		public static final int application_firststart_indexing=2131427373;
		public static final int application_firststart_title=2131427374;
		public static final int application_getContentUrl_action=2131427375;
		public static final int application_getContentUrl_method=2131427376;
		public static final int application_networks_unavailable_db_msg=2131427377;
		public static final int application_service_namespace=2131427378;
		public static final int application_service_url=2131427379;
		public static final int application_synchro_failed=2131427380;
		public static final int application_synchro_failed_title=2131427381;
		public static final int application_synchro_inProgress=2131427382;
		public static final int application_synchro_warning=2131427383;
		public static final int application_synchro_warning_title=2131427384;
		public static final int application_synchronisation_title=2131427385;

		public static final int db_download_success_msg=2131427404;
		public static final int db_download_unsuccess_msg=2131427405;
		public static final int db_version_error_msg=2131427406;
		public static final int db_version_ok_msg=2131427407;

		public static final int diseases_chapterSections=2131427409;
		public static final int diseases_chapter_Clinical_Course=2131427410;
		public static final int diseases_chapter_Clinical_Presentation=2131427411;
		public static final int diseases_chapter_Clinical_Presentation_Chronology=2131427412;
		public static final int diseases_chapter_Clinical_Presentation_Physical_Findings=2131427413;
		public static final int diseases_chapter_Clinical_Presentation_Symptoms=2131427414;
		public static final int diseases_chapter_Definition=2131427415;
		public static final int diseases_chapter_Diagnosis=2131427416;
		public static final int diseases_chapter_Diagnosis_Endoscopy=2131427417;
		public static final int diseases_chapter_Diagnosis_Generalities=2131427418;
		public static final int diseases_chapter_Diagnosis_Histology=2131427419;
		public static final int diseases_chapter_Diagnosis_Laboratory=2131427420;
		public static final int diseases_chapter_Diagnosis_Other_Procedures=2131427421;
		public static final int diseases_chapter_Diagnosis_Radiology=2131427422;
		public static final int diseases_chapter_Differential_Diagnosis=2131427423;
		public static final int diseases_chapter_LinksOfInterest=2131427424;
		public static final int diseases_chapter_Management_Therapy=2131427425;
		public static final int diseases_chapter_Management_Therapy_Algorithms=2131427426;
		public static final int diseases_chapter_Management_Therapy_Drugs=2131427427;
		public static final int diseases_chapter_Management_Therapy_General_Measures=2131427428;
		public static final int diseases_chapter_Management_Therapy_Specific_Measures=2131427429;
		public static final int diseases_chapter_Scores=2131427430;
		public static final int diseases_chapters=2131427431;
		public static final int diseases_disease_transplantation=2131427432;
		public static final int diseases_drug_Indications=2131427433;
		public static final int diseases_drug_Interactions=2131427434;
		public static final int diseases_drug_Posology=2131427435;
		public static final int diseases_drug_Precautions=2131427436;
		public static final int diseases_drug_SideEffects=2131427437;
		public static final int diseases_linksofinterest=2131427438;
		public static final int diseases_specificmeasure_Description=2131427439;
		public static final int diseases_specificmeasure_Indications=2131427440;
		public static final int diseases_specificmeasure_Precautions=2131427441;
		public static final int diseases_subtitle=2131427442;

		public static final int favorites_deleteNo=2131427443;
		public static final int favorites_deleteText=2131427444;
		public static final int favorites_deleteTitle=2131427445;
		public static final int favorites_deleteYes=2131427446;
		public static final int favorites_subtitle=2131427447;

		public static final int scores_Abic_Age=2131427458;
		public static final int scores_Abic_Bilirubin=2131427459;
		public static final int scores_Abic_Inr=2131427460;
		public static final int scores_Abic_SerumCreatinine=2131427461;
		public static final int scores_Apache2_Age=2131427462;
		public static final int scores_Apache2_ArterialPh=2131427463;
		public static final int scores_Apache2_ChronicHealth=2131427464;
		public static final int scores_Apache2_EyeOpeningResponse=2131427465;
		public static final int scores_Apache2_HeartRate=2131427466;
		public static final int scores_Apache2_Hematocrit=2131427467;
		public static final int scores_Apache2_MeanArterialPressure=2131427468;
		public static final int scores_Apache2_MotorResponse=2131427469;
		public static final int scores_Apache2_Oxygenation=2131427470;
		public static final int scores_Apache2_PaO2=2131427471;
		public static final int scores_Apache2_RespiratoryRate=2131427472;
		public static final int scores_Apache2_SerumCreatinine=2131427473;
		public static final int scores_Apache2_SerumPotassium=2131427474;
		public static final int scores_Apache2_SerumSodium=2131427475;
		public static final int scores_Apache2_Temperature=2131427476;
		public static final int scores_Apache2_VerbalResponse=2131427477;
		public static final int scores_Apache2_WhiteBloodCells=2131427478;
		public static final int scores_Apri_AST=2131427479;
		public static final int scores_Apri_ASTReference=2131427480;
		public static final int scores_Apri_PlateletCount=2131427481;
		public static final int scores_Bmi_Height=2131427482;
		public static final int scores_Bmi_Weight=2131427483;
		public static final int scores_Ferenci_CoombsAnemia=2131427484;
		public static final int scores_Ferenci_DiseaseCausingMutations=2131427485;
		public static final int scores_Ferenci_KFRings=2131427486;
		public static final int scores_Ferenci_LiverCopper=2131427487;
		public static final int scores_Ferenci_NeuropsychiatricSymptoms=2131427488;
		public static final int scores_Ferenci_RhodaniniStain=2131427489;
		public static final int scores_Ferenci_SerumCeruloplasmin=2131427490;
		public static final int scores_Ferenci_UrinaryCopper=2131427491;
		public static final int scores_Forns_Age=2131427492;
		public static final int scores_Forns_Cholesterol=2131427493;
		public static final int scores_Forns_GGT=2131427494;
		public static final int scores_Forns_PlateletCount=2131427495;
		public static final int scores_Gfr_Age=2131427496;
		public static final int scores_Gfr_Ethnicity=2131427497;
		public static final int scores_Gfr_SerumCreatinine=2131427498;
		public static final int scores_Gfr_Sex=2131427499;
		public static final int scores_GlasgowAlcoholic_Age=2131427500;
		public static final int scores_GlasgowAlcoholic_Bilirubin=2131427501;
		public static final int scores_GlasgowAlcoholic_PTRatio=2131427502;
		public static final int scores_GlasgowAlcoholic_Urea=2131427503;
		public static final int scores_GlasgowAlcoholic_WhiteBloodCells=2131427504;
		public static final int scores_GlasgowComaScale_EyeOpeningResponse=2131427505;
		public static final int scores_GlasgowComaScale_MotorResponse=2131427506;
		public static final int scores_GlasgowComaScale_VerbalResponse=2131427507;
		public static final int scores_HomaIR_FastingGlucose=2131427508;
		public static final int scores_HomaIR_FastingInsulin=2131427509;
		public static final int scores_Lille_Age=2131427510;
		public static final int scores_Lille_AlbuminDay0=2131427511;
		public static final int scores_Lille_BilirubinDay0=2131427512;
		public static final int scores_Lille_BilirubinDay7=2131427513;
		public static final int scores_Lille_Creatinine=2131427514;
		public static final int scores_Lille_ProthrombinTime=2131427515;
		public static final int scores_Lille_SerumCreatinine=2131427516;
		public static final int scores_MaddreyModified_Bilirubin=2131427517;
		public static final int scores_MaddreyModified_ProthrombinTime=2131427518;
		public static final int scores_MaddreyModified_ProthrombinTimeControl=2131427519;
		public static final int scores_MeldNA_INR=2131427520;
		public static final int scores_MeldNA_SerumBilirubin=2131427521;
		public static final int scores_MeldNA_SerumCreatinine=2131427522;
		public static final int scores_MeldNA_SerumSodium=2131427523;
		public static final int scores_Meld_INR=2131427524;
		public static final int scores_Meld_SerumBilirubin=2131427525;
		public static final int scores_Meld_SerumCreatinine=2131427526;
		public static final int scores_NewWilsonIndex_AST=2131427527;
		public static final int scores_NewWilsonIndex_Bilirubin=2131427528;
		public static final int scores_NewWilsonIndex_INR=2131427529;
		public static final int scores_NewWilsonIndex_SerumAlbumin=2131427530;
		public static final int scores_NewWilsonIndex_WhiteBloodCells=2131427531;
		public static final int scores_Score=2131427532;
		public static final int scores_Select_Cancel=2131427533;
		public static final int scores_Select_Cardiovascular1=2131427534;
		public static final int scores_Select_Cardiovascular2=2131427535;
		public static final int scores_Select_Cardiovascular3=2131427536;
		public static final int scores_Select_Cardiovascular4=2131427537;
		public static final int scores_Select_Cardiovascular5=2131427538;
		public static final int scores_Select_EyeResp1=2131427539;
		public static final int scores_Select_EyeResp2=2131427540;
		public static final int scores_Select_EyeResp3=2131427541;
		public static final int scores_Select_EyeResp4=2131427542;
		public static final int scores_Select_MotorResp1=2131427543;
		public static final int scores_Select_MotorResp2=2131427544;
		public static final int scores_Select_MotorResp3=2131427545;
		public static final int scores_Select_MotorResp4=2131427546;
		public static final int scores_Select_MotorResp5=2131427547;
		public static final int scores_Select_MotorResp6=2131427548;
		public static final int scores_Select_VerbalResp1=2131427549;
		public static final int scores_Select_VerbalResp2=2131427550;
		public static final int scores_Select_VerbalResp3=2131427551;
		public static final int scores_Select_VerbalResp4=2131427552;
		public static final int scores_Select_VerbalResp5=2131427553;
		public static final int scores_Sofa_Bilirubin=2131427554;
		public static final int scores_Sofa_Breathing=2131427555;
		public static final int scores_Sofa_Cardiovascular=2131427556;
		public static final int scores_Sofa_EyeOpeningResponse=2131427557;
		public static final int scores_Sofa_MechanicalVentilation=2131427558;
		public static final int scores_Sofa_MotorResponse=2131427559;
		public static final int scores_Sofa_Platelets=2131427560;
		public static final int scores_Sofa_SerumCreatinine=2131427561;
		public static final int scores_Sofa_VerbalResponse=2131427562;
		public static final int scores_Unit_1=2131427563;
		public static final int scores_Unit_109l=2131427564;
		public static final int scores_Unit_2=2131427565;
		public static final int scores_Unit_Absent=2131427566;
		public static final int scores_Unit_Black=2131427567;
		public static final int scores_Unit_C=2131427568;
		public static final int scores_Unit_Female=2131427569;
		public static final int scores_Unit_IUL=2131427570;
		public static final int scores_Unit_Male=2131427571;
		public static final int scores_Unit_No=2131427572;
		public static final int scores_Unit_None=2131427573;
		public static final int scores_Unit_Other=2131427574;
		public static final int scores_Unit_Present=2131427575;
		public static final int scores_Unit_Ul=2131427576;
		public static final int scores_Unit_Years=2131427577;
		public static final int scores_Unit_Yes=2131427578;
		public static final int scores_Unit_bpm=2131427579;
		public static final int scores_Unit_cellsmm3=2131427580;
		public static final int scores_Unit_gl=2131427581;
		public static final int scores_Unit_kg=2131427582;
		public static final int scores_Unit_m=2131427583;
		public static final int scores_Unit_mEql=2131427584;
		public static final int scores_Unit_mgdl=2131427585;
		public static final int scores_Unit_mgdlmax4=2131427586;
		public static final int scores_Unit_min1=2131427587;
		public static final int scores_Unit_mmHg=2131427588;
		public static final int scores_Unit_mmoll=2131427589;
		public static final int scores_Unit_mumol24h=2131427590;
		public static final int scores_Unit_mumolg=2131427591;
		public static final int scores_Unit_mumoll=2131427592;
		public static final int scores_Unit_muuml=2131427593;
		public static final int scores_Unit_percent=2131427594;
		public static final int scores_Unit_points=2131427595;
		public static final int scores_Unit_s=2131427596;
		public static final int scores_Unit_totalmm3=2131427597;
		public static final int scores_subtitle=2131427598;

		public static final int search_searchHint=2131427599;

		public static final int start_Info1=2131427600;

		public static final int tab_about=2131427602;
		public static final int tab_diseases=2131427603;
		public static final int tab_favorites=2131427604;
		public static final int tab_notifications=2131427605;
		public static final int tab_scores=2131427606;
		public static final int tab_search=2131427607;

		public static final int title_activity_about=2131427608;
		public static final int title_activity_diseases=2131427609;
		public static final int title_activity_favorites=2131427610;
		public static final int title_activity_scores=2131427612;
		public static final int title_activity_search=2131427613;

		public static final int transplantation_chapter_Complications=2131427614;
		public static final int transplantation_chapter_Complications_Cardiovascular=2131427615;
		public static final int transplantation_chapter_Complications_Graft=2131427616;
		public static final int transplantation_chapter_Complications_Neuropsychiatric=2131427617;
		public static final int transplantation_chapter_Complications_Overview=2131427618;
		public static final int transplantation_chapter_Complications_Posttransplant=2131427619;
		public static final int transplantation_chapter_Complications_Pulmonary=2131427620;
		public static final int transplantation_chapter_Complications_Recurrence=2131427621;
		public static final int transplantation_chapter_Complications_Renal=2131427622;
		public static final int transplantation_chapter_Complications_Surgical=2131427623;
		public static final int transplantation_chapter_Contraindications=2131427624;
		public static final int transplantation_chapter_Definition=2131427625;
		public static final int transplantation_chapter_Drugs=2131427626;
		public static final int transplantation_chapter_History=2131427627;
		public static final int transplantation_chapter_Indications=2131427628;
		public static final int transplantation_chapter_Linksofinterest=2131427629;
		public static final int transplantation_chapter_ManagementAfterLT=2131427630;
		public static final int transplantation_chapter_ManagementAfterLT_ImmediatePostoperative=2131427631;
		public static final int transplantation_chapter_ManagementAfterLT_NutritionalManagement=2131427632;
		public static final int transplantation_chapter_ManagementAfterLT_OutpatientManagement=2131427633;
		public static final int transplantation_chapter_OperationProcedure=2131427634;
		public static final int transplantation_chapter_OperationProcedure_DonorOperation=2131427635;
		public static final int transplantation_chapter_OperationProcedure_OrganPreservation=2131427636;
		public static final int transplantation_chapter_OperationProcedure_RecipientOperation=2131427637;
		public static final int transplantation_chapter_OrganAllocationPolicy=2131427638;
		public static final int transplantation_chapter_OrganAllocationPolicy_DonorSelectionCriteria=2131427639;
		public static final int transplantation_chapter_OrganAllocationPolicy_OrganAllocation=2131427640;
		public static final int transplantation_chapter_PreLTRecipientEvaluation=2131427641;
		public static final int transplantation_chapter_PreLTRecipientEvaluation_GeneralHealthAssessment=2131427642;
		public static final int transplantation_chapter_PreLTRecipientEvaluation_LaboratoryStudies=2131427643;
		public static final int transplantation_chapter_PreLTRecipientEvaluation_ObligatoryConsultations=2131427644;
		public static final int transplantation_chapter_PreLTRecipientEvaluation_OptionalScreeningProcedures=2131427645;
		public static final int transplantation_chapter_PreLTRecipientEvaluation_RadiolologicalEvaluation=2131427646;
		public static final int transplantation_chapter_PreLTRecipientEvaluation_Vaccination=2131427647;
		public static final int transplantation_chapter_Scores=2131427648;
		public static final int transplantation_chapter_Team=2131427649;
	}
}
