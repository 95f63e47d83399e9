/*
 * Prepares the local data on launch and then hands over to the next screen. onCreate fills missing
 * preference defaults, applies the chosen locale, sets paths and builds the progress dialog, then
 * posts DB_INDEXING to the handler. The handler starts one worker thread that runs createData,
 * copyAssets and synchroniseData in turn. Those steps post COPY_ASSETS, DB_SYNCHRONISATION and
 * FINISHED back so that dialog changes happen on the UI thread. FINISHED calls StartMainActivity,
 * which picks the next screen from the "iLiver" preferences and the b30Days flag the worker set.
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import ch.elrevio.common.ApplicationDetail;
import ch.elrevio.common.Toolbox;
import ch.elrevio.iliverlib.ApplConstants;
import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.iLiverUtils;

import java.util.Calendar;
import java.util.Locale;

public class SplashActivity extends Activity {
	protected int splashTime = 1000;
	// Message codes handled by the handler
	private static final int DB_INDEXING = 0;
	private static final int COPY_ASSETS = 1;
	private static final int DB_SYNCHRONISATION = 2;
	private static final int FINISHED = 10;
	/**
	 * Database helper opened by createData and by the language reset in synchroniseData; onDestroy
	 * closes it if set.
	 */
	public DataBaseHelper helper;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Message last sent to the handler; each send creates a fresh Message, because a sent Message
     * belongs to the queue and must not be reused.
     */
    private Message m;
    /**
     * Written by synchroniseData on the worker thread before it sends FINISHED, and read by
     * StartMainActivity only after FINISHED is handled.
     */
    private Boolean b30Days = false;
    /**
     * Created as a field while the activity is built on the UI thread, so handleMessage runs
     * there; the worker steps send messages here instead of touching the dialog themselves.
     */
    private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The "registration" key is missing only until the user has registered, so the
			// indexing and copy messages are shown only on a first start.
			SharedPreferences preferences = getSharedPreferences("iLiver", MODE_PRIVATE);
			switch (msg.what)
			{
				case DB_INDEXING:
					if (!preferences.contains("registration"))
					{
						progressDialog.setMessage(getString(R.string.application_firststart_indexing));
						progressDialog.show();
					}
					
					// The three steps run in this order on one worker thread, so the UI thread
					// stays free. Each step wraps its failure in an Error, which skips the
					// remaining steps and is caught below, while the finally still dismisses
					// the dialog.
					new Thread() {
			            public void run() {
			                try {
			                	createData();
			                	copyAssets();
			                    synchroniseData();
			                }
		                    catch (final Throwable e) {
		                    	// A Toast has to be shown from the UI thread, so the worker posts
		                    	// it with runOnUiThread.
		                    	runOnUiThread(new Runnable() {
		                    		public void run() {
		                    			Toast.makeText(getApplicationContext(), "Error during data download", Toast.LENGTH_SHORT).show();
		                    		}
		                    	});
		                    }
		                    finally
		                    {
		                        // Dismiss the Dialog
		                	    if (progressDialog != null && progressDialog.isShowing())
		                	    {
		                	    	progressDialog.dismiss();
		                	    }
		                    }
			            }
			        }.start();
					break;
				case COPY_ASSETS:
					if (!preferences.contains("registration"))
					{
						// createDataBase receives the same dialog and may have moved its bar, so
						// it goes back to 0 before the copy step.
						progressDialog.setProgress(0);
						progressDialog.setMessage(getString(R.string.application_firststart_copiyngassets));
						progressDialog.show();
					}
					break;
				case DB_SYNCHRONISATION:
					// Unlike the first two steps, this one is shown on every start where a newer
					// database is being downloaded, with its own title.
					progressDialog.setProgress(0);
					progressDialog.setTitle(getString(R.string.application_synchronisation_title));
					progressDialog.setMessage(getString(R.string.application_firststart_dbsynchronisation));
					progressDialog.show();
					break;
				case FINISHED:
					// Opens the next screen (or the stale-data warning) before the dialog is
					// dismissed here.
					StartMainActivity ();

	                // Dismiss the Dialog
	        	    if (progressDialog != null && progressDialog.isShowing())
	        	    {
	        	    	progressDialog.dismiss();
	        	    }
	                break;
				default:
					break;
			}
		}
	};    
    
    /**
     * Builds the database through DataBaseHelper, passing the progress dialog, closes the helper,
     * and then announces the copy step. Any Exception is logged and rethrown as an Error so the
     * worker's catch skips copyAssets and synchroniseData.
     */
    public void createData(){
    	try {
    		
    		// Create database
    		helper = new DataBaseHelper(context);
    		helper.createDataBase(progressDialog);
    		if(helper != null) {
    			helper.close();
    		}
    		
    		// Sent before copyAssets starts, so the copy message is on screen while the images are
    		// copied.
    		m = new Message();
			m.what = COPY_ASSETS; 
    		handler.sendMessage(m);
    	}
    	catch(Exception errSyncDb)
    	{
    		Log.i("SplashActivity.java - createData",errSyncDb.getMessage());
    		throw new Error("Unable to create data");
    	}
    }
	
    /**
     * Copies the bundled images into the application data directory; it sends no message of its
     * own, since createData has already sent COPY_ASSETS.
     */
    public void copyAssets(){
    	try {
    		
    		// Copy images to the application data directory
    		iLiverUtils.copyImagesFromAssets(context);
    	}
    	catch(Exception errSyncDb)
    	{
    		Log.i("SplashActivity.java - createData",errSyncDb.getMessage());
    		throw new Error("Unable to copy images");
    	}
    }

    /**
     * Fetches the server database version when the network rules allow it, and resets the data if
     * the language has changed. It downloads newer data, flags a stale last sync, then sends
     * FINISHED. Failures become an Error, like the other steps.
     */
    public void synchroniseData(){
    	try {
    		SharedPreferences preferences = getSharedPreferences("iLiver", MODE_PRIVATE);
    		
			// Check which networks are connected and whether mobile synchronisation is allowed
	    	ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    	NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    	NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    	Integer i3GSyncAllowed = preferences.getInt("3GSync", 0);
			Integer iNewDbVersion = 0;
	    	// Read before any update below, so the 30-day check uses the time of the previous
	    	// synchronisation, not this one.
	    	Long lLastSync = preferences.getLong("lastsynchro", 0);
			// Wi-Fi alone is enough; mobile data counts only when "3GSync" is 1. For example, with
			// Wi-Fi off, mobile on and "3GSync" at its default 0, nothing is fetched and
			// iNewDbVersion stays 0.
			if (mWifi.isConnected() || ((mMobile != null && mMobile.isConnected()) && i3GSyncAllowed==1))
			{
				// Get global database data
				iNewDbVersion = iLiverUtils.getGlobalDBVersion(this);
				// Check for author data
				iLiverUtils.getAuthorsList(this);
				// Update last synchronisation date
				if (iNewDbVersion > 0)
				{
	    			// The sync time is stored only when the server returned a version above 0.
	    			Long lNow = Calendar.getInstance().getTimeInMillis();
	    			SharedPreferences.Editor editor = preferences.edit();
	    			editor.putLong("lastsynchro", lNow);
	    			editor.commit();
				}
			}
			
			// Get the installed database version
			Integer iDbVersion = preferences.getInt("version", 0);
			
			// Check whether the language of the database and of the device are the same
			if (preferences.getInt("Language", iLiverUtils.getLanguageValue(Locale.ENGLISH)) != preferences.getInt("DBLanguage", iLiverUtils.getLanguageValue(Locale.ENGLISH)))
			{
				// Open database connection
				helper = new DataBaseHelper(context);
				
				// Delete the existing database data
				helper.emptyDataBase();
				
				// Reset database parameters
				iDbVersion = 0;
				
    			SharedPreferences.Editor editor = preferences.edit();
    			editor.putInt("DBLanguage", preferences.getInt("Language", iLiverUtils.getLanguageValue(Locale.ENGLISH)));
    			editor.putInt("version", 0);
    			editor.commit();
			}
			
			// Check if there is as newer version of the database
			if (iNewDbVersion > iDbVersion)
			{
				// Show synchronisation message
				m = new Message();
				// Shows the synchronisation dialog before getNewData starts filling it.
				m.what = DB_SYNCHRONISATION; 
	    		handler.sendMessage(m);
	    		
				// Run data synchronisation
				iLiverUtils.getNewData(progressDialog, iNewDbVersion, iDbVersion, this);
			}
			
			// Check if the last synchronisation is older then 30 days
			if (iLiverUtils.isMonthlyWarning(lLastSync))
			{
				b30Days = true;
			}
    		
			m = new Message();
			m.what = FINISHED; 
    		handler.sendMessage(m);
    	}
    	catch(Exception errSyncDb)
    	{
    		Log.i("SplashActivity.java - synchroniseData",errSyncDb.getMessage());
    		throw new Error("Unable to synchronise data");
    	}
    }
    
	@Override
	public void onCreate(Bundle icicle) {
		// Locale and preference defaults are set before any step reads them, and context is set
		// before the first message is sent, because createData uses it.
		super.onCreate(icicle);
		
		SharedPreferences preferences = getSharedPreferences("iLiver", MODE_PRIVATE);

		// Set path to the image directory
		ApplConstants.applicationDataFile = getExternalFilesDir(null).toString();

		// Rename the images directory
		iLiverUtils.renameImagesDir();
		
		// Set the language parameters
		if (!preferences.contains("Language"))
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("Language", iLiverUtils.getLanguageValue(Locale.ENGLISH));
			editor.commit();
		}
		if (!preferences.contains("DBLanguage"))
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("DBLanguage", iLiverUtils.getLanguageValue(Locale.ENGLISH));
			editor.commit();
		}
		
		// The default 0 is never used here, because "Language" has just been set if it was
		// missing.
		String sApplicationsLanguage = iLiverUtils.getCategoryParameterLanguageInt(preferences.getInt("Language", 0));
		// Applied before the getString calls below, so the disease name and dialog title come out
		// in the chosen language.
		Locale locale = new Locale(sApplicationsLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources()
                .getDisplayMetrics());
        
        // Set the name of the Disease category
		ApplConstants.Disease_Transplantation_Name = getString(R.string.diseases_disease_transplantation);

		setContentView(R.layout.splash);
		// Shared with createDataBase and getNewData, which receive it as a parameter. It is not
		// cancelable, so the user cannot dismiss it while the steps run.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setTitle(getString(R.string.application_firststart_title));
		progressDialog.setCancelable(false);
		
	    // Parent directory of the database file, stored for code that opens the database by path.
	    ApplConstants.DB_PATH = getDatabasePath(ApplConstants.DB_NAME).getParent();
	    
	    // Check if this is a new installation and set the version numbers of the database to the version the is installed
		if (!preferences.contains("version"))
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("version", ApplConstants.INSTALLED_DB_VERSION);
			editor.commit();
		}
		if (!preferences.contains("transplantationversion"))
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("transplantationversion", ApplConstants.INSTALLED_TRANSPLANTATION_VERSION);
			editor.commit();
		}
		if (!preferences.contains("lastsynchro"))
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong("lastsynchro", 0);
			editor.commit();
		}
		// Mobile-data synchronisation is off until the user enables it.
		if (!preferences.contains("3GSync"))
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("3GSync", 0);
			editor.commit();
		}
		
		context = this;
		
		m = new Message();
		m.what = DB_INDEXING; 
		// sendMessage only queues the message, so handling starts after onCreate returns.
		handler.sendMessage(m);
	}

    protected void onDestroy() {
    	super.onDestroy();
    	if(helper != null) {
    		helper.close();
    	}
	}

	/**
	 * Needs Wi-Fi or mobile data; the "3GSync" setting is not checked here. It asks the
	 * application version service for this application's details and stores each field under an
	 * "appl_" key. It returns a localised status text for success, server error, no network, or
	 * any exception.
	 */
	public String getApplicationData() {
		try {
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if(mWifi.isConnected() || (mMobile != null && mMobile.isConnected())) {
				SharedPreferences preferences = getSharedPreferences("iLiver", MODE_PRIVATE);
				ApplicationDetail applicationDetail = Toolbox.getDataFromApplicatonVersionService(getString(R.string.application_getContentUrl_action), 
						getString(R.string.application_getContentUrl_method), getString(R.string.application_service_namespace), 
						getString(R.string.application_service_url), ApplConstants.IPHONEAPPID);
				if(applicationDetail.message == "success") {
	    			SharedPreferences.Editor editor = preferences.edit();
					  
	    			editor.putString("appl_version", applicationDetail.version);
	    			editor.putString("appl_idphoneapp", applicationDetail.idphoneapp);
	    			editor.putString("appl_name", applicationDetail.name);
	    			editor.putString("appl_contenturl",  applicationDetail.contenturl);
	    			editor.putString("appl_email", applicationDetail.email);
	    			editor.putString("appl_email2", applicationDetail.email2);
	    			editor.putString("appl_address", applicationDetail.address);
	    			editor.putString("appl_phone", applicationDetail.phone);
	    			editor.putString("appl_phone2", applicationDetail.phone2);
	    			editor.putString("appl_url", applicationDetail.url);
	    			editor.putString("appl_longitude", applicationDetail.longitude);
	    			editor.putString("appl_latitude", applicationDetail.latitude);
	    			editor.commit();
	    			return getString(R.string.db_download_success_msg);
				}
				else {
					return getString(R.string.db_version_error_msg);
				}
			}
			else {
	    		return getString(R.string.application_networks_unavailable_db_msg);
			}
		} catch (Exception e) {
			return getString(R.string.db_download_unsuccess_msg);
		}
	}
	
	/**
	 * The first missing step wins: no registration leads to AboutRegistration; registration
	 * without "agreement" leads to AboutLicense; otherwise MainActivity opens. Each path finishes
	 * the splash so Back does not return to it.
	 */
	private void StartMainActivity () {
		SharedPreferences preferences = getSharedPreferences("iLiver", MODE_PRIVATE);
    	
    	if (!preferences.contains("registration"))
    	{
    		Bundle bundle = new Bundle();
     		bundle.putString("param1", getString(R.string.about_registration_explanation));
     		bundle.putInt("type", 0);
     		bundle.putInt("firststart", 0);
     		
     		Intent messageIntent = new Intent(SplashActivity.this, AboutRegistration.class);
     		messageIntent.putExtras(bundle);
     		startActivity(messageIntent);
     		finish();
    	}
    	else
    	{
	    	if (!preferences.contains("agreement"))
	    	{
	    		Bundle bundle = new Bundle();
	     		bundle.putString("param1", getString(R.string.about_agreement));
	     		bundle.putInt("type", 0);
	     		bundle.putInt("firststart", 0);
	     		
	     		Intent messageIntent = new Intent(SplashActivity.this, AboutLicense.class);
	     		messageIntent.putExtras(bundle);
	     		startActivity(messageIntent);
	     		finish();
	    	}
	    	else
	    	{
    			// When the last sync is older than 30 days, MainActivity opens only after the user
    			// confirms the non-cancelable warning.
    			if (b30Days)
    			{
	     			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	     			final AlertDialog alert = builder.create();
	     			alert.setCancelable(false);
	     			alert.setTitle(getString(R.string.application_synchro_warning_title));
	     			alert.setMessage(getString(R.string.application_synchro_warning));
	     			
	     			alert.setButton("OK", new DialogInterface.OnClickListener() {
	     				public void onClick(DialogInterface dialog, int which) {
	     					dialog.dismiss();
	     					Intent messageIntent = new Intent(SplashActivity.this, MainActivity.class);
	    	    			startActivity(messageIntent);
	    	    			finish();
	     					return;
	     				} }); 
	
	     			alert.show();
    			}
    			else
    			{
					Intent messageIntent = new Intent(SplashActivity.this, MainActivity.class);
	    			startActivity(messageIntent);
	    			finish();
    			}
	    	}
    	}
	}
}
