package ch.elrevio.iliverlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataBaseHelper extends SQLiteOpenHelper{
		
    private static String TABLE_NAME_DRUGS = "DrugApproved";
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
    
    private static String TABLE_NAME_SPECIFIC_MEASURE = "SpecificMeasureApproved";
    
    private static String TABLE_NAME_LINK_INTEREST = "LinkOfInterestApproved";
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
    
    private static String TABLE_NAME_IMAGES = "ImageApproved";
    
    private static String TABLE_NAME_DIFFERENTIAL_DIAGNOSIS = "DifferentialDiagnosisUrlApproved";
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
    
    private static String TABLE_NAME_OTHER_ELEMENT = "OtherElement";
    
    private static String TABLE_NAME_SCORES = "Score";
    
    private static String TABLE_NAME_DISEASES = "DiseaseApproved";

    private static final String [] FTS3_LIST_COLUMNS = new String[]{
    	"diseaseID",			//0
    	"itemType",				//1 
    	"itemID",				//2 
    	"sectionNbr",			//3
    	"title",  				//4
    	"text"					//5
	};
    
    private SQLiteDatabase currentDatabase;
    private Integer nProgress = 0;
    private Integer nIncrementStep = 7;
    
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
			if (myRecordsCursor.isClosed() == false) {
				myRecordsCursor.close();						
			}
		}
		
		return myLinksOfInterest;
	}    
    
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
	
    public static VersionRec[] DiseaseVersions;
    public static VersionRec[] DrugVersions;
    public static VersionRec[] SpecificMeasureVersions;
    public static VersionRec[] LinkOfInterestVersions;
    public static VersionRec[] DifferentialDiagnosisVersions;
    public static VersionRec[] ImageVersions;
    public static VersionRec[] TransplantationVersions;
    public static VersionRec[] ScoreVersions;

    public Boolean getSynchroAllVersions(HttpClient myHTTPClient) {
		Boolean blnOK = false;
		
		nProgress = 0;
		nIncrementStep = 12;
		
			try
		{ 
			String myResult = null;
	        
	        HttpGet mySearch = new HttpGet("http://www.content-server.example/cmsv2/Json/JSONGetVersionNumbers2?devMode=false");
			
			InputStream myContent = myHTTPClient.execute(mySearch).getEntity().getContent();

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
            		Integer nVal1 = 0;
            		Integer nVal2 = 0;
            		mySearchItems = ServicesResult.getJSONArray("Items");
            		
            		nVal1 = mySearchItems.length();
            		if (nVal1 > 0) {
            			for (Counter=0; Counter < nVal1; Counter++) {
            				
            				myItems = mySearchItems.getJSONArray(Counter);
            				
            				nVal2 = myItems.length();
            				
            				// Allocation
            	    		if (nVal2 > 0) {
            	    			String strKey = "";
            	    			Integer nKey = 0;
            	    			
            	    			switch (Counter) {
            					case 0:
            						// Items DiseaseVersion
            						strKey = "idDiseaseApproved";
            						DiseaseVersions = new VersionRec[nVal2];
            						break;
            					case 1:
            						strKey = "idDrugApproved";
            						DrugVersions = new VersionRec[nVal2];
            						break;
            					case 2:
            						strKey = "idSpecificMeasureApproved";
            						SpecificMeasureVersions = new VersionRec[nVal2];
            						break;
            					case 3:
            						strKey = "idLinkOfInterestApproved";
            						LinkOfInterestVersions = new VersionRec[nVal2];
            						break;
            					case 4:
            						strKey = "idDifferentialDiagnosisUrlApproved";
            						DifferentialDiagnosisVersions = new VersionRec[nVal2];
            						break;
            					case 5:
            						strKey = "idImage";
            						ImageVersions = new VersionRec[nVal2];
            						break;
            					case 6:
            						strKey = "idTransplantation";
            						TransplantationVersions = new VersionRec[nVal2];
            						break;
            					case 7:
            						strKey = "idScore";
            						ScoreVersions = new VersionRec[nVal2];
            						break;
            					}
            				
            	    			VersionRec oVersionRec = null;
            				
            	    			for(Counter2=0; Counter2<nVal2;Counter2++){
								
            	    				oVersionRec = null;
            		        	
            	    				myItem = myItems.getJSONObject(Counter2);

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
			blnOK = false;
		} catch (IOException e) {
			Log.e("DataBaseHelper.java - getSynchroAllVersions", e.getMessage());
			blnOK = false;
		}
		
		return blnOK;
    }
    
    public Boolean checkAndDeleteItemIfExistLocally() {
    	Boolean blnOK = false;
    	String strAllItemIDs;
    	
    	try {
    		currentDatabase = SQLiteDatabase.openDatabase(ApplConstants.DB_PATH + "/iliver.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    		
    		if (currentDatabase != null) {
    			//DiseaseApproved
    			Cursor myRecordsCursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM "+TABLE_NAME_DISEASES, null);
    			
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
        	    			currentDatabase.execSQL("DELETE FROM "+ TABLE_NAME_DISEASES + " WHERE idDiseaseApproved NOT IN (" + strAllItemIDs +")");
        	    			currentDatabase.execSQL("DELETE FROM FTS3_Search WHERE diseaseID NOT IN (" + strAllItemIDs +")");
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
    	    				currentDatabase.execSQL("DELETE FROM FTS3_Search WHERE (itemType = 3) AND (itemID NOT IN (" + strAllItemIDs +"))");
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
        	    			currentDatabase.execSQL("DELETE FROM FTS3_Search WHERE (itemType = 4) AND (itemID NOT IN (" + strAllItemIDs +"))");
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
        	    			currentDatabase.execSQL("DELETE FROM FTS3_Search WHERE (itemType = 2) AND (itemID NOT IN (" + strAllItemIDs +"))");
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
}
