/*
 * Fetches news entries as JSON for the language stored in shared preferences, turns them into
 * Notification objects and publishes them through the public notificationsArray field of a single
 * shared instance. Building the instance reads the language and the path of the save file, then
 * starts the first fetch. Each fetch runs on its own thread. When it finishes, it writes the new
 * list to the save file by Java serialization and sends the local
 * "notificationReceivedShouldRefresh" broadcast that list screens wait for. Readers take the field
 * as it is, so they can see the empty list set when a fetch starts.
 */
package ch.elrevio.iliver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import ch.elrevio.iliverlib.Notification;
import ch.elrevio.iliverlib.iLiverUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationManager {

    /**
     * The holder class delays creating the instance until getInstance first reads it, and class
     * initialization runs once, so callers on different threads share one instance.
     */
    private static class NotificationHolder{
	    private final static NotificationManager instance = new NotificationManager();
	}
    
    public static  NotificationManager getInstance(){
        return NotificationHolder.instance;
    }  
    
    private String lang;
    /**
     * volatile so that a list assigned on the fetch thread is seen by other threads reading the
     * field; the list contents themselves are not guarded.
     */
    public volatile ArrayList<Notification> notificationsArray=new ArrayList<Notification>();
    private  String savePath;
    
    
    private NotificationManager(){
    	SharedPreferences sharedPref = App.getContext().getSharedPreferences("iLiver", Context.MODE_PRIVATE);
		int lang = sharedPref.getInt("Language", 0);
		// The language is mapped once here, so later fetches from this instance keep using it even
		// if the stored preference changes.
		this.lang = iLiverUtils.getCategoryParameterLanguageInt(lang);
		try {
			// If the package lookup fails, savePath stays null and the later save fails inside its
			// own catch.
			savePath = App.getContext().getPackageManager()
					.getPackageInfo(App.getContext().getPackageName(), 0).applicationInfo.dataDir + File.separator  +"notificationsArray.txt";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        // The first fetch starts during construction, so the first getInstance call already starts
        // network work and returns before the download ends.
        getNotifications();
    }
    
    
    /**
     * The list is replaced at once by an empty one, and later by the list a background thread
     * fills; no list is changed once readers can see it. On any exception no broadcast is sent.
     */
    public void getNotifications() {
    	notificationsArray = new ArrayList<Notification>();
    	Thread t=new Thread(new Runnable() {
 		   public void run() {
 			  
 			  try {
 				  
 				 // lang is appended to the query as it is, without URL encoding.
 				 String newUrl = "http://www.news-service.example/cmsv2/Json/News?lang=" + lang ;
 						      
 				 DefaultHttpClient httpClient = new DefaultHttpClient();
 		         HttpGet request = new HttpGet(newUrl);
 		         HttpResponse resp = httpClient.execute(request);
 		         HttpEntity entity = resp.getEntity();
 		         String jSon = EntityUtils.toString(entity);
 		         
 		         JSONObject json = new JSONObject(jSon);
 		         
 		        
 		         // getJSONArray and getString throw if a key is missing. One bad entry stops the
 		         // loop, and the entries before it are not published.
 		         JSONArray jNotifications = json.getJSONArray("notifications");
 		         ArrayList<Notification> notifications = new ArrayList<Notification>();
 		         for (int i = 0; i < jNotifications.length(); ++i) {
 		        	  JSONObject jcontent = jNotifications.getJSONObject(i);
 		        	 
 		        	  String timestamp = jcontent.getString("Timestamp");
 		        	  String text = jcontent.getString("Text");
		        	 
 		        	 Notification newNotification=new Notification(timestamp, text);
 				     notifications.add(newNotification );
 		         }
 		         notificationsArray = notifications;
 		      
 		         
 		       
 		        // The save and the broadcast happen only after every entry has parsed, so the file
 		        // and the screens only ever get a complete list.
 		        saveNotificationArray();
                
                Intent intent = new Intent("notificationReceivedShouldRefresh");
                // The action string must match the filter that NotificationsActivity registers.
                // The broadcast uses MainActivity._context rather than App.getContext().
                LocalBroadcastManager.getInstance(MainActivity._context).sendBroadcast(intent);
 			 } catch (Exception e) {
 				  e.printStackTrace();
			  }
 		       
 		              
 		     
     	  }});
 	        	
 	
 	  t.start();
		
  }

/**
 * Replaces the file with the whole list written by Java serialization, so Notification must be
 * Serializable or writeObject throws and the catch logs it.
 */
private void saveNotificationArray(){
	FileOutputStream fos = null;
	try {
		fos = new FileOutputStream(savePath);
		ObjectOutputStream os = new ObjectOutputStream(fos);
		os.writeObject(notificationsArray);
		os.close();
		fos.close();
	} catch (Exception e) {
		e.printStackTrace();
		// The close calls above are skipped when writing fails.
		try { if (fos != null) fos.close(); } catch (Exception closeError) { }
	}	
}


private void loadNotificationArray(){
	try {
		
		
		FileInputStream fis = new FileInputStream(savePath);
		
		ObjectInputStream is = new ObjectInputStream(fis);        
	    is.close();
	    fis.close();
	} catch (Exception e) {
		e.printStackTrace();
	}	
}

private void deleteNotificationArray(){
	File file = new File(savePath);
	file.delete();
}



}
