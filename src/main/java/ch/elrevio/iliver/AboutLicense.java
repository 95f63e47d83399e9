/*
 * Displays an HTML page passed in the launching intent and lets the user accept or decline it. It
 * serves both the license and info pages opened from the about list and the agreement flow at
 * first start. onCreate applies the saved language, loads the page and chooses which buttons show
 * from the firststart and type extras. AcceptLicense and DeclineLicense are the button handlers:
 * they record the agreement and move on to the next screen.
 */
package ch.elrevio.iliver;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import ch.elrevio.iliverlib.iLiverUtils;

import java.util.Locale;

public class AboutLicense extends ActivityGroup {
	
	private WebView mWebView;
    private Integer nFirstStart, nType; // nFirstStart = 0 lors du premier démarrage de l'application, = 1 sinon ; nType : 0 = licence, 1 = about info
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// 1. get Application Parameters > Language
        SharedPreferences iLiverParameters = getSharedPreferences("iLiver", 0);
        
        // The language must be applied before setContentView so the layout and button labels use
        // it.
        Locale myLocale = new Locale(iLiverUtils.getCategoryParameterLanguageInt(iLiverParameters.getInt("Language", 0)));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();  
    	config.locale = myLocale;  
    	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    	
    	setContentView(R.layout.aboutlicense);
    	mWebView = (WebView)findViewById(R.id.webview);
    	mWebView.getSettings().setBuiltInZoomControls(true);    	
    	
    	Bundle b = getIntent().getExtras();
    	String data = b.getString("param1");
    	// Bundle.getInt returns 0 for a missing key, so an intent without these extras is treated
    	// as a first-start license screen.
    	this.nFirstStart = b.getInt("firststart");
    	this.nType = b.getInt("type");
    	    	
    	// Literal percent signs are turned into an HTML entity first; loadDataWithBaseURL takes
    	// the entity's '#' literally, where loadData would end the page there.
    	data = iLiverUtils.replaceSignInHtml(data, "%", "&#37;");
    	
    	mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    	
		// Outside first start the page is read-only with no buttons. At first start the license
		// (type 0) shows both buttons, and the about page (type 1) shows only accept, relabelled
		// OK.
		if (nFirstStart == 1) {
    		Button btn = (Button)findViewById(R.id.btnDecline);
        	btn.setVisibility(View.INVISIBLE);
    		btn = (Button)findViewById(R.id.btnAccept);
        	btn.setVisibility(View.INVISIBLE);
		}
		else {
			if (nType == 1) {
				Button btnDecline = (Button)findViewById(R.id.btnDecline);
	        	btnDecline.setVisibility(View.INVISIBLE);
	    		Button btnAccept = (Button)findViewById(R.id.btnAccept);
	    		btnAccept.setText(getString(R.string.about_OK));
			}
		}
    }
    
    public void DeclineLicense(View view) {    	    	
		try {
    		finish();
		}
		catch (Exception e) {
			Log.e("AboutRegistration.java - RegisterLater", e.getMessage());
		}    	
    }
    
    public void AcceptLicense(View view) {    	    	
		try {
    		// A l'occasion de la première initialisation, stocker l'acceptation aussi dans les préférences
			if (nFirstStart == 0 && nType == 0) {
    			// Accepting the license at first start stores agreement "ok" and then reopens this
    			// screen with the about text in first-start mode; accepting that about page leads
    			// to MainActivity.
    			SharedPreferences iLiver = getSharedPreferences("iLiver", 0);
    			SharedPreferences.Editor editor = iLiver.edit();
	    		editor.putString("agreement", "ok");
	    		editor.commit();	
	    		
	    		Bundle bundle1 = new Bundle();
	  			bundle1.putString("param1", getString(R.string.about_about));
	  			bundle1.putInt("type", 1);
	  			bundle1.putInt("firststart", 0);
	  			Intent intent1 = new Intent(this, AboutLicense.class);				  						  			     
				intent1.putExtras(bundle1); 
				startActivity(intent1);
	    	}
	    	else if (nFirstStart == 0 && nType == 1) {
	    		startActivity(new Intent(this, MainActivity.class));
	    	}
			// Every path closes this screen, so Back does not return to a page already accepted.
			finish();
		}
		catch (Exception e) {
			Log.e("AboutRegistration.java - RegisterLater", e.getMessage());
		}    	
    }
    
    @Override
    public void onStart() {
      super.onStart();
      
    }
    
    public void onDestroy() {
        super.onDestroy();
        
    }      
}
