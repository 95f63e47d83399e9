/*
 * Registers the device with a remote web service through one HTTP GET on a background thread.
 * RegisterByElrevio only starts that thread. SendRegistration checks that Wi-Fi or mobile data is
 * connected and that a non-loopback local address exists. It then builds the query from a device
 * UUID, the model name, that address, the push token, the app id, a language code and the active
 * flag, sends it and discards the reply. Failures are logged and never reported to the caller.
 */
package ch.elrevio.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ServerRegistration 
{
	/**
	 * Register the client on the server to receive push notifications (runs on a new thread)
	 * 
	 * @param context The calling context
	 * @param registrationId The push registration id, sent as device token
	 * @param iPhoneAppID The id of the application
	 * @param sActiveState Allow/deny the receipt of messages
	 */
	public static void RegisterByElrevio(final Context context, final String registrationId, final String iPhoneAppID, final String sActiveState)
	{
		try
		{
			// The method returns before the request finishes; the thread is neither joined nor
			// retried, so callers cannot learn the outcome.
			Thread newThread = new Thread()
			{
				@Override
				public void run() 
				{
					SendRegistration(context, registrationId, iPhoneAppID, sActiveState);
				}
			};
			
			newThread.start();
		}
		catch(Exception e)
		{
			Log.e("ServerRegistration.java - RegisterByElrevio", e.getMessage());
		}
	}
	
	private static void SendRegistration(Context context, String registrationId, String iPhoneAppID, String sActiveState)
	{
		try
		{
			// With no connected network the method returns without sending or logging anything.
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  
			NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	
			Boolean bNetworkAvailable = false;
	        // The null checks cover devices that lack a Wi-Fi or mobile interface; a connection on
	        // either one is enough.
	        if ( ((mWifi != null) ? mWifi.isConnected() : false) || 
	             ((mMobile != null) ? mMobile.isConnected() : false) ) 
	        {
	            bNetworkAvailable = true;
	        }
	        
	        if (bNetworkAvailable)
	        {   
	        	String DEVICE_TYPE = "2";
	        	UUID deviceId = new DeviceUuidFactory(context).getDeviceUuid();
	        	String sDeviceToken = registrationId;
	        	String sDeviceName = Build.MODEL;
	            String sIP = Toolbox.getLocalIpAddress();
	            
	            Boolean bConnectionAvailable = true;
	            
	            // "0" is what getLocalIpAddress returns when it finds no non-loopback address, and
	            // in that case no request is made.
	            if (sIP.equals("0"))
            	{
	            	bConnectionAvailable = false;
            	}
	            
	            if (bConnectionAvailable)
	            {
	            	// Values go into the query without URL encoding, so spaces are removed from
	            	// these two; for example, model "Model X 1" becomes "ModelX1".
	            	sIP = sIP.replaceAll(" ", "");
		            sDeviceName = sDeviceName.replaceAll(" ", "");
		            
	            	try
	            	{
	            		// getLanguageValue falls back to French for unmatched locales, so "de_CH"
	            		// yields "de", "en_US" yields "en", and "es_ES" yields "fr".
	            		String language = "fr";
	            		Locale locale = Locale.getDefault();
	            		
	            		if(Toolbox.getLanguageValue(locale) == Toolbox.LANGUAGE_GERMAN)
	            		{
	            			language = "de";
	            		}
	            		else if(Toolbox.getLanguageValue(locale) == Toolbox.LANGUAGE_ITALIAN)
	            		{
	            			language = "it";
	            		}
	            		else if(Toolbox.getLanguageValue(locale) == Toolbox.LANGUAGE_ENGLISH)
	            		{
	            			language = "en";
	            		}
	            		
            			// The options parameter is always sent empty.
            			String sOptions = "";
	            		
		            	String url = "https://service.example/WebServices/" ; 
		                url += "PhoneAppService.asmx/";
		                url += "RegisterV3?iddevice=" + deviceId.toString() + "&ipaddress=" + sIP + "&name=" + sDeviceName + "&devicetoken=" + sDeviceToken + "&idphoneapp=" + iPhoneAppID + "&devicetype=" + DEVICE_TYPE + "&language=" + language + "&options=" + sOptions + "&active=" + sActiveState;
		        
				   		HttpParams httpParameters = new BasicHttpParams();
				   		// From Toolbox, these give a 10000 ms limit to connect and 5000 ms to wait
				   		// for each read.
				   		HttpConnectionParams.setConnectionTimeout(httpParameters, Toolbox.CONNECTION_TIMEOUT);
				   		HttpConnectionParams.setSoTimeout(httpParameters, Toolbox.WAIT_TIMEOUT);
				   		HttpClient client = new DefaultHttpClient(httpParameters);
				   		
						HttpGet get = new HttpGet(url);
				   		
				   		// The status code is not checked, so an error reply is read and discarded
				   		// like a success.
				   		HttpResponse resp = client.execute(get);
				   		InputStream in = resp.getEntity().getContent();
				   		
				   		if(in != null)
				   		{
				   			// Read the response to the end; its content is not used
				   			Toolbox.convertInputStreamToString(in);
				   		}
	            	}
	            	catch (ClientProtocolException cpE)
	            	{
	            		// Protocol and I/O errors are logged under their own tags, while other
	            		// failures, such as a response without an entity, reach the outer catch.
	            		Log.e("ServerRegistration.java - SendRegistration2", cpE.getMessage());
	            	}
	            	catch (IOException ioE)
	            	{
	            		Log.e("ServerRegistration.java - SendRegistration1", ioE.getMessage());
	            	}
	            }
	        }
		}
		catch(Exception e)
		{
			Log.e("ServerRegistration.java - SendRegistration", e.getMessage());
		}
	}	
}
