/*
 * Shows one score's detail screen: a calculable score form when the score allows it, the score's
 * HTML description with search hits highlighted, and a gallery of its images. onCreate applies the
 * saved language, opens the database, takes the current score from MainActivity's static arrays
 * according to the "scoretype" extra, and has ScoresUtils draw the form. It then wires the form's
 * inputs so that any change recalculates once all fields are filled. Input views are found by ids
 * built from each field's idValue plus multiples of 100. Images are checked on a worker thread
 * started through the handler, which posts back so the gallery is filled on the main thread.
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import ch.elrevio.common.Toolbox;
import ch.elrevio.iliverlib.ApplConstants;
import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.ImageRec;
import ch.elrevio.iliverlib.ScoreCalcRec;
import ch.elrevio.iliverlib.ScoreRec;
import ch.elrevio.iliverlib.ScoresUtils;
import ch.elrevio.iliverlib.iLiverUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

public class ScoreDetail extends Activity {

	// ***** DATA *****
	private WebView mWebView;
	/**
	 * Score record chosen in onCreate; its idScore keys the form drawing, the calculation and the
	 * image query.
	 */
	private ScoreRec mCurrentScore;
	/**
	 * Description and reference joined by two HTML breaks, later rewritten with entity fixes and
	 * highlight spans before it is loaded into the web view.
	 */
	private String mScoreDesc;
	private View mScoreDetailView;
	/**
	 * Field index for the open selection dialog, taken from the unit button id modulo 1000. The
	 * dialog buttons use it both as the index into myScore and as the idValue part of the EditText
	 * id (index + 100), so for these fields the two must coincide.
	 */
	private Integer mScoreIndex;
	private DataBaseHelper dbhelper;
	/**
	 * Only one selection dialog exists at a time; each unit button click replaces it, and the
	 * dialog buttons dismiss it through this field.
	 */
	private Dialog dialogSelection;
	/**
	 * Last value picked in the selection dialog, written as text into the field's EditText.
	 */
	private String mSelectionList;
	private String sTitle;
	/**
	 * Optional search text from the extras; null means the description is shown without
	 * highlighting.
	 */
	private String sSearchText;
	/**
	 * Image records for the score, read by the worker thread in checkImages and by ImageAdapter on
	 * the main thread.
	 */
	private ImageRec[] images;
	private Gallery mGallery;
	/**
	 * Message codes for the handler: CHECK_STARTED launches the image check, CHECK_FINISHED fills
	 * the gallery.
	 */
	private static final int CHECK_STARTED = 0;
	private static final int CHECK_FINISHED = 1;
	/**
	 * Shared message field, set both from onCreate and from the worker thread before each send.
	 */
	private Message m;

	// ***** METHODS *****

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// CHECK_STARTED moves file decoding and downloads off the UI thread; CHECK_FINISHED is
			// posted by that worker so that displayImages runs back on the handler's thread.
			switch (msg.what) {
			case CHECK_STARTED:
				new Thread() {
					public void run() {
						checkImages();
					}
				}.start();
				break;

			case CHECK_FINISHED:
				displayImages();
				break;
			}
		}
	};

	/**
	 * Runs on the worker thread. For each image it tries to decode the local file; if decoding
	 * fails, it deletes any existing file and downloads the image again into the same path, then
	 * posts CHECK_FINISHED.
	 */
	private void checkImages() {
		File file;

		for (int i = 0; i < images.length; i++) {
			file = new File(ApplConstants.applicationDataFile + "/images/",
					images[i].image);
			Drawable drawable = Drawable.createFromPath(ApplConstants.applicationDataFile
					+ "/images/" + images[i].image);
			// A null drawable covers both a missing and an undecodable file; deleting first means
			// the download writes a fresh file instead of reusing a broken one.
			if (drawable == null) {
				if (file.exists()) {
					file.delete();
				}
				iLiverUtils.httpToFile("http://www.pictures-host.example/cmsv2/PicturesApproved/" + images[i].image,
						file);
			}
		}

		// Sent after the loop whatever the downloads returned, so the gallery shows every image
		// that can now be decoded and leaves the rest blank.
		m = new Message();
		m.what = CHECK_FINISHED;
		handler.sendMessage(m);
	}

	/**
	 * A new adapter is set on each call, so getView decodes the image files again from disk.
	 */
	private void displayImages() {
		mGallery.setAdapter(new ImageAdapter(getApplicationContext()));
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences settings = getSharedPreferences(
				"iLiver", Context.MODE_PRIVATE);
		// Language index defaults to 0 and is mapped to a locale code. The default locale and
		// resource configuration are changed before setContentView so the layout inflates with
		// strings in that language.
		Integer language = settings.getInt("Language", 0);

		// ***** Set language *****
		Locale locale = new Locale(iLiverUtils.getCategoryParameterLanguageInt(language));
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().
			updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		// Must follow the locale change above, or the layout would use the previous language's
		// resources.
		setContentView(R.layout.scoredetail);

		// ***** DB Initialization *****
		dbhelper = new DataBaseHelper(getBaseContext());
		// A failure to open the database is logged and rethrown, which ends the activity's
		// creation.
		try {
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			Log.e("DiseaseDetail.java - onCreate", sqle.getMessage());
			throw sqle;
		}

		// ***** Initialisation *****
		mSelectionList = "";
		mScoreIndex = 0;
		// Extras are required: "title" for the header, "scoretype" to pick the score array,
		// "searchtext" for highlighting.
		Bundle extras = getIntent().getExtras();
		sTitle = extras.getString("title");
		Integer nScoreType = extras.getInt("scoretype");
		sSearchText = extras.getString("searchtext");

		// ***** Choix du score courant *****
		switch (nScoreType) {
		// 0 reads the general scores and 1 the disease scores, both at MainActivity.nCurrentScore;
		// any other value leaves mCurrentScore null.
		case 0: // Scores généraux
			mCurrentScore = MainActivity.scores[MainActivity.nCurrentScore];
			mScoreDesc = MainActivity.scores[MainActivity.nCurrentScore].description
					+ "</br></br>"
					+ MainActivity.scores[MainActivity.nCurrentScore].reference;
			break;
		case 1: // Scores de maladie
			mCurrentScore = MainActivity.diseaseScores[MainActivity.nCurrentScore];
			mScoreDesc = MainActivity.diseaseScores[MainActivity.nCurrentScore].description
					+ "</br></br>"
					+ MainActivity.diseaseScores[MainActivity.nCurrentScore].reference;
			break;
		}
		// Rebuilt from mCurrentScore, so the description always matches the record selected by the
		// switch.
		mScoreDesc = mCurrentScore.description + "</br></br>"
				+ mCurrentScore.reference;

		TableLayout scoreTableLayout = (TableLayout) findViewById(R.id.score);
		// The form and all input listeners are set up only when isCalculable equals 1; otherwise
		// the screen shows just the text and images.
		if (mCurrentScore.isCalculable == 1) {
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			// One fifth of the screen width is passed to DrawScore; for example, a 1080-pixel-wide
			// display gives 216.
			Integer widthOfScreen = metrics.widthPixels / 5;

			ScoresUtils.DrawScore(ScoreDetail.this, scoreTableLayout,
					mCurrentScore.idScore, widthOfScreen);

			mScoreDetailView = findViewById(R.id.score);

			// Field definitions for this score, declared final so that every listener below can
			// capture them.
			final ScoreCalcRec[] myScore = ScoresUtils
					.GetCurrentScore(mCurrentScore.idScore);
			final ScoreDetail activity = this;
			final ScoreDetail myContext = this;

			// A click on the score table also reruns the check-and-calculate step.
			findViewById(R.id.score).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							if (ScoresUtils.CheckIfAllFieldsFilled(myContext,
									myScore, mScoreDetailView) == true) {
								ScoresUtils.CalcScore(myContext,
										mScoreDetailView, myScore,
										mCurrentScore.idScore);
							}
						}
					});

			// For each field, wires up to three kinds of input: an EditText watcher, a row of
			// toggle buttons and a unit button opening a selection dialog.
			for (int i = 0; i < myScore.length; i++) {
				// Fields of these five types have an EditText whose id is idValue + 100.
				if (myScore[i].valueType == ScoresUtils.ScoreTypeValue
						|| myScore[i].valueType == ScoresUtils.ScoreTypeEyeResponse
						|| myScore[i].valueType == ScoresUtils.ScoreTypeVerbalResponse
						|| myScore[i].valueType == ScoresUtils.ScoreTypeMotorResponse
						|| myScore[i].valueType == ScoresUtils.ScoreTypeCardiovascular) {
					EditText tempEditText = (EditText) findViewById(myScore[i].idValue
							+ 100);
					// Only afterTextChanged acts: once every field is filled, the score is
					// recalculated after each edit.
					tempEditText.addTextChangedListener(new TextWatcher() {

						@Override
						public void afterTextChanged(Editable s) {
							if (ScoresUtils.CheckIfAllFieldsFilled(activity,
									myScore, mScoreDetailView) == true) {
								ScoresUtils.CalcScore(activity,
										mScoreDetailView, myScore,
										mCurrentScore.idScore);
							}
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						}
					});
				}

				// The toggle buttons of a field have ids idValue + 100, + 200 and so on; for
				// idValue 3 with three buttons they are 103, 203 and 303.
				if (myScore[i].nbrBtn > 0) {
					for (int j = 0; j < myScore[i].nbrBtn; j++) {
						ToggleButton tmpToggleBtn = (ToggleButton) findViewById(myScore[i].idValue
								+ ((j + 1) * 100));
						tmpToggleBtn
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {

										// The buttons of one field behave as a radio group. The id
										// modulo 100 recovers idValue; checking one clears its
										// siblings, and unchecking re-checks the first button, so
										// a field that has a selection keeps one.
										ToggleButton myButton = (ToggleButton) v;
										int buttonToCheck = myButton.getId();
										int modCurrentButton = Toolbox.getMod(
												buttonToCheck, 100);

										if (myButton.isChecked() == true) {
											// Probes up to five sibling ids, k * 100 + idValue for
											// k from 1 to 5; when 203 is checked it clears 103,
											// 303, 403 and 503 if they exist. Null results are
											// skipped for fields with fewer buttons.
											for (int k = 0; k < 5; k++) {
												ToggleButton tb;
												int newButtonToCheck = ((k + 1) * 100)
														+ modCurrentButton;

												// ***** Ne décocher le bouton
												// que s'il existe ! *****
												tb = (ToggleButton) findViewById(newButtonToCheck);
												if (tb != null) {
													if (newButtonToCheck != buttonToCheck) {
														tb.setChecked(false);
													}
												} // if (tb != null)
											}
										} else {
											// The first button of the field, at idValue + 100,
											// becomes the selection again, including when the user
											// has just unchecked that same button.
											ToggleButton tb = (ToggleButton) findViewById(modCurrentButton + 100);
											if (tb != null) {
												tb.setChecked(true);
											}
										}
										if (ScoresUtils.CheckIfAllFieldsFilled(
												activity, myScore,
												mScoreDetailView) == true) {
											ScoresUtils.CalcScore(activity,
													mScoreDetailView, myScore,
													mCurrentScore.idScore);
										}
									};
								});
					}
				}

				// A unit button id greater than zero means the field offers a selection dialog
				// instead of free typing.
				if (myScore[i].idUnitBtn1 > 0) {
					Button tmpBtn1 = (Button) findViewById(myScore[i].idUnitBtn1);

					tmpBtn1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int buttonToCheck = v.getId();
							// The id modulo 1000 gives the field index, so an id of 1002 selects
							// field 2.
							mScoreIndex = Toolbox.getMod(buttonToCheck, 1000);

							dialogSelection = new Dialog(ScoreDetail.this);
							dialogSelection.setContentView(R.layout.selectionlist);
							dialogSelection.setTitle(myScore[mScoreIndex].valueName);
							dialogSelection.setCancelable(true);

							Button dialogButton1 = (Button) dialogSelection.findViewById(R.id.btnSel1);

							// Each of the six dialog buttons gets its label from the field's
							// valueType: eye, verbal, motor or cardiovascular response.
							if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeEyeResponse) {
								dialogButton1.setText(getString(R.string.scores_Select_EyeResp1));
							} else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeVerbalResponse) {
								dialogButton1.setText(getString(R.string.scores_Select_VerbalResp1));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeMotorResponse) {
								dialogButton1.setText(getString(R.string.scores_Select_MotorResp1));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
								dialogButton1.setText(getString(R.string.scores_Select_Cardiovascular1));
                            }

							dialogButton1.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										// Cardiovascular choices are numbered from 0, so buttons 1
										// to 5 write 0 to 4; the other types write 1 to 6.
										if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
											mSelectionList = "0";
										} else {
											mSelectionList = "1";
										}
										
										// Setting the text fires the field's TextWatcher, which
										// recalculates when all fields are filled, so no direct
										// calculation call is needed here.
										EditText et = (EditText) findViewById(mScoreIndex + 100);
										et.setText(mSelectionList);
										dialogSelection.dismiss();
									}
								});

							Button dialogButton2 = (Button) dialogSelection.findViewById(R.id.btnSel2);
							if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeEyeResponse) {
								dialogButton2.setText(getString(R.string.scores_Select_EyeResp2));
							} else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeVerbalResponse) {
								dialogButton2.setText(getString(R.string.scores_Select_VerbalResp2));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeMotorResponse) {
								dialogButton2.setText(getString(R.string.scores_Select_MotorResp2));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
								dialogButton2.setText(getString(R.string.scores_Select_Cardiovascular2));
                            }

							dialogButton2.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
											mSelectionList = "1";
										} else {
											mSelectionList = "2";
										}

										EditText et = (EditText) findViewById(mScoreIndex + 100);
										et.setText(mSelectionList);
										dialogSelection.dismiss();
									}
								});

							Button dialogButton3 = (Button) dialogSelection.findViewById(R.id.btnSel3);
							if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeEyeResponse) {
								dialogButton3.setText(getString(R.string.scores_Select_EyeResp3));
							} else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeVerbalResponse) {
								dialogButton3.setText(getString(R.string.scores_Select_VerbalResp3));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeMotorResponse) {
								dialogButton3.setText(getString(R.string.scores_Select_MotorResp3));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
								dialogButton3.setText(getString(R.string.scores_Select_Cardiovascular3));
                            }

							dialogButton3.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
											mSelectionList = "2";
										} else {
											mSelectionList = "3";
										}

										EditText et = (EditText) findViewById(mScoreIndex + 100);
										et.setText(mSelectionList);
										dialogSelection.dismiss();
									}
								});

							Button dialogButton4 = (Button) dialogSelection.findViewById(R.id.btnSel4);
							if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeEyeResponse) {
								dialogButton4.setText(getString(R.string.scores_Select_EyeResp4));
							} else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeVerbalResponse) {
								dialogButton4.setText(getString(R.string.scores_Select_VerbalResp4));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeMotorResponse) {
								dialogButton4.setText(getString(R.string.scores_Select_MotorResp4));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
								dialogButton4.setText(getString(R.string.scores_Select_Cardiovascular4));
                            }

							dialogButton4.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
											mSelectionList = "3";
										} else {
											mSelectionList = "4";
										}

										EditText et = (EditText) findViewById(mScoreIndex + 100);
										et.setText(mSelectionList);
										dialogSelection.dismiss();
									}
								});

							Button dialogButton5 = (Button) dialogSelection.findViewById(R.id.btnSel5);
							if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeEyeResponse) {
								// Eye response offers four choices, so buttons 5 and 6 are hidden;
								// INVISIBLE keeps their space in the dialog layout.
								dialogButton5.setVisibility(View.INVISIBLE);
							} else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeVerbalResponse) {
								dialogButton5.setText(getString(R.string.scores_Select_VerbalResp5));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeMotorResponse) {
								dialogButton5.setText(getString(R.string.scores_Select_MotorResp5));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
								dialogButton5.setText(getString(R.string.scores_Select_Cardiovascular5));
                            }

							dialogButton5.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
											mSelectionList = "4";
										} else {
											mSelectionList = "5";
										}

										EditText et = (EditText) findViewById(mScoreIndex + 100);
										et.setText(mSelectionList);

										dialogSelection.dismiss();
									}
								});

							// Only motor response keeps a sixth choice; eye, verbal and
							// cardiovascular hide this button.
							Button dialogButton6 = (Button) dialogSelection.findViewById(R.id.btnSel6);
							if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeEyeResponse) {
								dialogButton6.setVisibility(View.INVISIBLE);
							} else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeVerbalResponse) {
								dialogButton6.setVisibility(View.INVISIBLE);
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeMotorResponse) {
								dialogButton6.setText(getString(R.string.scores_Select_MotorResp6));
                            } else if (myScore[mScoreIndex].valueType == ScoresUtils.ScoreTypeCardiovascular) {
								dialogButton6.setVisibility(View.INVISIBLE);
                            }

							dialogButton6.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Always writes "6", which suits motor response, the only
										// type that shows this button.
										mSelectionList = "6";
										EditText et = (EditText) findViewById(mScoreIndex + 100);
										et.setText(mSelectionList);
										dialogSelection.dismiss();
									}
								});

							// Cancel closes the dialog without changing the field's value.
							Button dialogButtonCancel = (Button) dialogSelection.findViewById(R.id.btnSelCancel);
							dialogButtonCancel
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											dialogSelection.dismiss();
										}
									});

							dialogSelection.show();

						}
					});

				}

			}
		}

		TextView txtView = (TextView) findViewById(R.id.textTitle);
		txtView.setText(sTitle);

		mWebView = (WebView) findViewById(R.id.webview);
		// Built-in zoom lets the user enlarge the description text.
		mWebView.getSettings().setBuiltInZoomControls(true);
		
		// Afficher le texte de manière adéquate dans le browser
		String fixedText = iLiverUtils.replaceSignInHtml(mScoreDesc, "%", "&#37;");
		fixedText = iLiverUtils.replaceSignInHtml(fixedText, "\\[#\\]", "'");

		if (sSearchText == null) {
			mScoreDesc = fixedText;
		} else {
			// Mise en évidence du texte recherché (recherche littérale)
			String sLowerCase =  sSearchText.substring(0, 1).toLowerCase() + sSearchText.substring(1);
			mScoreDesc = fixedText.replaceAll(Pattern.quote(sLowerCase) + "(?![^<>]*>)", 
					"<span style=\"background-color:#016BA9\">$0</span>");
			
			sLowerCase =  mScoreDesc;	// Variable recyclée !
			String sPattern = sSearchText.substring(0, 1).toUpperCase() + sSearchText.substring(1);
			mScoreDesc = sLowerCase.replaceAll(Pattern.quote(sPattern) + "(?![^<>]*>)", 
					"<span style=\"background-color:#016BA9\">$0</span>");

			sLowerCase = mScoreDesc;	// Variable recyclée !
			sPattern = sSearchText.toUpperCase();
			mScoreDesc = sLowerCase.replaceAll(Pattern.quote(sPattern) + "(?![^<>]*>)", 
					"<span style=\"background-color:#016BA9\">$0</span>");

			sLowerCase = mScoreDesc;	// Variable recyclée !
			sPattern = sSearchText.toLowerCase();
			mScoreDesc = sLowerCase.replaceAll(Pattern.quote(sPattern) + "(?![^<>]*>)", 
					"<span style=\"background-color:#016BA9\">$0</span>");
		}

		// Loaded with a null base URL, so the HTML is rendered as given.
		mWebView.loadDataWithBaseURL(null, mScoreDesc, "text/html", "utf-8", null);

		// ***** IMAGES *****
		images = null;
		// A null or empty result hides the gallery; otherwise images are checked before the
		// adapter is set.
		images = dbhelper.getListOfImagesForScore(mCurrentScore.idScore, ApplConstants.Image_Score);
		mGallery = (Gallery) findViewById(R.id.OneContent_Gallery);

		if (images == null) {
			mGallery.setVisibility(View.INVISIBLE);
		} else {
			if (images.length != 0) {
				mGallery.setVisibility(View.VISIBLE);

				// ***** Add Styles and Listeners ******
				mGallery.setSpacing(20); // Space between two images
				// A tapped image opens DisplayOnePicture with the file's full path and its legend.
				mGallery.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putString("image",
								ApplConstants.applicationDataFile + "/images/" + images[position].image);
						bundle.putString("legend", images[position].legend);
						Intent i = new Intent(ScoreDetail.this, DisplayOnePicture.class);
						i.putExtras(bundle);
						startActivity(i);
					}
				});

				// Check images and display
				m = new Message();
				m.what = CHECK_STARTED;
				handler.sendMessage(m);

			} else {
				mGallery.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Each start reports a screen view named "Score " plus the title.
		Tracker easyTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
		easyTracker.setScreenName("Score " + sTitle);

		// Report the screen view
		easyTracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onDestroy() {
		// Closes the database opened in onCreate; the null check covers a failed creation.
		super.onDestroy();
		// close database
		if (dbhelper != null)
			dbhelper.close();
	}

	/**
	 * Builds gallery items from the outer images array, creating a new view for each call without
	 * reusing convertView.
	 */
	public class ImageAdapter extends BaseAdapter {
		/**
		 * Nothing here assigns a value, so it stays 0, and passing resource id 0 sets no
		 * background.
		 */
		int mGalleryItemBackground;
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		/**
		 * Returns zero when images is null, so an empty gallery does not index the array.
		 */
		public int getCount() {
			if (images != null) {
				return (images.length);
			}
			return (0);
		}

		/**
		 * The position serves as both item and id; callers use the position to index images.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each item is a 300-by-300 image, scaled to fit, above a centred three-line white
		 * caption; a file that cannot be decoded leaves the image blank.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			Gallery.LayoutParams param = new Gallery.LayoutParams(300, 300);

			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);

			ImageView image = new ImageView(mContext);
			image.setLayoutParams(param);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setBackgroundResource(mGalleryItemBackground);

			Drawable drawable = Drawable.createFromPath(ApplConstants.applicationDataFile
					+ "/images/" + images[position].image);
			if (drawable != null) {
				image.setImageDrawable(drawable);
			}

			TextView caption = new TextView(mContext);
			caption.setText(images[position].legend);
			caption.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			caption.setTextSize(12);
			caption.setTextColor(Color.parseColor("#FFFFFF"));
			caption.setLines(3);

			layout.addView(image);
			layout.addView(caption);

			return layout;
		}

	}

}
