package ch.elrevio.iliverlib;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataBaseHelper extends SQLiteOpenHelper{ 
	
	private final Integer VERSION_EQUAL = 0;
	private final Integer VERSION_NEW = 1;
	private final Integer VERSION_UPDATE = 2;
	
	private static String TABLE_NAME_DRUGS = "DrugApproved";
	private static String TABLE_NAME_SPECIFIC_MEASURE = "SpecificMeasureApproved";
	private static String TABLE_NAME_IMAGES = "ImageApproved";
	private static String TABLE_NAME_SCORES= "Score";

	public static VersionRec[] SpecificMeasureVersions;
	public static VersionRec[] ImageVersions;
	public static VersionRec[] ScoreVersions;

	private SQLiteDatabase currentDatabase;

	private void synchroniseOneDrug(HttpClient httpClient, ProgressDialog progressDialog, Integer versionType, Integer index, String lang) 
	{
	  InputStream is = null;
	  String result = null;
	  
		try 
		{
			String myStringURL = "http://www.cms-content.example/cmsv2/Json/JSONGetDrug/" + index.toString() + "?lang=" + lang;
			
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
		            JSONObject oneObject = jsonArray.getJSONObject(0);

					DrugRec w = new DrugRec();

					w.idDrugApproved = oneObject.getInt("idDrugApproved");
					w.name = oneObject.getString("name");
					w.indicationsText = oneObject.getString("indicationsText");
					w.posologyText = oneObject.getString("posologyText");
					w.interactionsText = oneObject.getString("interactionsText");
					w.sideEffectsText = oneObject.getString("sideEffectsText");
					w.precautionsText = oneObject.getString("precautionsText");
					w.versionNumber = oneObject.getInt("VersionNumber");
					w.position = oneObject.getInt("Position");
					w.idDisease = oneObject.getInt("IdDisease");

			    	String CreationDate = oneObject.getString("CreationDate");
			    	String ChangeDate = oneObject.getString("ChangeDate");
			    	String CreatorId = oneObject.getString("CreatorId");
			    	String ModifierId = oneObject.getString("ModifierId");
	 
			    	if(versionType == this.VERSION_UPDATE)
			    	{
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
			    				w.idDrugApproved.toString(),
			    				w.name,
			    				w.indicationsText,
			    				w.posologyText,
			    				w.interactionsText,
			    				w.sideEffectsText,
			    				w.precautionsText,
			    				w.versionNumber.toString(),
			    				w.position.toString(),
			    				CreationDate,
			    				ChangeDate,
			    				CreatorId,
			    				ModifierId,
			    				w.idDisease.toString() });
			    		
						String HttpNameSign = "'";
						String HttpReplaceNameChar = "&#39;";
						String name  = iLiverUtils.replaceSignInHtml(w.name, HttpNameSign, HttpReplaceNameChar);
						String content = name + w.posologyText + w.interactionsText + w.indicationsText + w.sideEffectsText + w.precautionsText;
			    			UpdateOneFTS3Record(progressDialog, w.idDisease.toString(), "3", w.idDrugApproved.toString(), Integer.toString(63), name, content);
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
			    				w.idDrugApproved.toString(),
			    				w.name,
			    				w.indicationsText,
			    				w.posologyText,
			    				w.interactionsText,
			    				w.sideEffectsText,
			    				w.precautionsText,
			    				w.versionNumber.toString(),
			    				w.position.toString(),
			    				w.idDisease.toString(),
			    				CreationDate,
			    				ChangeDate,
			    				CreatorId,
			    				ModifierId });
			    			
						String HttpNameSign = "'";
						String HttpReplaceNameChar = "&#39;";
						String name  = iLiverUtils.replaceSignInHtml(w.name, HttpNameSign, HttpReplaceNameChar);
						String content = name + w.posologyText + w.interactionsText + w.indicationsText + w.sideEffectsText + w.precautionsText;
			    		InsertOneFTS3Record(progressDialog, w.idDisease.toString(), "3", w.idDrugApproved.toString(), Integer.toString(63), name, content);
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
	
	private void synchroniseOneImage(HttpClient httpClient, ProgressDialog progressDialog, Integer versionType, Integer index, String lang) 
	{
	  InputStream is = null;
	  String result = null;
	  
		try 
		{
			String myStringURL = "http://www.cms-content.example/cmsv2/Json/JSONGetImage/" + index.toString() + "?lang=" + lang;
			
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
			    		
			    		
			    		// Download the picture itself if it is not stored locally yet
			    		File imagesDir = new File(ApplConstants.applicationDataFile + "/images/");
			    		File diskFile = new File(imagesDir, rec.image);
			    		if(!diskFile.exists() && isInsideFolder(imagesDir, diskFile))
			    		{
			    			String strFullPath = "http://www.cms-content.example/cmsv2/PicturesApproved/" + rec.image;
			    			HttpGet req = new HttpGet(strFullPath);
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
			    			catch (Exception e) {Log.e("DataBaseHelper.java - synchroniseOneImage", e.getMessage());}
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

	private static boolean isInsideFolder(File folder, File file) throws IOException
	{
		String folderPath = folder.getCanonicalPath();
		if(!folderPath.endsWith(File.separator)) folderPath = folderPath + File.separator;
		return file.getCanonicalPath().startsWith(folderPath);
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

	
	private void synchroniseOneSpecificMeasure(HttpClient httpClient, ProgressDialog progressDialog, Integer versionType, Integer index, String lang) 
	{
	  InputStream is = null;
	  String result = null;
	  
		try 
		{
			String myStringURL = "http://www.cms-content.example/cmsv2/Json/JSONGetSpecificMeasure/" + index.toString() + "?lang=" + lang;
			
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
		            
					SpecificMeasureRec w = new SpecificMeasureRec();
	
					w.idSpecificMeasureApproved = oneObject.getInt("idSpecificMeasureApproved");
					w.name = oneObject.getString("name");
					w.shortDescriptionText = oneObject.getString("name");
					w.indicationsText = oneObject.getString("indicationsText");
					w.precautionsText = oneObject.getString("precautionsText");
					w.versionNumber = oneObject.getInt("VersionNumber");
					w.position = oneObject.getInt("Position");
					w.idDisease = oneObject.getInt("IdDisease");
	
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
			    				w.idSpecificMeasureApproved.toString(),
			    				w.name,
			    				w.shortDescriptionText,
			    				w.indicationsText,
			    				w.precautionsText,
			    				w.versionNumber.toString(),
			    				w.position.toString(),
			    				CreationDate,
			    				ChangeDate,
			    				CreatorId,
			    				ModifierId,
			    				w.idDisease.toString() });
			    		
								String HttpNameSign = "'";
								String HttpReplaceNameChar = "&#39;";
								String name  = iLiverUtils.replaceSignInHtml(w.name, HttpNameSign, HttpReplaceNameChar);
								String content = name + w.shortDescriptionText + w.indicationsText + w.precautionsText;
			    			UpdateOneFTS3Record(progressDialog, w.idDisease.toString(), "4", w.idSpecificMeasureApproved.toString(), Integer.toString(62), name, content);
							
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
			    				w.idSpecificMeasureApproved.toString(),
			    				w.name,
			    				w.shortDescriptionText,
			    				w.indicationsText,
			    				w.precautionsText,
			    				w.versionNumber.toString(),
			    				w.position.toString(),
			    				w.idDisease.toString(),
			    				CreationDate,
			    				ChangeDate,
			    				CreatorId,
			    				ModifierId });
			    		
								String HttpNameSign = "'";
								String HttpReplaceNameChar = "&#39;";
								String name  = iLiverUtils.replaceSignInHtml(w.name, HttpNameSign, HttpReplaceNameChar);
								String content = name + w.shortDescriptionText + w.indicationsText + w.precautionsText;
	
			    		InsertOneFTS3Record(progressDialog, w.idDisease.toString(), "4", w.idSpecificMeasureApproved.toString(), Integer.toString(62), name, content);
			    		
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

}
