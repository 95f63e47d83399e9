package ch.elrevio.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The class toolbox provide functions which can be use by all the class of library
 *
 */
public class Toolbox 
{
	/**
	 * The connexion timeout in ms for HttpConnectionParams
	 */
	public static final Integer CONNECTION_TIMEOUT = 10000;
	
	/**
	 * The wait timeout in ms for HttpConnectionParams
	 */
	public static final Integer WAIT_TIMEOUT = 5000;
	
	/**
	 * The sub-path where html news files are saved
	 */
	public static final String HTML_SUBPATH = "htmlnews";
	
	/**
	 * The sub-path where content files are saved
	 */
	public static final String CONTENT_SUBPATH = "content";
	
	/**
	 * The sub-path where content xml files are saved
	 */
	public static final String XML_SUBPATH = "contentxml";
	
	/**
	 * The sub-path where the private data are saved
	 */
	public static final String PRIVATEDATA_SUBPATH = "privatedata";
	
	/**
	 * The filename of the last news file
	 */
	public static final String NEW_FILENAME = "lastnews.htm";
	
	/**
	 * The filename of the last content file
	 */
	public static final String CONTENT_FILENAME = "content.htm";

	/**
	 * The filename of the last xml content file
	 */
	public static final String XML_FILENAME = "contentxml.htm";
	
	/**
	 * The file name of the file to save images
	 */
	public static final String TEMP_PICTURE_NAME = "picture_temp";

	/**
	 * The file extension of the file to save images
	 */
	public static final String TEMP_PICTURE_EXT = ".jpg";
	
	/**
	 * Function code to request html file not downloaded before
	 */
	public static final int HTML_NOT_DOWNLOADED = 0;
	
	/**
	 * Function code to request html file downloaded before
	 */
	public static final int HTML_DOWNLOADED = 1;
	
	/**
	 * The value to define the language "LANGUAGE_FRENCH"
	 */
	public static final int LANGUAGE_FRENCH = 0;
	
	/**
	 * The value to define the language "LANGUAGE_GERMAN"
	 */
	public static final int LANGUAGE_GERMAN = 1;
	
	/**
	 * The value to define the language "LANGUAGE_ENGLISH"
	 */
	public static final int LANGUAGE_ENGLISH = 2;

	/**
	 * The value to define the language "LANGUAGE_ITALIAN"
	 */
	public static final int LANGUAGE_ITALIAN = 3;
	
	/**
	 * The password used to send the mail
	 */
	public static final String MAIL_PSW = "YOUR_MAIL_PASSWORD";

	/**
	 * Download a file from internet and save it on the phone
	 * 
	 * @param localPath The local path of the phone where the method must save the file
	 * @param imageUrl The url to download
	 * @param imageName The filename of the downloaded file
	 * @return boolean If the download is successful (true) or not (false)
	 */
	public static boolean download(String localPath, String imageUrl, String imageName)
	{
		try
		{
			URL url = new URL(imageUrl);
			
			URLConnection connexion = url.openConnection();
			connexion.connect();
			
			InputStream is = new BufferedInputStream(url.openStream()) ;
		    OutputStream os = new FileOutputStream(new File(localPath + "/", imageName));
		    
		    byte data[] = new byte[1024];
		    int count;
		    
		    connexion.getContentLength();
		    
		    StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
		    
		    stats.getBlockSize();
		    stats.getBlockCount();
		    
		    while ((count = is.read(data)) != -1) 
		    {
		        os.write(data, 0, count);
		    }
		
		    os.flush();
		    os.close();	
		    is.close();
		    
			return true;
		}
		catch(Exception e)
		{
			Log.e("Toolbox.java - download", e.getMessage());
			return false;
		}
	}
	  
	/**
	 * Check and create if needed the directory requested
	 * 
	 * @param path The local path of the phone
	 * @param directoryName The name of the directory to be create
	 * @return boolean If the directory was created (true) or not (false)
	 */
	public static boolean checkAndCreateDirectory(File path, String directoryName)
	{	
		boolean bCreated = false;
		
		try
		{
			File sdDirectory = new File(path, directoryName);
    	
	    	if (!(sdDirectory.exists()))
	    	{
	    		bCreated = sdDirectory.mkdirs();
	    	}
		}
		catch(Exception e)
		{
			Log.e("Toolbox.java - checkAndCreateDirectory", e.getMessage());
		}
  	
		return bCreated;
	}
	
	/**
	 * Check whether the requested file exists
	 * 
	 * @param path The local path of the phone
	 * @param fileName The filename to check
	 * @return boolean If the file exist (true) or not (false)
	 */
	public static boolean checkFileExistence(File path, String fileName)
	{
		File requestedFile = new File(path, fileName);
		
		boolean fileExist = false;
		
		try
		{
			fileExist = requestedFile.exists();
			
			if(fileExist)
			{
				return true;
			}
		}
		catch(Exception e)
		{
			Log.e("Toolbox.java - CheckFileExistence", e.getMessage());
		}
    	
		return false;
	}
	
	/**
	 * Round a double with the requested precision
	 * 
	 * @param valToRound The value to round
	 * @param decimalPlace The number of decimal place requested
	 * @return double The rounded value
	 */ 
	public static double roundDouble(double valToRound , int decimalPlace) 
	{
		double p = Math.pow( 10.0 , decimalPlace );
		valToRound = valToRound * p;
		double tmp = Math.round(valToRound);
		return  tmp/p;
	}
	
	/**
	 * Get the non-negative remainder of a value for a specific modulo
	 * 
	 * @param value The value for which we want the modulo
	 * @param modulo The modulo used to get the modulo value
	 * @return int The modulo value of the value
	 */ 
	public static int getMod(int value, int modulo)
	{    
    	value = value % modulo;
    	
    	if(value < 0)
    	{
    		value += modulo;
    	}
    	
		return value;
	}
	
	/**
	 * Copy an asset from the assets folder to a local file
	 * 
	 * @param assetFolder The assets sub-folder containing the file
	 * @param fileName The asset to copy
	 * @param destLocalPath The destination path of the file copied from the assets folder
	 * @param context The activity context
	 */ 
	public static void copyAssets(String assetFolder, String fileName, String destLocalPath, Context context) 
	{
	    AssetManager assetManager = context.getAssets();
	
	    try
	    {
	      InputStream in = assetManager.open(assetFolder + "/" + fileName);
	      OutputStream out = new FileOutputStream(destLocalPath);
	      
	      Toolbox.copyFile(in, out);
	      in.close();
	      out.flush();
	      out.close();
	      
	    } 
	    catch(Exception e) 
	    {
	      Log.e("Toolbox.java - copyAssets", e.getMessage());
	    }
	}
	
	/**
	 * Copy a file from an InputStream to an OutputStream
	 * 
	 * @param in The InputStream of the file to copy
	 * @param out The OutputStream where the file must be copied
	 */ 
	public static void copyFile(InputStream in, OutputStream out) throws IOException 
	{
	    byte[] buffer = new byte[1024];
	    int read;
	    
	    while((read = in.read(buffer)) != -1)
	    {
	      out.write(buffer, 0, read);
	    }
	}
	
	/**
	 * Get the language value for a locale
	 * 
	 * @param locale The locale to get the language from
	 * @return int The language value (LANGUAGE_FRENCH by default)
	 */ 
	public static int getLanguageValue(Locale locale)
	{
		int iValue = 0;
		
		if (locale.toString().toLowerCase().contains(Locale.FRENCH.toString().toLowerCase()))
		{
			iValue = LANGUAGE_FRENCH;
		}
		else if (locale.toString().toLowerCase().contains(Locale.GERMAN.toString().toLowerCase())) 
		{
			iValue = LANGUAGE_GERMAN;
		}
		else if (locale.toString().toLowerCase().contains(Locale.ENGLISH.toString().toLowerCase())) 
		{
			iValue = LANGUAGE_ENGLISH;
		}
		else if (locale.toString().toLowerCase().contains(Locale.ITALIAN.toString().toLowerCase())) 
		{
			iValue = LANGUAGE_ITALIAN;
		}
		else
		{
			iValue = LANGUAGE_FRENCH;
		}
		
		return iValue;
	}
	
	/**
	 * Get the the language parameter for the category icon
	 * 
	 * @param locale The language to get the name from
	 * @return String The language parameter
	 */ 
	public static String getCategoryParameterLanguage(Locale locale)
	{
		String sValue;
		
		if (locale.toString().toLowerCase().contains(Locale.FRENCH.toString().toLowerCase()))
		{
			sValue = "FR";
		}
		else if (locale.toString().toLowerCase().contains(Locale.GERMAN.toString().toLowerCase())) 
		{
			sValue = "DE";
		}
		else
		{
			sValue = "FR";
		}
		
		return sValue;
	}
	
	/**
	 * Get a string from an InputStream
	 * 
	 * @param inputStream The InputStream
	 * @return String The string result of the InputStream 
	 */ 
	public static String convertInputStreamToString(InputStream inputStream) throws IOException 
	{
	     BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
	     
	     String line = "";
	     String result = "";
	     
	     while ((line = bufferedReader.readLine()) != null)
	     {
	         result += line;
	     }
	     
	     inputStream.close();
	     
	     return result;
	}
	
	/**
	 * Get the string returned by an httpget
	 * 
	 * @param httpUrl The url to call
	 * @return string
	 */ 
	public static String httpToString(String httpUrl)
	{ 
	   try 
	   {
		   HttpParams httpParameters = new BasicHttpParams();
		   HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTION_TIMEOUT);
		   HttpConnectionParams.setSoTimeout(httpParameters, WAIT_TIMEOUT);
		   HttpClient client = new DefaultHttpClient(httpParameters);
		
		   HttpGet get = new HttpGet(httpUrl);
		   
		   HttpResponse resp = client.execute(get);
		   InputStream in = resp.getEntity().getContent();
		   
		   if(in != null)
		   {
			   return convertInputStreamToString(in);
		   }
		   else
		   {
			   return null;
		   }
	   } 
	   catch (Exception e) 
	   {
	      return null;
	   }
	} 

	/**
	 * Get from a http request to a file on the phone
	 * 
	 * @param httpUrl The url to call
	 * @param targetFile The file where the response is written
	 */ 
	public static void httpToFile(String httpUrl, File targetFile)
	{ 
	   OutputStream outputStream = null;
	   try 
	   {
		   HttpParams httpParameters = new BasicHttpParams();
		   HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTION_TIMEOUT);
		   HttpConnectionParams.setSoTimeout(httpParameters, WAIT_TIMEOUT);
		   
		   HttpClient client = new DefaultHttpClient(httpParameters);
		   HttpGet get = new HttpGet(httpUrl);
		   
		   HttpResponse response = client.execute(get);
		   InputStream inputStream = new BufferedInputStream(response.getEntity().getContent(), 16384);
		   outputStream = new FileOutputStream(targetFile);
		   
		   byte buffer[] = new byte[1024];
		   int len;
		   
		   while ((len = inputStream.read(buffer)) > 0) 
		   { 
			   outputStream.write(buffer, 0, len); 
		   } 
		        
		   outputStream.close(); 
		   inputStream.close();
	   } 
	   catch (Exception e) 
	   {
		   // No partial file stays behind: the callers download a picture again when its file is missing
		   try { if (outputStream != null) outputStream.close(); } catch (IOException ioE) {}
		   targetFile.delete();
	   }
	} 
	
	/**
	 * Get the response of an httpget as a StringBuffer, one line per response line
	 * 
	 * @param httpUrl The url to call
	 * @return StringBuffer The response, or null on failure
	 */ 
	public static StringBuffer httpToStringBuffer(String httpUrl)
	{ 
	   try 
	   {
		   HttpParams httpParameters = new BasicHttpParams();
		   HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTION_TIMEOUT);
		   HttpConnectionParams.setSoTimeout(httpParameters, WAIT_TIMEOUT);
		   
		   HttpClient client = new DefaultHttpClient(httpParameters);
		   
		   HttpGet get = new HttpGet(httpUrl);
		   
		   HttpResponse response = client.execute(get);
	
		   InputStream response_stream =  response.getEntity().getContent();
	
		   BufferedReader r = new BufferedReader(new InputStreamReader(response_stream),16384);
		   
		   StringBuffer stringBuffer = new StringBuffer();
		   
		   String line;
		   
		   while ((line = r.readLine()) != null) 
		   {
			   stringBuffer.append(line).append("\n");
			}
		   
		   return stringBuffer;
	   } 
	   catch (Exception e) 
	   {
	      return null;
	   }
	} 
	
	/**
	 * Call an asmx service with the idphoneapp parameter
	 *  
	 * @param sDotNetSoapAction Action to execute on the asmx service
	 * @param sDotNetEnumeratedOpeartion Method to call on the asmx service
	 * @param sDoNetNamespace Namespace to call the asmx service
	 * @param sDoNetUrl URL of the asmx service
	 * @param iPhoneAppID ID of the client
	 * 
	 * @return ApplicationDetail The downloaded ApplicationDetail, or a default one if the call fails
	 */
	public static ApplicationDetail getDataFromApplicatonVersionService(String sDotNetSoapAction, String sDotNetEnumeratedOpeartion, String sDoNetNamespace, String sDoNetUrl, String iPhoneAppID)
	{
		ApplicationDetail applicationDetail = new ApplicationDetail();
		
	    try
	    {
	        String SOAP_ACTION = sDotNetSoapAction;
	        String NAMESPACE = sDoNetNamespace;
	
	        String METHOD_NAME = sDotNetEnumeratedOpeartion;

	        // Create request
	        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);                     
	        
	        request.addProperty("idphoneapp", iPhoneAppID);
	        
	        // Create envelope
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
	        SoapEnvelope.VER11);
	        
	        envelope.dotNet = true;
	
	        // Set output SOAP object
	        envelope.setOutputSoapObject(request);
	
	        // Create HTTP call object
	        HttpTransportSE androidHttpTransport = new HttpTransportSE(sDoNetUrl);

            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION, envelope);

            // Get the response
            SoapPrimitive  response = (SoapPrimitive)envelope.getResponse();

            String sStatus = response.toString();
            
            String[] sApplicationInfoSplit = sStatus.split(";");
            applicationDetail.Initialize(sApplicationInfoSplit);
	    }
	    catch(Exception e)
	    {
	    	Log.e("Toolbox.java - getDataFromApplicatonVersionService", e.getMessage());
	    }
	    
	    return applicationDetail;
	}
	
	/**
	 * Call the content url service with the idphoneapp parameter
	 * 
	 * @param iPhoneAppID ID of the client
	 * 
	 * @return ApplicationDetail The downloaded ApplicationDetail, or a default one if the call fails
	 */
	public static ApplicationDetail getDataFromApplicatonVersionService2(String iPhoneAppID)
	{
		ApplicationDetail applicationDetail = new ApplicationDetail();
		
	    try
	    {
	    	String contentUrlService = "http://service.example/WebServices/";
	
	    	contentUrlService += "PhoneAppService.asmx/";
	    	contentUrlService += "GetContentUrl?idphoneapp=" + iPhoneAppID;
			
	        // Get the response
            String sStatus = Toolbox.httpToString(contentUrlService);
            
            if(sStatus != null)
            {
		        String[] sApplicationInfoSplit = sStatus.split(";");
		        applicationDetail.Initialize(sApplicationInfoSplit);
            }
	    }
	    catch(Exception e)
	    {
	    	Log.e("Toolbox.java - getDataFromApplicatonVersionService2", e.getMessage());
	    }
	    
	    return applicationDetail;
	}

	/**
	 * Download the news with the idphoneapp parameter and save them in the news file
	 * 
	 * @param context The context of the application
	 * @param sDotNetSoapAction Not used
	 * @param sDotNetEnumeratedOpeartion Method to call on the service
	 * @param sDoNetNamespace Not used
	 * @param sNewsUrl Base URL of the service
	 * @param iPhoneAppID ID of the client
	 * 
	 * @return boolean If the news were saved (true) or not (false)
	 */
	public static boolean getNewsFromApplicatonService(Context context, String sDotNetSoapAction, String sDotNetEnumeratedOpeartion, String sDoNetNamespace, String sNewsUrl, String iPhoneAppID)
	{
		boolean bNewsInserted = false;
		
	    try
	    {
	    	String newsServiceUrl;
	        
	        newsServiceUrl = sNewsUrl + sDotNetEnumeratedOpeartion + "?idphoneapp=" + iPhoneAppID + "&iphoneid=" + "0";
	
	        // Get the response
            String sStatus = Toolbox.httpToString(newsServiceUrl);
            
            if(sStatus != null)
            {
            	File newFile;
        		FileWriter fw;
            	File htmlFolder = context.getDir(Toolbox.HTML_SUBPATH, Context.MODE_PRIVATE);
            	
            	File lastNewsFile = new File(htmlFolder, Toolbox.NEW_FILENAME);
        		
        		if (lastNewsFile.exists())
        		{
        			lastNewsFile.delete();
        		}
            	
        		newFile = new File(htmlFolder, Toolbox.NEW_FILENAME);
            	fw = new FileWriter(newFile);
            	
            	fw.write(sStatus);
            	fw.flush();
            	fw.close();
		        
		        bNewsInserted = true;
            }
	    }
	    catch(Exception e)
	    {
	    	bNewsInserted = false;
	    }
	    
	    return bNewsInserted;
	}
	

	/**
	 * Download the content with the idphoneapp parameter and save it in the content file
	 * 
	 * @param context The context of the application
	 * @param sDotNetSoapAction Not used
	 * @param sDotNetEnumeratedOpeartion Method to call on the service
	 * @param sDoNetNamespace Not used
	 * @param sNewsUrl Base URL of the service
	 * @param iPhoneAppID ID of the client
	 * 
	 * @return boolean If the content was saved (true) or not (false)
	 */
	public static boolean getContentFromApplicatonService(Context context, String sDotNetSoapAction, String sDotNetEnumeratedOpeartion, String sDoNetNamespace, String sNewsUrl, String iPhoneAppID)
	{
		boolean bContentInserted = false;
		
	    try
	    {
	    	String contentServiceUrl;
	        contentServiceUrl = sNewsUrl + sDotNetEnumeratedOpeartion + "?idphoneapp=" + iPhoneAppID + "&iphoneid=" + "0";
	
	        // Get the response
            String sStatus = Toolbox.httpToString(contentServiceUrl);
            
            if(sStatus != null)
            {
            	File newFile;
        		FileWriter fw;
            	File contentFolder = context.getDir(Toolbox.CONTENT_SUBPATH, Context.MODE_PRIVATE);
            	
            	File contentFile = new File(contentFolder, Toolbox.CONTENT_FILENAME);
        		
        		if (contentFile.exists())
        		{
        			contentFile.delete();
        		}
            	
        		newFile = new File(contentFolder, Toolbox.CONTENT_FILENAME);
            	fw = new FileWriter(newFile);
            	
            	fw.write(sStatus);
            	fw.flush();
            	fw.close();
		        
            	bContentInserted = true;
            }
	    }
	    catch(Exception e)
	    {
	    	bContentInserted = false;
	    }
	    
	    return bContentInserted;
	}
	
	/**
	 * Download the news in the device language with the idphoneapp parameter and save them in the news file
	 * 
	 * @param context The context of the application
	 * @param sDotNetSoapAction Not used
	 * @param sDotNetEnumeratedOpeartion Method to call on the service
	 * @param sDoNetNamespace Not used
	 * @param sNewsUrl Base URL of the service
	 * @param iPhoneAppID ID of the client
	 * 
	 * @return boolean If the news were saved (true) or not (false)
	 */
   		public static boolean getNewsLocalizedFromApplicatonService(Context context, String sDotNetSoapAction, String sDotNetEnumeratedOpeartion, String sDoNetNamespace, String sNewsUrl, String iPhoneAppID)
	{
		boolean bNewsInserted = false;
		
	    try
	    {
	    	String newsServiceUrl;
	        
	        String language = "fr";
    		Locale locale = Locale.getDefault();
    		if(Toolbox.getLanguageValue(locale) == Toolbox.LANGUAGE_GERMAN)
    		{
    			language = "de";
    		}
    		else if(Toolbox.getLanguageValue(locale) == Toolbox.LANGUAGE_ENGLISH)
    		{
    			language = "en";
    		}
    		else if(Toolbox.getLanguageValue(locale) == Toolbox.LANGUAGE_ITALIAN)
    		{
    			language = "it";
    		}
    		
	        newsServiceUrl = sNewsUrl + sDotNetEnumeratedOpeartion + "?idphoneapp=" + iPhoneAppID + "&iphoneid=" + "0" + "&language=" + language;
	
	        // Get the response
            String sStatus = Toolbox.httpToString(newsServiceUrl);
            
            if(sStatus != null)
            {
            	File newFile;
        		FileWriter fw;
            	File htmlFolder = context.getDir(Toolbox.HTML_SUBPATH, Context.MODE_PRIVATE);
            	
            	File lastNewsFile = new File(htmlFolder, Toolbox.NEW_FILENAME);
        		
        		if (lastNewsFile.exists())
        		{
        			lastNewsFile.delete();
        		}
            	
        		newFile = new File(htmlFolder, Toolbox.NEW_FILENAME);
            	fw = new FileWriter(newFile);
            	
            	fw.write(sStatus);
            	fw.flush();
            	fw.close();
		        
		        bNewsInserted = true;
            }
	    }
	    catch(Exception e)
	    {
	    	bNewsInserted = false;
	    }
	    
	    return bNewsInserted;
	}
	
	/**
	 * Download the content in the device language with the idphoneapp parameter and save it in the content file
	 * 
	 * @param context The context of the application
	 * @param sDotNetSoapAction Not used
	 * @param sDotNetEnumeratedOpeartion Method to call on the service
	 * @param sDoNetNamespace Not used
	 * @param sNewsUrl Base URL of the service
	 * @param iPhoneAppID ID of the client
	 * 
	 * @return boolean If the content was saved (true) or not (false)
	 */
	public static boolean getContentLocalizedFromApplicatonService(Context context, String sDotNetSoapAction, String sDotNetEnumeratedOpeartion, String sDoNetNamespace, String sNewsUrl, String iPhoneAppID)
	{
		boolean bContentInserted = false;
		
	    try
	    {
	    	String contentServiceUrl;
	        
	        String language = "fr";
    		Locale locale = Locale.getDefault();
    		if(Toolbox.getLanguageValue(locale) == Toolbox.LANGUAGE_GERMAN)
    		{
    			language = "de";
    		}
    		else if(Toolbox.getLanguageValue(locale) == Toolbox.LANGUAGE_ENGLISH)
    		{
    			language = "en";
    		}
    		else if(Toolbox.getLanguageValue(locale) == Toolbox.LANGUAGE_ITALIAN)
    		{
    			language = "it";
    		}
    		
	        contentServiceUrl = sNewsUrl + sDotNetEnumeratedOpeartion + "?idphoneapp=" + iPhoneAppID + "&iphoneid=" + "0" + "&language=" + language;
	
	        // Get the response
            String sStatus = Toolbox.httpToString(contentServiceUrl);
            
            if(sStatus != null)
            {
            	File newFile;
        		FileWriter fw;
            	File contentFolder = context.getDir(Toolbox.CONTENT_SUBPATH, Context.MODE_PRIVATE);
            	
            	File contentFile = new File(contentFolder, Toolbox.CONTENT_FILENAME);
        		
        		if (contentFile.exists())
        		{
        			contentFile.delete();
        		}
            	
        		newFile = new File(contentFolder, Toolbox.CONTENT_FILENAME);
            	fw = new FileWriter(newFile);
            	
            	fw.write(sStatus);
            	fw.flush();
            	fw.close();
		        
            	bContentInserted = true;
            }
	    }
	    catch(Exception e)
	    {
	    	bContentInserted = false;
	    }
	    
	    return bContentInserted;
	}
	
	/**
	 * Download the xml content with the idphoneapp parameter and save it in the xml content file
	 * 
	 * @param context The context of the application
	 * @param sDotNetSoapAction Not used
	 * @param sDotNetEnumeratedOpeartion Method to call on the service
	 * @param sDoNetNamespace Not used
	 * @param sNewsUrl Base URL of the service
	 * @param iPhoneAppID ID of the client
	 * 
	 * @return boolean If the xml content was saved (true) or not (false)
	 */
	public static boolean getContentXMLFromApplicatonService(Context context, String sDotNetSoapAction, String sDotNetEnumeratedOpeartion, String sDoNetNamespace, String sNewsUrl, String iPhoneAppID)
	{
		boolean bContentInserted = false;
		
	    try
	    {
	    	String contentServiceUrl;
	        contentServiceUrl = sNewsUrl + sDotNetEnumeratedOpeartion + "?idphoneapp=" + iPhoneAppID + "&iphoneid=" + "0";
	
	        // Get the response
            StringBuffer sStatus = Toolbox.httpToStringBuffer(contentServiceUrl);
            
            if(sStatus != null)
            {
            	File newFile;
        		FileWriter fw;
            	File contentFolder = context.getDir(Toolbox.XML_SUBPATH, Context.MODE_PRIVATE);
            	
            	File contentFile = new File(contentFolder, Toolbox.XML_FILENAME);
        		
        		if (contentFile.exists())
        		{
        			contentFile.delete();
        		}
            	
        		newFile = new File(contentFolder, Toolbox.XML_FILENAME);
            	fw = new FileWriter(newFile);
            	
            	fw.write(sStatus.toString());
            	fw.flush();
            	fw.close();
		        
            	bContentInserted = true;
            }
	    }
	    catch(Exception e)
	    {
	    	bContentInserted = false;
	    }
	    
	    return bContentInserted;
	}
	
	/**
	 * Send an email using the asmx service
	 * 
	 * @param sDotNetSoapAction Action to execute on the asmx service
	 * @param sDotNetEnumeratedOpeartion Method to call on the asmx service
	 * @param sDoNetNamespace Namespace to call the asmx service
	 * @param sDoNetUrl URL of the asmx service
	 * @param sMailAddress The address of the mail
	 * @param sMailSubjet The subject of the mail
	 * @param smailBody The content of the mail
	 * 
	 * @return True if the email was send, false if not
	 */
	public static boolean SendEmail(String sDotNetSoapAction, String sDotNetEnumeratedOpeartion, String sDoNetNamespace, String sDoNetUrl, String sMailAddress, String sMailSubjet, String smailBody)
	{
		try
		{
	        String SOAP_ACTION = sDotNetSoapAction;
	        String NAMESPACE = sDoNetNamespace;
	
	        String METHOD_NAME = sDotNetEnumeratedOpeartion;
	
	        // Create request
	        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);                     
	        
	        request.addProperty("pwd", Toolbox.MAIL_PSW);
	        request.addProperty("address", sMailAddress);
	        request.addProperty("subject", sMailSubjet);
	        request.addProperty("content", smailBody);
	        
	        // Create envelope
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
	        SoapEnvelope.VER11);
	        
	        envelope.dotNet = true;
	
	        // Set output SOAP object
	        envelope.setOutputSoapObject(request);
	
	        // Create HTTP call object
	        HttpTransportSE androidHttpTransport = new HttpTransportSE(sDoNetUrl);
	
            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION, envelope);
	
            return true;
		}
		catch(Exception e)
		{
			Log.e("Toolbox.java - SendEmail", e.getMessage());
			return false;
		}
	}
	
	/**
	 * Get the actual phone's ip address
	 * 
	 * @return The first non-loopback address without "%" signs, or "0" if none was found
	 */
	public static String getLocalIpAddress() 
	{
	    try 
	    {
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) 
	        {
	            NetworkInterface intf = en.nextElement();
	            
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) 
	            {
	                InetAddress inetAddress = enumIpAddr.nextElement();
	                
	                if (!inetAddress.isLoopbackAddress()) 
	                {
	                	return Toolbox.replaceSignInHtml(inetAddress.getHostAddress(), "%", "");
	                }
	            }
	        }
	    } 
	    catch (SocketException ex) 
	    {
	        Log.e("getLocalIpAddress", ex.toString());
	    }
	    
	    return "0";
	}
	
	/**
	 * Replace all the sign in a string
	 * 
	 * @param strHtml The string to edit
	 * @param signToReplace The sign to replace
	 * @param signReplace The sign use to replace
	 * 
	 * @return Return the string fixed
	 */
	public static String replaceSignInHtml(String strHtml, String signToReplace, String signReplace)
	{
		try
		{
			strHtml = strHtml.replaceAll(signToReplace, signReplace);
		}
		catch(Exception e)
		{
			Log.e("ServerRegistration.java - replaceSignInHtml", e.getMessage());			
		}
		
		return strHtml;
	}
	
	/**
	 * Get news information from foreign URL service
	 * 
	 * @param context The context of the application
	 * @param sNewsUrl Base URL use to get the XML content
	 * @param mURLParameter The parameter to add at the end of the URL
	 * @param newsFileName The file name of the XML content whre the news are provided
	 * 
	 * @return A boolean value if the XML content has been downloaded or not
	 */
	public static boolean getDataFromForeignService(Context context, String sNewsUrl, String mURLParameter, String newsFileName)
	{
		boolean bNewsInserted = false;
		
	    try
	    {
	    	String newsServiceUrl;

	        newsServiceUrl = sNewsUrl + mURLParameter;
	
	        // Get the response
            String sStatus = Toolbox.httpToString(newsServiceUrl);
            
            if(sStatus != null)
            {
            	File newFile;
        		FileWriter fw;
            	File htmlFolder = context.getDir(Toolbox.XML_SUBPATH, Context.MODE_PRIVATE);
            	
            	File lastNewsFile = new File(htmlFolder, newsFileName);
        		
        		if (lastNewsFile.exists())
        		{
        			lastNewsFile.delete();
        		}
            	
        		newFile = new File(htmlFolder, newsFileName);
            	fw = new FileWriter(newFile);
            	
            	fw.write(sStatus);
            	fw.flush();
            	fw.close();
		        
		        bNewsInserted = true;
            }
	    }
	    catch(Exception e)
	    {
	    	bNewsInserted = false;
	    }
	    
	    return bNewsInserted;
	}
}
