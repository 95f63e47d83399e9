package ch.elrevio.iliverlib;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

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
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the transplantation data in static fields shared by all instances. They are filled either
 * from serialized cache files under ApplConstants.DB_PATH or by parsing the OtherElement table.
 */
public class DataBaseHelper extends SQLiteOpenHelper{

	public static DiseaseRec diseaseTransplantation = null;
	public static ScoreRec diseaseScoresTransplantation[] = null;
	public static ComplicationRec diseaseCompTransplantation0[] = null;
	public static ComplicationRec diseaseCompTransplantation1[] = null;
	public static ComplicationRec diseaseCompTransplantation2[] = null;
	public static ComplicationRec diseaseCompTransplantation3[] = null;
	public static ComplicationRec diseaseCompTransplantation4[] = null;
	public static ComplicationRec diseaseCompTransplantation5[] = null;
	public static ComplicationRec diseaseCompTransplantation6[] = null;
	public static ComplicationRec diseaseCompTransplantation7[] = null;
	public static ComplicationRec diseaseCompTransplantation8[] = null;
	public static DrugRec diseaseDrugsTransplantation[] = null;
	public static LinkOfInterestRec diseaseLinksTransplantation[] = null;
	public static ImageRec diseaseImagesTransplantation[] = null;

	private SQLiteDatabase currentDatabase;

	private static String TABLE_NAME_OTHER_ELEMENT = "OtherElement";
	private static final String[] OTHER_ELEMENT_COLUMNS = { "idOtherElement", "otherElementData" };

	/**
	 * Appending the separator makes a sibling folder whose name only starts with the same text
	 * fail the prefix test. Canonical paths resolve ".." and symbolic links first, so an image
	 * name that climbs out of the folder is rejected. An IOException counts as outside, so nothing
	 * is downloaded.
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
     * a missing JSON key.
     */
    private Boolean InitTransplantationFromJason(DiseaseRec disease){
    	//Fill out the disease with the JSON data ...
    	Cursor cursor = null;
    	try{
        	cursor = currentDatabase.query(TABLE_NAME_OTHER_ELEMENT, OTHER_ELEMENT_COLUMNS, null, null, null, null, "idOtherElement", null);
        	// An empty table returns before any static field is touched.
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
		JSONObject rootObj = new JSONObject(cleanData);
		JSONObject diseaseObj = rootObj.getJSONObject("OtherElement");
		//Fill out the disease record.
		disease.idDisease = 1000;
		disease.diseaseName = ApplConstants.Disease_Transplantation_Name;
		disease.parentId = 0;
		disease.definitionText = diseaseObj.getString("definitionText");
		disease.historyText= diseaseObj.getString("historyText");
		disease.indicationsText= diseaseObj.getString("indicationsText");
		disease.contraindicText= diseaseObj.getString("contraindicText");			
		disease.teamText= diseaseObj.getString("teamText");
		disease.obligatoryConsText= diseaseObj.getString("obligatoryConsText");
		// getString throws when a key is absent, so each key must match the stored JSON exactly as
		// spelled.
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
		Integer imagesLength = imagesInfoArray.length();
		// Each static array is replaced only when its JSON array is non-empty. An empty array
		// leaves the earlier value, possibly null, in place. The same holds for drugs, links and
		// scores.
		if(imagesLength.intValue() > 0){
			diseaseImagesTransplantation = new ImageRec[imagesLength.intValue()];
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
				imgRow.idDisease = 1000;
				imgRow.typeImage = objImage.getInt("typeImage");
				imgRow.otherIdReference = objImage.getInt("otherIdReference");
				imgRow.imgOrientation = objImage.getInt("imgOrientation");
				imgRow.imgTable = objImage.getInt("imgTable");
				//Begin to fill out imagesDisease array.
				diseaseImagesTransplantation[i] = imgRow;
				//See to download the image ...
				String downPath = ApplConstants.applicationDataFile + "/images/";
				File file = new File(downPath, imgRow.image);
				// The download runs only for images not already on disk whose resolved path stays
				// inside the images folder. An existing file is never fetched again.
				if(!file.exists() && isInsideFolder(new File(downPath), file)){
					String downImageURL = "http://www.medapp.example/cmsv2/PicturesOtherElements/" + imgRow.image;
					HttpGet get = new HttpGet(downImageURL);
					HttpResponse response  = null;
					//Start the download imagen process.
					response = httpClient.execute(get);
				    InputStream ins;
					try {
						// The stream is buffered with 0x4000 = 16384 bytes and copied in 1024-byte
						// chunks until read returns 0 or -1.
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
				drugsRow.idDrugApproved = objDrug.getInt("idTransplantationDrug");
				drugsRow.name = objDrug.getString("name");
				drugsRow.indicationsText = objDrug.getString("indicationsText");
				drugsRow.posologyText = objDrug.getString("posologyText");
				drugsRow.interactionsText = objDrug.getString("interactionsText");
				drugsRow.sideEffectsText = objDrug.getString("sideEffectsText");
				drugsRow.precautionsText = objDrug.getString("precautionsText");
				drugsRow.versionNumber = objDrug.getInt("versionNumber");
				drugsRow.position = objDrug.getInt("position");
				drugsRow.idDisease = 1000;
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
				JSONArray compNames = objRootCompLevel.names();
				// Only the first key of each complication object is used, both to reach its row
				// array and as the group name on every row. An empty object has no names, and the
				// resulting exception makes the whole parse return false.
				JSONArray complicationRootArray = objRootCompLevel.getJSONArray(compNames.getString(0));
				Integer complicationRootLength = complicationRootArray.length();
				if(complicationRootLength.intValue() > 0){
					// The outer index i picks which of the nine static arrays is filled. With no
					// default case, groups at index 9 or later get no array and their rows are
					// dropped in the second switch.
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

					// Each row's position is its index within the group array, and versionNumber
					// is fixed at 0, since neither is read from the JSON.
					for(int j=0; j < complicationRootLength ; j ++ ){
						JSONObject objComplication = complicationRootArray.getJSONObject(j);
						ComplicationRec complicationRow = new ComplicationRec();
						complicationRow.idComplication = objComplication.getInt("idComplication");
						complicationRow.complicationGroupId = objComplication.getInt("complicationGroupId");
						complicationRow.complicationGroup = compNames.getString(0);
						complicationRow.complicationText = objComplication.getString("complicationText");
						complicationRow.name = objComplication.getString("name");
						complicationRow.versionNumber = 0;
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
				linksRow.idLinkOfInterestApproved = objLink.getInt("idLinkOfInterestTransplantation");
				linksRow.url = objLink.getString("url");
				linksRow.urlDescription = objLink.getString("urlDescription");
				linksRow.urlText = objLink.getString("urlText");
				linksRow.versionNumber = objLink.getInt("versionNumber");
				linksRow.position = objLink.getInt("position");
				linksRow.idDisease = 1000;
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
				// Only idScore is taken from each score object.
				ScoreRec scoreRow = new ScoreRec();
				scoreRow.idScore = objScore.getInt("idScore");
				//Begin to fill out diseaseScoresTransplantation array.
				diseaseScoresTransplantation[i] = scoreRow;
			}
		}
	}catch(Exception e){
		// The cursor is already closed on the normal path, so it is closed here only if the
		// failure came before that.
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
		// Only transmain.file is checked. The other twelve files are assumed to exist, and a
		// missing one makes the read fail with false.
		if(Toolbox.checkFileExistence(f, "/transmain.file")){
			//Leer los Archivos ...
			try{
	    		ObjectInputStream input;
	    		//Read disease
				input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/transmain.file"));
				// Each cast must match the type written in the matching write below. A file
				// holding another type throws ClassCastException and gives false.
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
				
				// true is set only after all thirteen files have been read. Statics read before a
				// failure keep their new values.
				result = true;
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}			
		}else{
			// After this branch writes transmain.file, later calls take the cache branch instead
			// of parsing again.
			result = InitTransplantationFromJason(diseaseTransplantation);
			//Persistir informacion descargada.
			try{		
				// The write runs whether or not the parse succeeded. Arrays never assigned are
				// written as null and read back as null.
				ObjectOutputStream output;		
				//Write disease
				output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/transmain.file"));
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
				// A write failure returns false even when the parse succeeded, and files written
				// before the failure remain.
				return false;
			}
		}
		// This is the parse result, since the cache branch returns true only by setting result.
		return result;
	}

}
