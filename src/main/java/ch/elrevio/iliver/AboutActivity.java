/*
 * About screen showing the database, transplantation-data and application versions, a toggle
 * allowing synchronisation over mobile data, and a six-row list leading to license, about,
 * registration, feedback mail, authors and a manual data synchronisation. A manual synchronisation
 * runs ManualSynchro, then handler message 0, then a worker thread running synchroniseData, then
 * handler messages 1 and 10. The handler is thus where the UI thread shows the progress dialog,
 * refreshes the version labels and closes the dialog. Language, version numbers and the 3G setting
 * are all kept in the iLiver shared preferences.
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import ch.elrevio.iliverlib.ApplConstants;
import ch.elrevio.iliverlib.iLiverUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class AboutActivity extends Activity {
	
	private Integer nSelectedLanguage;
	
	/**
	 * Rows for the information list, one map per row holding its label under "name". The list is
	 * filled once in onCreate, and each row's index is the position the click switch handles.
	 */
	private ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
	private ListView mListViewInformation;
	private ToggleButton m3G;
	/**
	 * Created anew by ManualSynchro before each synchronisation. Handler cases 0 and 10, the
	 * worker thread and iLiverUtils.getNewData all use this same instance.
	 */
	private ProgressDialog progressDialog;

	
	/**
	 * This handler is created with the activity on the UI thread, so messages posted from the
	 * worker thread do their UI work there. Message 0 starts a synchronisation, 1 redisplays the
	 * version labels after new data, and 10 closes the progress dialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg){
		    switch(msg.what){
		    	case 0:
		    		progressDialog.setTitle(getString(R.string.application_synchronisation_title));
		            progressDialog.setMessage(getString(R.string.application_firststart_dbsynchronisation));
		            progressDialog.show();
		            
		            // démarrer thread
		            Thread th = new Thread() {
		              // Synchronisation runs off the UI thread. The finally closes the dialog even
		              // when the download throws, and the error toast is posted back to the UI
		              // thread.
		              public void run() {
		              	try {		
		              		synchroniseData();
		              	}
		              	catch (Exception e) {
		              		runOnUiThread(new Runnable() {
		              			public void run() {
		              				Toast.makeText(getApplicationContext(), "Error during data download", Toast.LENGTH_SHORT).show();
		              			}
		              		});
		              	}
		            	finally {
		            		// Arrêter l'animation
		            		if (progressDialog != null && progressDialog.isShowing()) {
		            			progressDialog.dismiss();
		            		}
		            	}	              	
		              }
		            };
		            th.start();
		            		            
		    		break;
		    	case 1: 
		    		SharedPreferences iLiverPreferences = getSharedPreferences("iLiver", 0);
					TextView textDBVersion = (TextView)findViewById(R.id.textDBVersion);
					// Falls back to the version bundled with the app when none has been saved.
					// Three or more digits get a dot before the last two, e.g. 123 becomes 1.23
					// and 1205 becomes 12.05, while 45 stays 45.
					String DBVersion = Integer.valueOf(iLiverPreferences.getInt("version", ApplConstants.INSTALLED_DB_VERSION)).toString();
					if (DBVersion.length() >= 3)
		        	{
						DBVersion = new StringBuilder().append(DBVersion.substring(0, DBVersion.length() - 2)).append(".").append(DBVersion.substring(DBVersion.length() - 2)).toString();
		        	}
					textDBVersion.setText(getString(R.string.about_DBVersion) + " " + DBVersion);				
					
					// Same formatting as in onCreate; the two copies must stay alike or the labels
					// would change look after a synchronisation.
					TextView textTransplantationVersion = (TextView)findViewById(R.id.textTransplantationVersion);
					String TransplantationVersion = Integer.valueOf(iLiverPreferences.getInt("transplantationversion", ApplConstants.INSTALLED_TRANSPLANTATION_VERSION)).toString();
					if (TransplantationVersion.length() >= 3)
		        	{
						TransplantationVersion = new StringBuilder().append(TransplantationVersion.substring(0, TransplantationVersion.length() - 2)).append(".").append(TransplantationVersion.substring(TransplantationVersion.length() - 2)).toString();
		        	}
					textTransplantationVersion.setText(getString(R.string.about_transplantationVersion) + " " + TransplantationVersion);
						    		
		    		break;
		    	case 10: 
		            // Arrêter l'animation
		    		if (progressDialog != null && progressDialog.isShowing()) {
		    			progressDialog.dismiss();
		    		}
		            break;
		    }
		}
	};

	/**
	 * Runs on the worker thread started by handler message 0. Only a positive version returned by
	 * getGlobalDBVersion stamps lastsynchro with the current time.
	 */
	public void synchroniseData() {
		try {
			SharedPreferences iLiverPreferences = getSharedPreferences("iLiver", 0);
				
			Integer dbVersion = 0;		
			dbVersion = iLiverUtils.getGlobalDBVersion(this);
			if (dbVersion > 0) {
				Long timeStamp = Calendar.getInstance().getTimeInMillis(); 
				SharedPreferences.Editor editorPreferences = iLiverPreferences.edit(); 
				editorPreferences.putLong("lastsynchro", timeStamp);
				editorPreferences.commit();
			}
			// Here the installed version defaults to 0 rather than the bundled version used for
			// display, so with nothing saved getNewData receives 0.
			Integer installedVersion = iLiverPreferences.getInt("version", 0);
			iLiverUtils.getNewData(progressDialog, dbVersion, installedVersion, this);
			
			// Both messages are queued to the UI handler in this order, so the labels show the new
			// versions before the dialog closes. When an exception occurs neither message is sent
			// and the error is only logged.
			Message msgui = new Message();
 	        msgui.what = 1;
 	        handler.sendMessage(msgui);
 	        
 	        Message msguiClose = new Message();
 	        msguiClose.what = 10;
 	        handler.sendMessage(msguiClose);
		}
		catch (Exception e) {
			Log.e("AboutActivity.java - synchroniseData", String.valueOf(e.getMessage()));
		}
	
	}
	
    public void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);       
    	
    	// 1. get Application Parameters > Language
        SharedPreferences iLiverParameters = getSharedPreferences("iLiver", 0);
        
        // The saved language index (0 when unset) is mapped to a locale code and applied to the
        // resources before setContentView, so the layout and every getString below use that
        // language.
        Locale myLocale = new Locale(iLiverUtils.getCategoryParameterLanguageInt(iLiverParameters.getInt("Language", 0)));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();  
    	config.locale = myLocale;  
    	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    	
    	setContentView(R.layout.about);
    	      
    	// 2. Gestion du checkbox pour la gestion de synchro via réseau 3G
    	m3G = (ToggleButton)findViewById(R.id.Chkbox3G);
    	// Only the value 1 checks the toggle; a missing key reads as 0.
    	Integer sync3G = iLiverParameters.getInt("3GSync", 0);
    	if (sync3G == 1)
    		m3G.setChecked(true);
    	else
    		m3G.setChecked(false);
    	
    	// 3. Gestion des numéros de version		
    		
		TextView textDBVersion = (TextView)findViewById(R.id.textDBVersion);
		String DBVersion = Integer.valueOf(iLiverParameters.getInt("version", ApplConstants.INSTALLED_DB_VERSION)).toString();
		if (DBVersion.length() >= 3)
    	{
			DBVersion = new StringBuilder().append(DBVersion.substring(0, DBVersion.length() - 2)).append(".").append(DBVersion.substring(DBVersion.length() - 2)).toString();
    	}
		textDBVersion.setText(getString(R.string.about_DBVersion) + " " + DBVersion);				

		TextView textTransplantationVersion = (TextView)findViewById(R.id.textTransplantationVersion);
		String TransplantationVersion = Integer.valueOf(iLiverParameters.getInt("transplantationversion", ApplConstants.INSTALLED_TRANSPLANTATION_VERSION)).toString();
		if (TransplantationVersion.length() >= 3)
    	{
			TransplantationVersion = new StringBuilder().append(TransplantationVersion.substring(0, TransplantationVersion.length() - 2)).append(".").append(TransplantationVersion.substring(TransplantationVersion.length() - 2)).toString();
    	}
		textTransplantationVersion.setText(getString(R.string.about_transplantationVersion) + " " + TransplantationVersion);				

		TextView textApplicationVersion = (TextView)findViewById(R.id.textApplicationVersion);
		try {
		    // versionName comes from the installed package. If the lookup fails, the label keeps
		    // its layout text and the error is logged.
		    PackageInfo versionPackage = getPackageManager().getPackageInfo(getPackageName(), 0); 
		    String ApplicationVersion = versionPackage.versionName;
		    textApplicationVersion.setText(getString(R.string.about_applicationVersion) + " " + ApplicationVersion);
		}
		catch (PackageManager.NameNotFoundException e) {
			Log.e("AboutActivity.java - ShowLicense", e.getMessage());
		}
    	
    	
    	// 4. Affichage de la liste d'éléments dans une listview		
		HashMap<String, String> map;
		
		// Row order fixes the positions handled in onItemClick: 0 license, 1 about, 2
		// registration, 3 feedback, 4 authors, 5 synchronisation.
		map = new HashMap<String, String>();
		map.put("name", getString(R.string.about_license));		
		listItem.add(map);
		
		map = new HashMap<String, String>();
		map.put("name", getString(R.string.about_iLiver));
		listItem.add(map);
		
		map = new HashMap<String, String>();
		map.put("name", getString(R.string.about_registration));
		listItem.add(map);
		
		map = new HashMap<String, String>();
		map.put("name", getString(R.string.about_feedback));
		listItem.add(map);
		
		map = new HashMap<String, String>();
		map.put("name", getString(R.string.about_authors));
		listItem.add(map);
		
		map = new HashMap<String, String>();
		map.put("name", getString(R.string.about_DBsynchronisation));
		listItem.add(map);
		
		mListViewInformation = (ListView) findViewById(R.id.lvInformation);
				
		SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(), listItem, R.layout.about_listview_item,
		                                              new String[] {"name"}, new int[] {R.id.AboutListview_Title});
		
		mListViewInformation.setAdapter(mSchedule);
		mListViewInformation.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			  @Override
			  public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				  // Screens opened from here pass firststart 1, which makes AboutLicense hide its
				  // accept and decline buttons. For AboutLicense, type 0 marks the license text
				  // and type 1 an informational page.
				  switch (position) {
				  		case 0:
				  			Bundle bundle0 = new Bundle();
				  			bundle0.putString("param1", getString(R.string.about_agreement));
				  			bundle0.putInt("type", 0);
				  			bundle0.putInt("firststart",  1);
				  			Intent intent0 = new Intent(AboutActivity.this, AboutLicense.class);				  						  			     
							intent0.putExtras(bundle0); 
							startActivity(intent0);
				  			break;	
				  		case 1:
				  			Bundle bundle1 = new Bundle();
				  			bundle1.putString("param1", getString(R.string.about_about));
				  			bundle1.putInt("type", 1);
				  			bundle1.putInt("firststart",  1);
				  			Intent intent1 = new Intent(AboutActivity.this, AboutLicense.class);				  						  			     
							intent1.putExtras(bundle1); 
							startActivity(intent1);
				  			break;
				  		case 2:
				  			Bundle bundle2 = new Bundle();
				  			bundle2.putString("param1", getString(R.string.about_registration_explanation));
				  			bundle2.putInt("type", 0);
				  			bundle2.putInt("firststart",  1);
				  			Intent intent2 = new Intent(AboutActivity.this, AboutRegistration.class);				  						  			     
							intent2.putExtras(bundle2); 
							startActivity(intent2);		  			
				  			break;	
				  		case 3:						
				  			// Hands a plain-text message with recipient and subject to an app that
				  			// handles ACTION_SEND.
				  			final Intent sendFeedbackIntent = new Intent(Intent.ACTION_SEND);
				  			sendFeedbackIntent.setType("text/plain");
				  			sendFeedbackIntent.putExtra(Intent.EXTRA_EMAIL, 
					  		  	    new String[] {"support@mailhost.example", ""});
				  			sendFeedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.about_feedback));
				  			startActivity(sendFeedbackIntent);
				  			break;
				  		case 4:
				  			SharedPreferences iLiver = getSharedPreferences("iLiver", 0);
							// The authors list is read from preferences and shown as an HTML page;
							// an empty string is used when none has been stored.
							String authorsList = iLiver.getString("AuthorsList", "");
				  			Bundle bundle3 = new Bundle();
				  			bundle3.putString("param1", authorsList);
				  			bundle3.putInt("type", 1);
				  			bundle3.putInt("firststart",  1);
				  			Intent intent3 = new Intent(AboutActivity.this, AboutLicense.class);				  						  			     
							intent3.putExtras(bundle3); 
							startActivity(intent3);			  			
				  			break;
				  		case 5:
				  			ManualSynchro();
				  			break;
				  }
			  }
			});         
    }
    
    /**
     * Starts a synchronisation only when Wi-Fi is connected, or when mobile data is connected and
     * 3GSync is 1; otherwise an alert reports that synchronisation failed. For example, a phone on
     * mobile data only with 3GSync 0 gets the alert.
     */
    private void ManualSynchro() {
    	
    	SharedPreferences iLiver = getSharedPreferences("iLiver", 0);
    	
    	// Check for network status
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); 					
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		Integer use3G = iLiver.getInt("3GSync", 0);
		if (!wifiNetworkInfo.isConnected() && !(mobileNetworkInfo != null && mobileNetworkInfo.isConnected() && use3G == 1)) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setCancelable(false);
			alertDialog.setTitle(getString(R.string.application_synchro_failed_title));;
			alertDialog.setMessage(getString(R.string.application_synchro_failed));
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();					} }); alertDialog.show();
		}		
		else {
			// Create a Progress Dialog for synchronization
			progressDialog = new ProgressDialog(this);
			// Horizontal style starting at 0; the dialog is later handed to getNewData. It is not
			// cancelable, so Back cannot dismiss it during the download.
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setProgress(0);
			progressDialog.setTitle(getString(R.string.application_firststart_title));
			progressDialog.setCancelable(false);
			
			// Appel de la synchronisation de données
			Message msg = new Message();
	        // Showing the dialog and starting the worker are left to the handler, which runs
	        // message 0 after this click handling returns.
	        msg.what = 0;
	        handler.sendMessage(msg);
		}
    }
    
    /**
     * Takes the tapped view and stores 1 when the toggle is checked, or 0 otherwise, under 3GSync,
     * the value ManualSynchro reads.
     */
    public void Set3GSync(View view){
		try {		
			Integer sync3g = 0;
			
			if (m3G.isChecked())
				sync3g = 1;
			
			SharedPreferences iLiver = getSharedPreferences("iLiver", 0);
			SharedPreferences.Editor editor = iLiver.edit();
			editor.putInt("3GSync", sync3g);
			editor.commit();
			
			}
			catch (Exception e) {
				Log.e("AboutActivity.java - Set3GSync", e.getMessage());
			}
	}    
	
    /**
     * Reports an "About tab" screen view to Google Analytics each time the activity starts.
     */
    @Override
    public void onStart() {
      super.onStart();
      
      // Get tracker
      Tracker tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
      
      // Set screen name
      tracker.setScreenName("About tab");
      
      // Send a screen view.
      tracker.send(new HitBuilders.AppViewBuilder().build());
    }
    
    public void onStop() {
        super.onStop();
        
    }      
}
