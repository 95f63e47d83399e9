/*
 * Lists score names read from the database through DataBaseHelper and opens ScoreDetail for the
 * row that is tapped. onCreate applies the stored language as the locale and opens the database,
 * which stays open until onDestroy closes it. Each onStart reloads the scores into the shared
 * MainActivity.scores array, rebuilds the list and sends a "Scores tab" screen view to Google
 * Analytics. A tap puts the row's name and score type 0 in the intent and stores the row's
 * position in MainActivity.nCurrentScore.
 */
package ch.elrevio.iliver;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.iLiverUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ScoresActivity extends ActivityGroup {
	
	private ListView mListViewScores;
	private DataBaseHelper dbhelper;

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
       SharedPreferences sharedPref = getSharedPreferences("iLiver", Context.MODE_PRIVATE);
       int lang = sharedPref.getInt("Language", 0);
		
		
		Locale locale = new Locale(iLiverUtils.getCategoryParameterLanguageInt(lang));
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
		getBaseContext().getResources().getDisplayMetrics());
		   
	    
	
	    
	    setContentView(R.layout.scores);
		
		dbhelper = new DataBaseHelper(this);
		try {
			//Open the database
			dbhelper.openDataBase();
		} catch(SQLException sqle){
			Log.e("DiseasesActivity.java - onCreate", sqle.getMessage());
		     // The rethrow lets the exception leave onCreate, so the screen does not carry on
		     // without an open database.
		     throw sqle;
		}
		
		
	  }
	  
	  @Override
	    public void onStart() {
	      super.onStart();

	    	
	    	try	{	
				ArrayList<HashMap<String, String>> listItemHashMap = new ArrayList<HashMap<String, String>>();
				// Inflating the layout again replaces the view tree from onCreate, so the list
				// view and its click listener are set up fresh on each start.
				setContentView(R.layout.scores);
				
				mListViewScores = (ListView) findViewById(R.id.listviewscores);
				
				// This static array is shared and replaced on every start. Rows are added in array
				// order and none is skipped, so row i shows scores[i].
				MainActivity.scores = dbhelper.getListOfScores();
				if (MainActivity.scores != null) {	
					for (int i = 0; i < MainActivity.scores.length; i++) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("text", MainActivity.scores[i].scoreName);
						listItemHashMap.add(hashMap);
					}
				}
				SimpleAdapter mScoresAdapter = new SimpleAdapter(
						this.getBaseContext(),
						listItemHashMap,
						R.layout.simple_listview_item, 
						new String[]{"text"}, 
						new int[]{R.id.SimpleListview_Text} 
	    		);
	    		 
				mListViewScores.setAdapter(mScoresAdapter);
			    
	    		//Handle list view item clicks
	    		mListViewScores.setOnItemClickListener (new AdapterView.OnItemClickListener () {
						    	@Override
						    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						    		//get the selected item, which contains the score name
						    		HashMap<String, String> selectedItem = (HashMap<String, String>) mListViewScores.getItemAtPosition(position);
		    		
						    		//getting the score name
						    		String title = selectedItem.get("text");
		    	
						    		//putting parameters
						    		Bundle bundle = new Bundle();
						    		bundle.putString("title", title);
						    		//set the Score Type
						    		bundle.putInt("scoretype", 0);
						    		// Because rows match array indices one to one, position 2, for
						    		// example, points at MainActivity.scores[2].
						    		MainActivity.nCurrentScore = position;
						    		Intent mIntent = new Intent(ScoresActivity.this,ScoreDetail.class);
						    		mIntent.putExtras(bundle);
						    		startActivity(mIntent);
	    		
						    	}
							  });
	    		
	    		// A new tracker is created on every start. The hit is sent inside the same try, so
	    		// any earlier failure in this block skips it.
	    		Tracker myTracker = GoogleAnalytics.getInstance(
                        ScoresActivity.this).newTracker("YOUR_GA_TRACKING_ID");
				myTracker.setScreenName("Scores tab");
				myTracker.send(new HitBuilders.AppViewBuilder().build());
				
			} catch (Exception ex)
			{
				// The failure is only logged, and the screen keeps the views it already had.
				Log.e("ScoresActivity.java - OnStart", ex.toString());
			}
	    	
	    }
	  
	  @Override
	  protected void onDestroy() {
		  
		   super.onDestroy();
		   
		   //Close database
		   if(dbhelper != null)
			   dbhelper.close(); 
	  }
	  
	}
