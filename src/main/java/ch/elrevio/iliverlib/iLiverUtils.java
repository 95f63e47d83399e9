package ch.elrevio.iliverlib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ch.elrevio.common.Toolbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers of the iLiver library. Languages use the ApplConstants.LANGUAGE_* numbers (English 0),
 * not the Toolbox ones.
 */
public class iLiverUtils 
{
	private static final String GLOBAL_VERSION_URL = "https://www.content-server.example/cmsv2/Json/JSONGetGlobalVersion";
	private static final String AUTHORS_URL = "https://www.content-server.example/cmsv2/Json/JSONGetAuthors?lang=";

	public static String replaceSignInHtml(String strHtml, String signToReplace, String signReplace)
	{
		return Toolbox.replaceSignInHtml(strHtml, signToReplace, signReplace);
	}

	/**
	 * Locale code of a language number: 0 "en", 1 "es", 2 "ru", 3 "zh"; any other number gives "en".
	 */
	public static String getCategoryParameterLanguageInt(int language)
	{
		switch (language)
		{
			case ApplConstants.LANGUAGE_SPANISH:
				return "es";
			case ApplConstants.LANGUAGE_RUSSIAN:
				return "ru";
			case ApplConstants.LANGUAGE_CHINESE:
				return "zh";
			default:
				return "en";
		}
	}

	/**
	 * Language number of a locale (LANGUAGE_ENGLISH when the language is not supported).
	 */
	public static int getLanguageValue(Locale locale)
	{
		String sLanguage = locale.getLanguage();
		
		if (sLanguage.equals("es"))
		{
			return ApplConstants.LANGUAGE_SPANISH;
		}
		else if (sLanguage.equals("ru"))
		{
			return ApplConstants.LANGUAGE_RUSSIAN;
		}
		else if (sLanguage.equals("zh"))
		{
			return ApplConstants.LANGUAGE_CHINESE;
		}
		
		return ApplConstants.LANGUAGE_ENGLISH;
	}

	public static String convertInputStreamToString(InputStream inputStream) throws IOException
	{
		return Toolbox.convertInputStreamToString(inputStream);
	}

	/**
	 * Keeps the JSON object of a server answer: the text from the first "{" to the last "}".
	 */
	public static String FilterJsonData(String data)
	{
		int nStart = data.indexOf('{');
		int nEnd = data.lastIndexOf('}');
		
		if (nStart < 0 || nEnd < nStart)
		{
			return data;
		}
		
		return data.substring(nStart, nEnd + 1);
	}

	/**
	 * Deletes one of the local files kept beside the database (ApplConstants.DB_PATH).
	 */
	public static void deleteOneLocalFile(String fileName)
	{
		new File(ApplConstants.DB_PATH, fileName).delete();
	}

	/**
	 * Deletes one picture of the images directory.
	 */
	public static void deleteOneImage(String imageName)
	{
		new File(ApplConstants.applicationDataFile + "/" + ApplConstants.IMAGES_PATH, imageName).delete();
	}

	public static void httpToFile(String httpUrl, File targetFile)
	{
		Toolbox.httpToFile(httpUrl, targetFile);
	}

	public static String httpToString(String httpUrl)
	{
		return Toolbox.httpToString(httpUrl);
	}

	public static String getLocalIpAddress()
	{
		return Toolbox.getLocalIpAddress();
	}

	/**
	 * Decodes the HTML entities, then encodes again only &amp; &lt; &gt; and &quot;, so letters come
	 * out as characters while the text stays safe inside HTML.
	 */
	public static String convertHtmlToIso(String strHtml)
	{
		String sText = StringEscapeUtils.unescapeHtml(strHtml);
		
		return sText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Renames the images directory of older versions (OLD_IMAGES_PATH) to IMAGES_PATH.
	 */
	public static void renameImagesDir()
	{
		File oldDir = new File(ApplConstants.applicationDataFile, ApplConstants.OLD_IMAGES_PATH);
		File newDir = new File(ApplConstants.applicationDataFile, ApplConstants.IMAGES_PATH);
		
		if (oldDir.isDirectory() && !newDir.exists())
		{
			oldDir.renameTo(newDir);
		}
	}

	/**
	 * Copies the pictures shipped in the assets folder ASSETS_IMAGES_FOLDER to the images directory.
	 * Pictures already there are kept.
	 */
	public static void copyImagesFromAssets(Context context) throws IOException
	{
		File imagesDir = new File(ApplConstants.applicationDataFile, ApplConstants.IMAGES_PATH);
		Toolbox.checkAndCreateDirectory(new File(ApplConstants.applicationDataFile), "/" + ApplConstants.IMAGES_PATH);
		
		String[] list = context.getAssets().list(ApplConstants.ASSETS_IMAGES_FOLDER);
		for (String fileName : list)
		{
			File file = new File(imagesDir, fileName);
			if (!file.exists())
			{
				Toolbox.copyAssets(ApplConstants.ASSETS_IMAGES_FOLDER, fileName, file.getPath(), context);
			}
		}
	}

	/**
	 * True when the last synchronisation is more than MONTHLY_SYNCHRO_WARNING days ago. A value of
	 * 0 (never synchronised) counts as older.
	 */
	public static boolean isMonthlyWarning(Long lastSync)
	{
		long lInterval = ApplConstants.MONTHLY_SYNCHRO_WARNING * 24L * 60L * 60L * 1000L;
		
		return Calendar.getInstance().getTimeInMillis() - lastSync > lInterval;
	}

	// ************************************************************************
	// *** FAVORITES: used entries at the front, saved in FAVORITES_LIST
	// ************************************************************************

	/**
	 * Returns the favourites saved in FAVORITES_LIST, or the given array when none could be read.
	 */
	public static FavoriteRec[] InitFavoritesList(FavoriteRec[] favorites)
	{
		try
		{
			ObjectInputStream input = new ObjectInputStream(new FileInputStream(ApplConstants.DB_PATH + "/" + ApplConstants.FAVORITES_LIST));
			FavoriteRec[] savedFavorites = (FavoriteRec[]) input.readObject();
			input.close();
			return savedFavorites;
		}
		catch (Exception e)
		{
			Log.i("iLiverUtils.java - InitFavoritesList", "No saved favorites");
		}
		
		return favorites;
	}

	private static void SaveFavoritesList(FavoriteRec[] favorites)
	{
		try
		{
			ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(ApplConstants.DB_PATH + "/" + ApplConstants.FAVORITES_LIST));
			output.writeObject(favorites);
			output.close();
		}
		catch (Exception e)
		{
			Log.e("iLiverUtils.java - SaveFavoritesList", e.getMessage());
		}
	}

	public static Integer GetFavoritesCount(FavoriteRec[] favorites)
	{
		int nCount = 0;
		
		while (nCount < favorites.length && favorites[nCount] != null)
		{
			nCount++;
		}
		
		return nCount;
	}

	private static int GetFavoriteIndex(FavoriteRec[] favorites, Integer idDisease, Integer idSection, Integer idType)
	{
		int nCount = GetFavoritesCount(favorites);
		
		for (int i = 0; i < nCount; i++)
		{
			if (favorites[i].idDisease.equals(idDisease) && favorites[i].idSection.equals(idSection) && favorites[i].idType.equals(idType))
			{
				return i;
			}
		}
		
		return -1;
	}

	public static boolean CheckIfFavoriteExists(FavoriteRec[] favorites, Integer idDisease, Integer idSection, Integer idType)
	{
		return GetFavoriteIndex(favorites, idDisease, idSection, idType) != -1;
	}

	/**
	 * Adds a favourite after the used entries (the array grows by one when full) and saves the list.
	 * idSection is the sub-chapter, drug or measure id, idGroup the sub-chapter shown.
	 */
	public static FavoriteRec[] AddFavorite(FavoriteRec[] favorites, Integer idDisease, Integer idSection, Integer idType,
			Integer idGroup, Integer idImageGroup, String diseaseName, String sectionName)
	{
		int nCount = GetFavoritesCount(favorites);
		
		if (nCount == favorites.length)
		{
			favorites = Arrays.copyOf(favorites, nCount + 1);
		}
		
		FavoriteRec favorite = new FavoriteRec();
		favorite.idDisease = idDisease;
		favorite.idSection = idSection;
		favorite.idType = idType;
		favorite.idGroup = idGroup;
		favorite.idImageGroup = idImageGroup;
		favorite.diseaseName = diseaseName;
		favorite.sectionName = sectionName;
		favorites[nCount] = favorite;
		
		SaveFavoritesList(favorites);
		return favorites;
	}

	/**
	 * Removes a favourite, moves the following entries up one place and saves the list.
	 */
	public static FavoriteRec[] DeleteFavorite(FavoriteRec[] favorites, Integer idDisease, Integer idSection, Integer idType)
	{
		int nIndex = GetFavoriteIndex(favorites, idDisease, idSection, idType);
		
		if (nIndex != -1)
		{
			System.arraycopy(favorites, nIndex + 1, favorites, nIndex, favorites.length - nIndex - 1);
			favorites[favorites.length - 1] = null;
			SaveFavoritesList(favorites);
		}
		
		return favorites;
	}

	public static FavoriteRec[] DeleteAllFavorites(FavoriteRec[] favorites)
	{
		Arrays.fill(favorites, null);
		SaveFavoritesList(favorites);
		
		return favorites;
	}

	// ************************************************************************
	// *** Index of an item in a list (-1 when it is not there)
	// ************************************************************************

	public static int SearchCurrentDisease(DiseaseRec[] diseases, Integer idDisease)
	{
		if (diseases != null)
		{
			for (int i = 0; i < diseases.length; i++)
			{
				if (diseases[i].idDisease.equals(idDisease))
				{
					return i;
				}
			}
		}
		
		return -1;
	}

	public static Integer SearchCurrentScore(ScoreRec[] scores, Integer idScore)
	{
		if (scores != null)
		{
			for (int i = 0; i < scores.length; i++)
			{
				if (scores[i].idScore.equals(idScore))
				{
					return i;
				}
			}
		}
		
		return -1;
	}

	public static Integer SearchCurrentDrug(DrugRec[] drugs, Integer idDrug)
	{
		if (drugs != null)
		{
			for (int i = 0; i < drugs.length; i++)
			{
				if (drugs[i].idDrugApproved.equals(idDrug))
				{
					return i;
				}
			}
		}
		
		return -1;
	}

	public static Integer SearchCurrentComplication(ComplicationRec[] complications, Integer idComplication)
	{
		if (complications != null)
		{
			for (int i = 0; i < complications.length; i++)
			{
				if (complications[i].idComplication.equals(idComplication))
				{
					return i;
				}
			}
		}
		
		return -1;
	}

	// ************************************************************************
	// *** Content server
	// ************************************************************************

	/**
	 * Asks the content server for the global database version: {"VersionNumber": n}.
	 * 
	 * @return The version, or 0 when it could not be read
	 */
	public static Integer getGlobalDBVersion(Context context)
	{
		try
		{
			String sResponse = Toolbox.httpToString(GLOBAL_VERSION_URL);
			
			if (sResponse != null)
			{
				return new JSONObject(FilterJsonData(sResponse)).getInt("VersionNumber");
			}
		}
		catch (Exception e)
		{
			Log.e("iLiverUtils.java - getGlobalDBVersion", e.getMessage());
		}
		
		return 0;
	}

	/**
	 * Reads the authors in the chosen language ({"Authors": [{"AuthorTitle", "AuthorFirstname",
	 * "AuthorSurname", "AuthorInstitution", "AuthorCity", "AuthorCountry"}, ...]}) and stores them as
	 * HTML in the preference "AuthorsList". A failed request keeps the stored list.
	 */
	public static void getAuthorsList(Context context)
	{
		try
		{
			SharedPreferences preferences = context.getSharedPreferences("iLiver", Context.MODE_PRIVATE);
			String sLanguage = getCategoryParameterLanguageInt(preferences.getInt("Language", 0));
			String sResponse = Toolbox.httpToString(AUTHORS_URL + sLanguage);
			
			if (sResponse != null)
			{
				JSONArray authors = new JSONObject(FilterJsonData(sResponse)).getJSONArray("Authors");
				StringBuilder sHtml = new StringBuilder();
				
				for (int i = 0; i < authors.length(); i++)
				{
					JSONObject author = authors.getJSONObject(i);
					sHtml.append("<p><b>").append(author.getString("AuthorTitle")).append(" ")
						.append(author.getString("AuthorFirstname")).append(" ")
						.append(author.getString("AuthorSurname")).append("</b><br />")
						.append(author.getString("AuthorInstitution")).append(", ")
						.append(author.getString("AuthorCity")).append(", ")
						.append(author.getString("AuthorCountry")).append("</p>");
				}
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("AuthorsList", sHtml.toString());
				editor.commit();
			}
		}
		catch (Exception e)
		{
			Log.e("iLiverUtils.java - getAuthorsList", e.getMessage());
		}
	}

	/**
	 * Synchronises the local database with the content server, then stores the new versions
	 * ("version" only when every step succeeded, "transplantationversion" always).
	 * 
	 * @param oldVersion The installed version; 0 forces the transplantation chapter to be loaded again
	 * @return True when every step succeeded
	 */
	public static Boolean getNewData(ProgressDialog progressDialog, Integer newVersion, Integer oldVersion, Context context)
	{
		boolean bOK = false;
		
		try
		{
			SharedPreferences preferences = context.getSharedPreferences("iLiver", Context.MODE_PRIVATE);
			String sLanguage = getCategoryParameterLanguageInt(preferences.getInt("Language", 0));
			
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, ApplConstants.CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, ApplConstants.WAIT_TIMEOUT);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			
			DataBaseHelper helper = new DataBaseHelper(context);
			
			if (helper.getSynchroAllVersions(httpClient))
			{
				bOK = helper.checkAndDeleteItemIfExistLocally();
				bOK &= helper.synchroniseDiseases(httpClient, progressDialog, sLanguage);
				bOK &= helper.synchroniseDiseaseParents(httpClient, sLanguage);
				bOK &= helper.synchroniseDiseaseScores(httpClient);
				bOK &= helper.synchroniseDrugs(httpClient, progressDialog, sLanguage);
				bOK &= helper.synchroniseImages(httpClient, progressDialog, sLanguage);
				bOK &= helper.synchroniseSpecificMeasures(httpClient, progressDialog, sLanguage);
				bOK &= helper.synchroniseScores(httpClient, progressDialog, sLanguage);
				bOK &= helper.synchroniseLinksOfInterest(httpClient, sLanguage);
				bOK &= helper.synchroniseDifferentialDiagnosis(httpClient, sLanguage);
				Integer nTransplantationVersion = helper.synchroniseTransplantation(httpClient, progressDialog,
						preferences.getInt("transplantationversion", ApplConstants.INSTALLED_TRANSPLANTATION_VERSION), oldVersion, sLanguage);
				
				// The full-text index is created if it is missing
				helper.openDataBase();
				helper.createFTS3Table(progressDialog);
				helper.close();
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("transplantationversion", nTransplantationVersion);
				if (bOK && newVersion > 0)
				{
					editor.putInt("version", newVersion);
				}
				editor.commit();
			}
		}
		catch (Exception e)
		{
			Log.e("iLiverUtils.java - getNewData", e.getMessage());
			bOK = false;
		}
		
		return bOK;
	}
}
