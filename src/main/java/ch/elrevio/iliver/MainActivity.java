package ch.elrevio.iliver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.widget.TabHost;
import android.widget.TextView;

import ch.elrevio.iliverlib.ComplicationRec;
import ch.elrevio.iliverlib.DiseaseRec;
import ch.elrevio.iliverlib.DrugRec;
import ch.elrevio.iliverlib.FavoriteRec;
import ch.elrevio.iliverlib.ParentDiseaseRec;
import ch.elrevio.iliverlib.ScoreRec;
import ch.elrevio.iliverlib.ScoresUtils;
import ch.elrevio.iliverlib.SearchRec;
import ch.elrevio.iliverlib.SpecificMeasureRec;
import ch.elrevio.iliverlib.iLiverUtils;

import com.readystatesoftware.viewbadger.BadgeView;

import java.util.Locale;

/**
 * Hosts six tabs. The static fields hold state shared by the tab activities and reset in onCreate.
 */
public class MainActivity extends TabActivity {

	public static DiseaseRec[] diseases;
	public static Integer nCurrentDisease;
	public static Integer nCurrentDiseaseChapter;
	public static Integer nCurrentDiseaseSubChapter;
	public static DiseaseRec[] diseasesForOneParent;
	public static Integer nCurrentDiseaseForOneParent;
	public static DiseaseRec[] diseasesForAllParents;
	public static ParentDiseaseRec[] diseaseParents;
	public static DrugRec[] diseaseDrugs;
	public static Integer nCurrentDrug;
	public static SpecificMeasureRec[] diseaseSpecificMeasures;
	public static Integer nCurrentSpecificMeasure;
	public static ScoreRec[] scores;
	public static Integer nCurrentScore;
	public static ScoreRec[] diseaseScores;
	public static ComplicationRec[] transplantationComplications;
	public static Integer nCurrentImageGroup;
	/**
	 * Created with 100 slots in onCreate and replaced by the array returned from
	 * InitFavoritesList.
	 */
	public static FavoriteRec[] favorites;
	public static Integer nCurrentFavorite;
	public static SearchRec[] searches;
	public static Context _context;
	
	// Notifications badge
	private BadgeView badge;
	private TabHost tabHost;
	public static boolean bFirstPushRegistration;

	
	
	// Received notification server side
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction() == "notificationReceived") {
				NotificationManager.getInstance().getNotifications();

				
				// The badge is created before this receiver is registered in onCreate, so it is
				// already set when a broadcast arrives.
				badge.increment(1);
				badge.show();
				
			}
		}
	};

	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_context = this;
		
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"iLiver", Activity.MODE_PRIVATE);

		Locale locale = new Locale(
				iLiverUtils.getCategoryParameterLanguageInt(mySharedPreferences
						.getInt("Language", 0)));
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext()
				.getResources()
				.updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.main);

		// Every current-index field restarts at 0 whenever the host activity is created.
		nCurrentDisease = 0;
		nCurrentDiseaseChapter = 0;
		nCurrentDiseaseSubChapter = 0;
		nCurrentScore = 0;
		nCurrentFavorite = 0;
		nCurrentImageGroup = 0;
		nCurrentDrug = 0;
		nCurrentSpecificMeasure = 0;
		nCurrentDiseaseForOneParent = 0;

		// Shared data is prepared before any tab is added, because the first added tab becomes
		// current and its activity starts right away.
		ScoresUtils.InitializeScores(this);
		// Cleared before registering so each launch starts from the same push state.
		bFirstPushRegistration = false;
		
		registerPushNotification();
		
		favorites = new FavoriteRec[100];
		favorites = iLiverUtils.InitFavoritesList(favorites);

		// ===================== TAB 1 ====================================

		// Resource object to get Drawables
		Resources res = getResources();
		// Tab order defines the indices used by switchTab and setCurrentTab. Index 5 is the
		// notifications tab, which the badge attaches to.
		tabHost = getTabHost();
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab
		
		
		// Create an Intent to launch an Activity for the tab (to be
		// reused)
		intent = new Intent().setClass(this, DiseasesActivity.class);

		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost
				.newTabSpec("tab1")
				.setIndicator(getString(R.string.tab_diseases),
						res.getDrawable(R.drawable.tab_diseases))
				.setContent(intent);
		tabHost.addTab(spec);

		// ===================== TAB 2 ====================================

		// Create an Intent to launch an Activity for the tab (to be
		// reused)
		intent = new Intent().setClass(this, ScoresActivity.class);
		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost
				.newTabSpec("tab2")
				.setIndicator(getString(R.string.tab_scores),
						res.getDrawable(R.drawable.tab_scores))
				.setContent(intent);

		tabHost.addTab(spec);

		// ===================== TAB 3 ====================================

		// Create an Intent to launch an Activity for the tab (to be
		// reused)
		intent = new Intent().setClass(this, FavoritesActivity.class);
		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost
				.newTabSpec("tab3")
				.setIndicator(getString(R.string.tab_favorites),
						res.getDrawable(R.drawable.tab_favorites))
				.setContent(intent);

		tabHost.addTab(spec);

		// ===================== TAB 4 ====================================

		// Create an Intent to launch an Activity for the tab (to be
		// reused)
		intent = new Intent().setClass(this, SearchActivity.class);
		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost
				.newTabSpec("tab4")
				.setIndicator(getString(R.string.tab_search),
						res.getDrawable(R.drawable.tab_search))
				.setContent(intent);

		tabHost.addTab(spec);

		// ===================== TAB 5 ====================================

		// Create an Intent to launch an Activity for the tab (to be
		// reused)
		intent = new Intent().setClass(this, AboutActivity.class);
		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost
				.newTabSpec("tab5")
				.setIndicator(getString(R.string.tab_about),
						res.getDrawable(R.drawable.tab_about))
				.setContent(intent);

		tabHost.addTab(spec);

		
		// ===================== TAB 6 ====================================

		// Create an Intent to launch an Activity for the tab (to be
		// reused)
		intent = new Intent().setClass(this, NotificationsActivity.class);
		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost
				.newTabSpec("tab6")
				.setIndicator(getString(R.string.tab_notifications),
						res.getDrawable(R.drawable.tab_news))
				.setContent(intent);

		tabHost.addTab(spec);
		
		tabHost.setCurrentTab(0);

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				setTabColor(tabHost);
				if (tabId == "tab6") {
					// Opening the notifications tab resets and hides the unread count.
					badge.setText("0");
					badge.hide();
				}
			}
		});
		// Applied once here because the listener only fires on later tab changes.
		setTabColor(tabHost);

		// Count notifications into tab 6		
		badge = new BadgeView(this, tabHost.getTabWidget(), 5);
		
		// Register the local notifications
	    LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("notificationReceived"));		
		  
		// Check error in old saved settings (language issue)
		if (mySharedPreferences.getInt("Language", 0) != 0) {
			
			// Any nonzero saved language leads here. The dialog cannot be cancelled, so the user
			// must press OK.
			String message =  "Please note that this application only supports English.\n\n"+getString(R.string.about_Language_Change);
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setCancelable(false);
			alertDialog.setTitle("Information");
			alertDialog.setMessage(message);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					SharedPreferences mySharedPreferences = getSharedPreferences(
							"iLiver", Activity.MODE_PRIVATE);
					SharedPreferences.Editor mySharedPreferencesEdit = mySharedPreferences
							.edit();
					// commit() writes synchronously, so the reset is stored before System.exit
					// ends the process and the next launch starts in the default locale.
					mySharedPreferencesEdit.putInt("Language", 0);
					mySharedPreferencesEdit.commit();

					// The current tab activity is finished before the process exits.
					MainActivity.this.getCurrentActivity().finish();
			        System.exit(0);
				}
			});
			alertDialog.show();
		}
		
	}

	
	// Applies the unselected colors to all tabs, then the selected colors to the current tab
	public static void setTabColor(TabHost tabhost) {
			
	      for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
	          tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#016BA9")); // unselected
	          ((TextView) tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#AAAAAA")); // unselected

	      }

	      // The selected background equals the unselected one. Only the title colour, white
	      // instead of grey, marks the current tab.
	      tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.parseColor("#016BA9")); // selected
	      ((TextView) tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#FFFFFF")); // selected
	}
	
	// This method takes an integer as parameter and activates 
	// the tab at that position.
	public void switchTab(int tab) {
		// Valid values are 0 to 5, in the order the tabs were added.
		getTabHost().setCurrentTab(tab);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Registered in onCreate, so a recreated activity registers its own.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
	}

	/**
	 * Called from onCreate right after bFirstPushRegistration is set to false.
	 */
	private void registerPushNotification() {
		Notifications.UpdateLaunchRegistration();
		
	}
}
