/*
 * Shows one image file full-screen with its legend as the title, inside a WebView so that the user
 * can zoom. The image path and the legend both come from the launching intent's extras, and all
 * setup happens once in onCreate, after the saved language has been applied.
 */
package ch.elrevio.iliver;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import ch.elrevio.iliverlib.iLiverUtils;

import java.util.Locale;

public class DisplayOnePicture extends ActivityGroup {
	
	private WebView mOnePicture = null;
	private TextView mTitle = null;

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// get language setting from the shared preferences
		SharedPreferences settings = getSharedPreferences("iLiver", MODE_PRIVATE);
		// The saved language index defaults to 0 when the preference was never written;
		// iLiverUtils maps the index to the language code used to build the Locale.
		int nLang = settings.getInt("Language", 0);
		// select default locale
		Locale locale = new Locale(iLiverUtils.getCategoryParameterLanguageInt(nLang));
		Locale.setDefault(locale);
		
		Configuration config = new Configuration();
		config.locale = locale;
		// The base context resources are updated before setContentView, so the layout inflated
		// next picks up strings for the chosen language.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.displayonepicture);
		
		Intent myIntent = getIntent();
		Bundle extras = myIntent.getExtras();
		// Expects extras with "image" (a local file path) and "legend"; the legend fills the title
		// view.
		String sImagePath = extras.getString("image");
		String sLegend = extras.getString("legend");
		
        mTitle = (TextView) findViewById(R.id.textTitle);
        mTitle.setText(sLegend);
        
        // use a WebView to have zoom
        mOnePicture = (WebView) findViewById(R.id.img_Picture);
        // Built-in zoom controls and zoom support together allow pinch zoom. The initial scale of
        // 100 starts at 100 percent, and the wide viewport and overview mode govern how the page
        // is laid out against the screen width.
        mOnePicture.getSettings().setBuiltInZoomControls(true);
        mOnePicture.getSettings().setSupportZoom(true);
        // setInitialScale takes a percentage, so 100 opens the image at its natural size.
        mOnePicture.setInitialScale(100);
        mOnePicture.getSettings().setLoadWithOverviewMode(true);
        mOnePicture.getSettings().setUseWideViewPort(true);
        // Display the picture from the local file
        mOnePicture.loadUrl("file://" + sImagePath);
	}
	
	/**
	 * Adds nothing to the base behavior; the picture was already loaded in onCreate.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
}
