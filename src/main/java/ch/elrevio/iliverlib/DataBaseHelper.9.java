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

public class DataBaseHelper extends SQLiteOpenHelper
{
// Data
	private	SQLiteDatabase		currentDatabase;
	private static String		TABLE_NAME_LINK_INTEREST = "LinkOfInterestApproved";
	private static String		TABLE_NAME_DIFFERENTIAL_DIAGNOSIS = "DifferentialDiagnosisUrlApproved";
	private static String		TABLE_NAME_OTHER_ELEMENT = "OtherElement";
	private static String		TABLE_NAME_SCORES = "Score";
	
	public static VersionRec[]								TransplantationVersions;
	public static VersionRec[]								LinkOfInterestVersions;
	public static VersionRec[]								DifferentialDiagnosisVersions;

// Results of comparing a local version with the server version
	private final Integer	VERSION_EQUAL			= 0;
	private final Integer	VERSION_NEW				= 1;
	private final Integer	VERSION_UPDATE			= 2;

///////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////
    private void synchroniseOneScore(HttpClient details, ProgressDialog progressDialog, Integer behaviour, Integer scoreID, String lang)
    {
    		try
			{
				String 		newScoreData;
		    	String 		jsonUrlData; 

		    	// Compile the URL to be read
		    	jsonUrlData = "http://www.hepatoinfo.example/cmsv2/Json/JSONGetScore/" + scoreID.toString() + "?lang=" + lang;
		    	
		        HttpGet httpRequest = new HttpGet(jsonUrlData);
		        HttpResponse response = details.execute(httpRequest);
		        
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
							
							currentDatabase.execSQL(strSQL, new Object[] { rec.idScore.toString(), rec.description, rec.reference,
										rec.scoreName, rec.versionNumber.toString(), rec.position.toString(), createDate,
										changeDate, creatorId, modifierId, rec.isCalculable.toString() });
							
							String scName = iLiverUtils.replaceSignInHtml(rec.scoreName, "'", "&#39;");
							String fullDesc = scName + rec.description + rec.reference;
							UpdateOneFTS3Record(progressDialog, "", "2", rec.idScore.toString(), Integer.toString(1), scName, fullDesc);
						}
						else
						{
							if (behaviour == VERSION_NEW)
							{	strSQL = "INSERT INTO " + TABLE_NAME_SCORES + 
												   "(idScore, description, reference, scoreName, versionNumber, position, isCalculable, creationDate, changeDate, creatorId, modifierId)" +
												   " VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	
								currentDatabase.execSQL(strSQL, new Object[] { rec.idScore.toString(), rec.description, rec.reference,
												   rec.scoreName, rec.versionNumber.toString(), rec.position.toString(), rec.isCalculable.toString(),
												   createDate, changeDate, creatorId, modifierId });
							
								String scName = iLiverUtils.replaceSignInHtml(rec.scoreName, "'", "&#39;");
								String fullDesc = scName + rec.description + rec.reference;
								InsertOneFTS3Record(progressDialog, "", "2", rec.idScore.toString(), Integer.toString(1), scName, fullDesc);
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
	public Boolean synchroniseLinksOfInterest(HttpClient details, String lang)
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
							synchroniseOneLinkOfInterest(details, currentVersion, LinkOfInterestVersions[i].itemNbr, lang);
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
	
	
	private void synchroniseOneLinkOfInterest(HttpClient details, Integer behaviour, Integer linkID, String lang)
	{
		try
		{	String newLinkOfInterest;
	    	String jsonUrlData; 

	    	// Compile the URL to be read
	    	jsonUrlData = "http://www.hepatoinfo.example/cmsv2/Json/JSONGetLinkOfInterest/" + linkID.toString() + "?lang=" + lang;

	        HttpGet httpRequest = new HttpGet(jsonUrlData);
	        HttpResponse response = details.execute(httpRequest);
	        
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


	public Boolean synchroniseDifferentialDiagnosis(HttpClient details, String lang)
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
							synchroniseOneDifferentialDiagnosis(details, currentVersion, DifferentialDiagnosisVersions[i].itemNbr, lang);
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

	
	private void synchroniseOneDifferentialDiagnosis(HttpClient details, Integer behaviour, Integer linkID, String lang)
	{
		try
		{	String newDiffrentialDiagnosis;
	    	String jsonUrlData; 

	    	// Compile the URL to be read
	    	jsonUrlData = "http://www.hepatoinfo.example/cmsv2/Json/JSONGetDifferentialDiagnosisUrl/" + linkID.toString() + "?lang=" + lang;

	        HttpGet httpRequest = new HttpGet(jsonUrlData);
	        HttpResponse response = details.execute(httpRequest);
	        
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
	public Integer synchroniseTransplantation(HttpClient details, ProgressDialog pd, Integer versionNumber, Integer versionCount, String lang)
	{
		if (TransplantationVersions != null)
		{	
			Integer newVersion = TransplantationVersions[0].itemVersion;
			
			try
			{
				// Update the local DB if the server version is newer or versionCount is 0
				Integer currentVersion = VERSION_EQUAL;
				if ((TransplantationVersions[0].itemVersion.compareTo(versionNumber) > 0) || (versionCount.compareTo(0) == 0))
				{
					currentVersion = VERSION_UPDATE;
				}
					
				if (currentVersion != VERSION_EQUAL)
				{
					// get the whole transplantation data from the server
					synchroniseOneTransplantation(details, pd, currentVersion, 1, lang);
				}
			}
			catch (Exception e)
			{
		    	Log.e("DataBaseHelper.java - synchroniseTransplantation", e.getMessage());
		    	return versionNumber;
			}
			
			return newVersion;
		}
		
		return versionNumber;
	}

	
	private void synchroniseOneTransplantation(HttpClient details, ProgressDialog progressDialog, Integer behaviour, Integer linkID, String lang)
	{
		try
		{	String 			newTransplantationData;
	    	String 			jsonUrlData; 

	    	// Compile the URL to be read
	    	jsonUrlData = "http://www.hepatoinfo.example/cmsv2/Json/JSONGetOtherElement2/" + linkID.toString() + "?lang=" + lang;

	        HttpGet httpRequest = new HttpGet(jsonUrlData);
	        HttpResponse response = details.execute(httpRequest);
	        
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
					String strSQL = "SELECT COUNT(*) FROM " + TABLE_NAME_OTHER_ELEMENT;
					Cursor cursor = currentDatabase.rawQuery(strSQL, null);
					
					// Now one transplantation record has to be added (or updated)
					Boolean dataAlreadyExists = true;
					if (cursor.getCount() > 0)
					{
						cursor.moveToFirst();
						if (Integer.valueOf(cursor.getInt(0)) > 0)
						{
							strSQL = "UPDATE " + TABLE_NAME_OTHER_ELEMENT + " SET idOtherElement = ?" + 
									", otherElementData = ? WHERE idOtherElement = " + linkID.toString();
							currentDatabase.execSQL(strSQL, new Object[] { linkID.toString(), newTransplantationData });
						}
						else
						{
							dataAlreadyExists = false;
							strSQL = "INSERT INTO " + TABLE_NAME_OTHER_ELEMENT + "(idOtherElement, otherElementData)" +
									" VALUES(?,?)";
							currentDatabase.execSQL(strSQL, new Object[] { linkID.toString(), newTransplantationData });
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
					
				this.close();
	        } 		
		}
		catch (IOException e)
		{
	        Log.e("DataBaseHelper.java - synchroniseOneTransplantation", e.getMessage());
		}
	}

	
	
///////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
