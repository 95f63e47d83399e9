/*
 * Shows the notifications held by NotificationManager as a list of timestamp and text rows.
 * onCreate applies the stored language as the locale before inflating the layout. While the screen
 * is started, it listens for the local "notificationReceivedShouldRefresh" broadcast sent after
 * each finished fetch and rebuilds the list when it arrives. onStart also rebuilds once, so
 * entries fetched while the screen was stopped appear when it returns.
 */
package ch.elrevio.iliver;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import ch.elrevio.iliverlib.Notification;
import ch.elrevio.iliverlib.iLiverUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NotificationsActivity extends ActivityGroup {
	

	private SimpleAdapter adapter;
	private ListView notificationsListView;

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
       SharedPreferences sharedPref = getSharedPreferences("iLiver", Context.MODE_PRIVATE);
       int lang = sharedPref.getInt("Language", 0);
		
		
		Locale locale = new Locale(iLiverUtils.getCategoryParameterLanguageInt(lang));
		// setDefault changes the default locale for the whole process, not only this screen.
		// updateConfiguration makes this context's resources resolve in the chosen language.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
		getBaseContext().getResources().getDisplayMetrics());
		   
	    
	    setContentView(R.layout.notifications);
	    
		
		
	  }
	  
	    @Override
	    public void onStart() {
	      super.onStart();

	      // Looked up again on every start, before the first refresh needs it.
	      notificationsListView = (ListView) findViewById(R.id.notificationsListView);
	    	
	      LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("notificationReceivedShouldRefresh"));
	   
	      
	      refresh();
	      
	    }
	    
	    
	    private void refresh(){
	    	try{
	    		List<Map<String,String>> data = new ArrayList<Map<String,String>>();
						
	    		// The field is read once into a local, so a fetch that swaps the list during the
	    		// loop does not change what is iterated. This call may also create the manager and
	    		// start its first fetch.
	    		ArrayList<Notification> notificationArray = NotificationManager.getInstance().notificationsArray;
	    		if (notificationArray != null) {
	    			for (Notification notification : notificationArray) {
	    				Map<String, String> datum = new HashMap<String, String>(2);
			    
	    				datum.put("timestamp", notification.timestamp);
	    				datum.put("text", notification.text);
			    
	    				data.add(datum);
	    			}
	    		}  
			    	 
	    		if (adapter != null){
	    			adapter = null;
	    		}
	    		 
	    		// A new adapter is built on each refresh. The keys "timestamp" and "text" fill
	    		// titleLabel and subTitleLabel in each row, and an empty list shows no rows.
	    		adapter = new SimpleAdapter(this.getBaseContext(), data,
	    				R.layout.notification_listview_item, new String[] { "timestamp", "text" }, new int[] {
	    						R.id.titleLabel, R.id.subTitleLabel });
			    
	    		notificationsListView.setAdapter(adapter);
	    		adapter.notifyDataSetChanged();
	    	} catch (Exception ex)
	    	{
	    		// Any failure is only logged, and the list keeps the adapter it had before.
	    		Log.e("NotificationsActivity.java - refresh", ex.toString());
	    	}
	    }
	    
	    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	        	if("notificationReceivedShouldRefresh".equals(intent.getAction()))
	        	{
	        		// LocalBroadcastManager delivers on the main thread, so refresh can update the
	        		// list view even though the broadcast is sent from the fetch thread.
	        		NotificationsActivity.this.refresh();
	        	}
	        }
	      };
	    
		 // Registered again in onStart, which also redraws the list.
		 @Override
		 protected void onStop() {
			 super.onStop();
			 LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
		 }

		 @Override
		 protected void onDestroy() {
			 super.onDestroy();
		 }
	  
	  
	}
