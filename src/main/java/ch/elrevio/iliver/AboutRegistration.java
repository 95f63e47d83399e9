/*
 * Shows an HTML text handed in through the starting intent and lets the user either skip
 * registration or send first name, last name and email to a registration web service. RegisterNow
 * moves the network work onto a new thread running SendRegistration, which reports back only by
 * posting numbered messages to the handler, and the handler then shows a dialog on the main
 * thread. The success dialog, the server-error dialog and RegisterLater all end in doFinish, which
 * on a first start records the registration flag and opens the license screen before closing this
 * one.
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import ch.elrevio.common.DeviceUuidFactory;
import ch.elrevio.iliverlib.iLiverUtils;

import java.net.URLEncoder;
import java.util.Locale;

public class AboutRegistration extends Activity {
	private WebView mWebView;
	private Integer nFirstStart;

	/**
	 * Created as a field on the thread that builds the activity, so it runs on the main thread and
	 * can show dialogs for the worker thread. Codes: 0 means a blank field and its dialog only
	 * closes itself; 1 means no local IP and closes the screen without doFinish; 2 means the
	 * server answered OK and 3 means any other answer, and both of these continue through
	 * doFinish.
	 */
	private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
	    	switch ( msg.what ) {
	    		case 0:
	    			AlertDialog alertMessageEmptyFields = new AlertDialog.Builder(AboutRegistration.this).create();
	    			alertMessageEmptyFields.setCancelable(false);
	    			alertMessageEmptyFields.setTitle(getString(R.string.about_registration_emptyFieldsTitle));
	    			alertMessageEmptyFields.setMessage(getString(R.string.about_registration_emptyFieldsText));
					alertMessageEmptyFields.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					alertMessageEmptyFields.show();
					break;
				case 1:
	    			AlertDialog alertMessageError = new AlertDialog.Builder(AboutRegistration.this).create();
	    			alertMessageError.setCancelable(false);
	    			alertMessageError.setTitle(getString(R.string.about_registration_errorTitle));
	    			alertMessageError.setMessage(getString(R.string.about_registration_errorText));
	    			alertMessageError.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							AboutRegistration.this.finish();
						}
					});
					alertMessageError.show();
					break;
				case 2:
	    			AlertDialog alertMessageSuccess = new AlertDialog.Builder(AboutRegistration.this).create();
	    			alertMessageSuccess.setCancelable(false);
	    			alertMessageSuccess.setTitle(getString(R.string.about_registration_successTitle));
	    			alertMessageSuccess.setMessage(getString(R.string.about_registration_successText));
	    			alertMessageSuccess.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							AboutRegistration.this.doFinish();
						}
					});
					alertMessageSuccess.show();
					break;
				case 3:
	    			AlertDialog alertMessageError2 = new AlertDialog.Builder(AboutRegistration.this).create();
	    			alertMessageError2.setCancelable(false);
	    			alertMessageError2.setTitle(getString(R.string.about_registration_errorTitle));
	    			alertMessageError2.setMessage(getString(R.string.about_registration_errorText));
	    			alertMessageError2.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							AboutRegistration.this.doFinish();
						}
					});
					alertMessageError2.show();
					break;
	    	}
        }
	};	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The stored language index becomes a locale that is applied to the resources before
		// setContentView, so the layout and every getString call resolve in that language; a
		// missing "Language" preference reads as 0.
		SharedPreferences settings = getSharedPreferences("iLiver", 0);
		String selectedLanguage = iLiverUtils.getCategoryParameterLanguageInt(settings.getInt("Language", 0));
		Locale locale = new Locale(selectedLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		setContentView(R.layout.aboutregistration);
		
		mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setBuiltInZoomControls(true);

        Bundle extras = getIntent().getExtras(); 
        String sToShowInHtml = extras.getString("param1");
        // getInt yields 0 when the extra is missing, and doFinish treats 0 as a first start.
        nFirstStart = extras.getInt("firststart");
        // Literal percent signs are first turned into an HTML entity; loadDataWithBaseURL takes
        // the entity's '#' literally, where loadData would end the page there.
        sToShowInHtml = iLiverUtils.replaceSignInHtml(sToShowInHtml, "%", "&#37;");
        
        mWebView.loadDataWithBaseURL(null, sToShowInHtml, "text/html", "utf-8", null);
	} 

	/**
	 * Skipping still goes through doFinish, so a first start leads to the license screen either
	 * way.
	 */
	public void RegisterLater(View v) {
		try {
			doFinish();
		} catch (Exception ex) {
			Log.e("AboutRegistration.java - RegisterLater", ex.getMessage());
		}
	}

	public void RegisterNow(View v) {
		try {
			// The network request runs on a new thread and reports back only through handler
			// messages; each tap starts another independent thread.
			Thread t = new Thread() {
				public void run() {
					SendRegistration();    	    					
				}
			};
			t.start();		
		} catch (Exception ex) {
			Log.e("AboutRegistration.java - RegisterNow", ex.getMessage());
		}
	}
	
	private void SendRegistration() {
		try {
	        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        SharedPreferences settings = getSharedPreferences("iLiver", 0);
			Integer n3GSync = settings.getInt("3GSync", 0);
	        // Proceeds on Wi-Fi, or on mobile data only when the 3GSync preference is 1; otherwise
	        // the method returns without posting any message, so no dialog appears.
	        if (wifi.isConnected() || (mobile != null && mobile.isConnected() && n3GSync.intValue() == 1)) {
				Boolean bCanContinue = true;
				final EditText editFirstName = (EditText) findViewById(R.id.editFirstName);
				final EditText editLastName = (EditText) findViewById(R.id.editLastName);
				final EditText editEmail = (EditText) findViewById(R.id.editEmail);
				String sFirstName = editFirstName.getText().toString();
				String sLastName = editLastName.getText().toString();
				String sEmail = editEmail.getText().toString();
				// A blank field posts code 0 but the method goes on; if the IP check below also
				// fails, two dialogs are queued.
				if (sFirstName.equals("") || sLastName.equals("") || sEmail.equals("")) {
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
					bCanContinue = false;
				}
				DeviceUuidFactory mDeviceUuidGenerator = new DeviceUuidFactory(AboutRegistration.this);
	        	String sIdDevice = mDeviceUuidGenerator.getDeviceUuid().toString();
	        	String sDevice = Build.MODEL;
				String sIp = iLiverUtils.getLocalIpAddress();
				// A result of "0" from getLocalIpAddress counts as no usable address and posts
				// code 1.
				if (sIp.equals("0")) {
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
					bCanContinue = false;
				}
				if (bCanContinue) {
					// Spaces are stripped from the IP, the model and both names, but not from the
					// email, before encoding; for example, the first name "Anna Maria" is sent as
					// "AnnaMaria".
					sIp = sIp.replaceAll(" ", "");
			        sDevice = sDevice.replaceAll(" ", "");
			        sFirstName = sFirstName.replaceAll(" ", "");
			        sLastName = sLastName.replaceAll(" ", "");
					String sURL = "https://www.iliver.example/cmsv2/Json/Register?";
					sURL += "iddevice=" + URLEncoder.encode(sIdDevice, "UTF-8");
					sURL += "&ipaddress=" + URLEncoder.encode(sIp, "UTF-8");
					sURL += "&name=" + URLEncoder.encode(sDevice, "UTF-8");
					sURL += "&devicetoken=android";
					sURL += "&idphoneapp=0";
					sURL += "&firstname=" + URLEncoder.encode(sFirstName, "UTF-8");
					sURL += "&lastname=" + URLEncoder.encode(sLastName, "UTF-8");
					sURL += "&email=" + URLEncoder.encode(sEmail, "UTF-8");
					String sResponse = iLiverUtils.httpToString(sURL);
					// A null response posts nothing and leaves the form open with no dialog; only
					// the exact text "OK" counts as success, and anything else posts code 3.
					if (sResponse != null) {
						if (sResponse.equals("OK")) {
							Message msg = new Message();
							msg.what = 2;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 3;
							handler.sendMessage(msg);
						}					
					}
				}
	        }
		} catch (Exception ex) {
			Log.e("AboutRegistration.java - SendRegistration", ex.getMessage());
		}
	}

	private void doFinish() {
		// On a first start (firststart 0) the flag is stored with commit, which writes
		// synchronously, and the license screen is opened with the agreement text, type 0 and
		// firststart 0; on any other value this activity just closes.
		if (nFirstStart.intValue() == 0) {
			SharedPreferences settings = getSharedPreferences("iLiver", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("registration", "yes");
			editor.commit();	
			Bundle params = new Bundle();
			params.putString("param1", getString(R.string.about_agreement));
			params.putInt("type", 0);
			params.putInt("firststart", 0);
			Intent intent = new Intent(this, AboutLicense.class);
			intent.putExtras(params);
			startActivity(intent);
		}
		AboutRegistration.this.finish();
	}
	
	@Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy(); 	
    }
    
}
