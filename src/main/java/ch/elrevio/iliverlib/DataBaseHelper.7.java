package ch.elrevio.iliverlib;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataBaseHelper extends SQLiteOpenHelper {
	private static String TABLE_NAME_PARENT_DISEASE = "ParentDisease";
	private static String TABLE_NAME_DISEASES = "DiseaseApproved";
	private static String TABLE_NAME_DISEASES_SCORES = "DiseaseApprovedScores";
	private static String TABLE_NAME_DRUGS = "DrugApproved";
	
	private final Integer VERSION_EQUAL = 0;
	private final Integer VERSION_NEW = 1;
	private final Integer VERSION_UPDATE = 2;

	public static VersionRec[] DiseaseVersions;
	public static VersionRec[] DrugVersions;
	

	private SQLiteDatabase currentDatabase;
	
	
	/**
	 * Check and synchronises the Diseases table, if necessary
	 * @return A boolean to indicate if the synchronisation is ok or not
	 */
	public Boolean synchroniseDiseases(HttpClient httpClient, ProgressDialog PDprogress, String language){
		Boolean synchOk = false;
		try{
			Cursor cursor;
			Integer executionFlag;
			
			currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			if(currentDatabase != null){
				if(DiseaseVersions != null){
					for (int jasonCounter = 0; jasonCounter < DiseaseVersions.length; jasonCounter++) {
						if(DiseaseVersions[jasonCounter].itemNbr != null){
							executionFlag = VERSION_EQUAL;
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
	
	private void synchroniseOneDisease(HttpClient httpClient, ProgressDialog PDprogress, Integer executionFlag, Integer idDisease, String language){
		InputStream instream = null;
		String result = null;
		JSONArray dataJsonArr;
		JSONObject jsonResponse = null;
		String stlistMailURL = "http://www.medcontent.example/cmsv2/Json/JSONGetDisease/"+ idDisease.toString() + "?lang=" + language + "&devMode=false";
		try{
			HttpGet httpRequest = new HttpGet(stlistMailURL);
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
						String diseaseOrDrug = "1";
						String itemNbr = diseaseRecord.idDisease.toString();
						String sectionNumber = Integer.toString(0); //set to 0 for the disease name
						String sentence = iLiverUtils.replaceSignInHtml(diseaseRecord.diseaseName, "\'", "&#39;");
						String chapterText = diseaseRecord.definitionText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(11);
						chapterText = diseaseRecord.symptomsText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(12);
						chapterText = diseaseRecord.signsText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(13);
						chapterText = diseaseRecord.chronologyText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(21);
						chapterText = diseaseRecord.diagnosisText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(22);
						chapterText = diseaseRecord.laboratoryText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(23);
						chapterText = diseaseRecord.endoscopyText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(24);
						chapterText = diseaseRecord.radiologyText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(25);
						chapterText = diseaseRecord.histologyText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(26);
						chapterText = diseaseRecord.otherProceduresText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(3);
						chapterText = diseaseRecord.differentialDiagnosisText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(5);
						chapterText = diseaseRecord.clinicalCourseText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(61);
						chapterText = diseaseRecord.generalMeasuresText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(63);
						chapterText = diseaseRecord.indicationsText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(63);
						chapterText = diseaseRecord.precautionsText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);

						sectionNumber = Integer.toString(7);
						chapterText = diseaseRecord.linksOfInterestText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(64);
						chapterText = diseaseRecord.algorithmsText;
						UpdateOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
					}
					else if(executionFlag == VERSION_NEW){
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
						String diseaseOrDrug = "1";
						String itemNbr = diseaseRecord.idDisease.toString();
						String sectionNumber = Integer.toString(0); //set to 0 for the disease name
						String sentence = iLiverUtils.replaceSignInHtml(diseaseRecord.diseaseName, "\'", "&#39;");
						String chapterText = diseaseRecord.definitionText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(11);
						chapterText = diseaseRecord.symptomsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(12);
						chapterText = diseaseRecord.signsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(13);
						chapterText = diseaseRecord.chronologyText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(21);
						chapterText = diseaseRecord.diagnosisText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(22);
						chapterText = diseaseRecord.laboratoryText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(23);
						chapterText = diseaseRecord.endoscopyText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(24);
						chapterText = diseaseRecord.radiologyText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(25);
						chapterText = diseaseRecord.histologyText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(26);
						chapterText = diseaseRecord.otherProceduresText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(3);
						chapterText = diseaseRecord.differentialDiagnosisText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(5);
						chapterText = diseaseRecord.clinicalCourseText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(61);
						chapterText = diseaseRecord.generalMeasuresText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(63);
						chapterText = diseaseRecord.indicationsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(63);
						chapterText = diseaseRecord.precautionsText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);

						sectionNumber = Integer.toString(7);
						chapterText = diseaseRecord.linksOfInterestText;
						InsertOneFTS3Record(PDprogress, idObject, diseaseOrDrug, itemNbr, sectionNumber, sentence, chapterText);
						
						sectionNumber = Integer.toString(64);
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
	public Boolean synchroniseDiseaseParents(HttpClient httpClient, String language){
		Boolean synchOk = false;
		InputStream instream = null; 
		JSONArray dataJsonArr;
		JSONObject jsonResponse = null;
		try{ 
			String stlistMailURL = "http://www.medcontent.example/cmsv2/Json/JSONGetParents/" + language;
			HttpGet httpRequest = new HttpGet(stlistMailURL);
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
					close();
					synchOk = true;
				} catch (Exception error) { 
					Log.e("DataBaseHelper.java - synchroniseDiseaseParents", error.getMessage());
				} 
				
			}
		}catch (ClientProtocolException clientError) { 
		} catch (IOException IOError) { 
			Log.e("DataBaseHelper.java - synchroniseDiseaseParents", IOError.getMessage());
		} 
		return synchOk;
	}
	public Boolean synchroniseDiseaseScores(HttpClient httpClient){
		Boolean synchOk = false;
		InputStream instream = null; 
		JSONArray dataJsonArr;
		JSONObject jsonResponse;
		
		try{ 
			String stlistMailURL = "http://www.medcontent.example/cmsv2/Json/JSONGetDiseaseScores";
			HttpGet httpRequest = new HttpGet(stlistMailURL);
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

					close();
					synchOk = true;
				} catch (Exception error) { 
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
}
