/*
 * Shows one detail page about a disease as HTML in a WebView, with a picture gallery and a
 * favorite star. The page is a chapter text, a drug or a specific measure. onCreate works out what
 * to show from the intent extras and from static selection state in MainActivity and
 * DataBaseHelper (disease, drug and complication lists and the current indices), and writes some
 * of that state back. It then builds the HTML, highlights an optional search term, sets the star
 * and loads image records from the database. When records exist, a Handler message starts a
 * background thread that fetches missing or unreadable image files, and a second message brings
 * control back to the handler's thread to fill the gallery. SetFavorite adds or removes the shown
 * item in MainActivity.favorites, and onDestroy closes the database opened in onCreate.
 */
package ch.elrevio.iliver;

import android.app.ActivityGroup;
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.elrevio.iliverlib.ApplConstants;
import ch.elrevio.iliverlib.DataBaseHelper;
import ch.elrevio.iliverlib.DifferentialDiagnosisRec;
import ch.elrevio.iliverlib.DiseaseRec;
import ch.elrevio.iliverlib.ImageRec;
import ch.elrevio.iliverlib.LinkOfInterestRec;
import ch.elrevio.iliverlib.iLiverUtils;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * onCreate fills every field below, and afterwards they are read by SetFavorite, by the image
 * download thread and by the gallery adapter.
 */
public class DiseaseDetail extends ActivityGroup {

	/**
	 * sTitle is shown in the header and stored with a new favorite; sSearchText is null when no
	 * term should be highlighted.
	 */
	private String sTitle, sSearchText;
	private String mDiseaseDesc; // Mettre au format HTML pour affichage dans le
									// WebView
	private Integer nDetailType;
	/**
	 * mCurrentImageGroup selects which image group the database queries return and is saved with a
	 * new favorite; the chapter and subchapter numbers pick the text.
	 */
	private Integer mCurrentChapter, mCurrentSubChapter, mCurrentImageGroup;
	private Integer mDiseaseId;

	/**
	 * Opened in onCreate and closed in onDestroy, so it stays open for the whole life of the
	 * activity.
	 */
	private DataBaseHelper dbhelper;
	/**
	 * Null, or the records loaded at the end of onCreate; read by the download thread, the adapter
	 * and the click listener, and never replaced after the gallery is set up.
	 */
	private ImageRec[] images;

	private WebView mWebView;
	private Gallery mGallery;
	private TextView mTitle;

	/**
	 * Message codes for the handler: CHECK_STARTED launches the download thread, and
	 * CHECK_FINISHED is sent back by that thread when its loop is over.
	 */
	private static final int CHECK_STARTED = 0;
	private static final int CHECK_FINISHED = 1;

	/**
	 * Holds the message most recently sent; a new Message is created for each send.
	 */
	private Message m;

	/**
	 * Created while the activity is being built, so it is bound to that thread's looper, the UI
	 * thread; this lets the worker thread hand control back for the gallery update, which must
	 * touch views on the UI thread.
	 */
	private Handler  handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHECK_STARTED:
				// File checks and HTTP downloads block, so they run on a separate thread rather
				// than inside the handler.
				new Thread() {
					public void run() {
						checkImages();
					}
				}.start();

				break;
			case CHECK_FINISHED:
				// Runs on the handler's thread after every image has been checked.
				displayImages();
				break;
			}
		}
	};

	/**
	 * Walks every image record and tries to decode the local file; a null result (absent, empty or
	 * corrupt file) leads to deleting any file present and fetching the image over HTTP into the
	 * same path, while readable files are left alone. After the loop it posts CHECK_FINISHED.
	 */
	private void checkImages() {
		int i;
		File file;

		for (i = 0; i < images.length; i++) {
			// Télécharger l'image seulement si absente
			file = new File(ApplConstants.applicationDataFile + "/images/",
					images[i].image);

			// Decoding doubles as the existence and integrity check: a file that exists but can't
			// be decoded counts as missing.
			if (Drawable.createFromPath(ApplConstants.applicationDataFile
					+ "/images/" + images[i].image) == null) {
				// L'image n'est pas lisible, on supprime le fichier
				// corrompu (ou = 0)
				if (file.exists()) {
					// The unreadable file is removed before the download is written to the same
					// path.
					file.delete();
				}

				// Le fichier n'existe pas, on le télécharge
				if (mDiseaseId == ApplConstants.Disease_Transplantation_Id) // Diseases Transplantation
				{
					// Transplantation images come from a different remote folder than those of
					// other diseases; the record's file name is appended to the folder URL.
					iLiverUtils.httpToFile(
							"http://www.hepatoguide.example/cmsv2/PicturesOtherElements/"
									+ images[i].image, file);
				} else {
					iLiverUtils.httpToFile(
							"http://www.hepatoguide.example/cmsv2/PicturesApproved/"
									+ images[i].image, file);
				}
			}
		}

		// Reaching the UI thread through the handler is what lets displayImages set the adapter
		// there.
		m = new Message();
		m.what = CHECK_FINISHED;
		handler.sendMessage(m);
	}

	/**
	 * Setting a new adapter makes the gallery rebuild its items from the files now on disk; it
	 * must run on the UI thread, hence the handler.
	 */
	private void displayImages() {
		// Fill Gallery
		mGallery.setAdapter(new ImageAdapter(getApplicationContext()));
	}

	/**
	 * Builds one vertical item per image record, the picture above its legend; the position itself
	 * serves as both item and id.
	 */
	public class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		/**
		 * Returns 0 while images is null, so the adapter shows nothing rather than failing.
		 */
		public int getCount() {
			if (images != null)
				return images.length;
			else
				return 0;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Creates a new layout on every call and decodes the file from disk each time, so the item
		 * reflects whatever the download thread has written.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout view = new LinearLayout(mContext);
			view.setOrientation(LinearLayout.VERTICAL);

			// Picture
			ImageView i = new ImageView(mContext);
			// A 300 by 300 pixel box; FIT_CENTER scales the picture into it and keeps its aspect
			// ratio.
			i.setLayoutParams(new Gallery.LayoutParams(300, 300));
			i.setScaleType(ImageView.ScaleType.FIT_CENTER);
			i.setBackgroundResource(mGalleryItemBackground);
			Drawable dr = Drawable.createFromPath(ApplConstants.applicationDataFile
					+ "/images/" + images[position].image);
			// If the file is still missing or unreadable, the picture stays empty but the legend
			// is still shown.
			if (dr != null) {
				i.setImageDrawable(dr);
			}

			// Legend
			TextView t = new TextView(mContext);
			t.setText(images[position].legend);
			t.setGravity(Gravity.CENTER);
			t.setTextSize(12f);
			t.setTextColor(Color.parseColor("#FFFFFF"));
			// Three lines are reserved so every item keeps the same height whatever the legend's
			// length.
			t.setLines(3);

			view.addView(i);
			view.addView(t);

			return view;
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Work happens in this order: locale, layout, database, extras, source resolution, HTML,
		// star, then images; later steps depend on fields set by earlier ones.
		super.onCreate(savedInstanceState);

		// The stored "Language" integer (default 0) is turned into a language code by iLiverUtils.
		SharedPreferences settings = getSharedPreferences("iLiver",
				MODE_PRIVATE);
		String sLanguage = iLiverUtils
				.getCategoryParameterLanguageInt(settings.getInt("Language", 0));
		Locale locale = new Locale(sLanguage);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// The locale is applied before setContentView and before any getString call, so the layout
		// and the section headings use the chosen language.
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.diseasedetail);

		// Get Database
		dbhelper = new DataBaseHelper(getBaseContext());
		try {
			// A failure to open is logged and rethrown, so the activity does not start without its
			// data.
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			Log.e("DiseaseDetail.java - onCreate", sqle.getMessage());
			throw sqle;
		}

		// Get Parameters
		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry extras with at least "title" and "detailtype"; getExtras
		// returns null when there are none.
		sTitle = bundle.getString("title");
		nDetailType = bundle.getInt("detailtype");
		// Index into MainActivity.searches when detailtype is 4, or into MainActivity.favorites
		// when it is 3; unused otherwise.
		int position = bundle.getInt("position");
		// Null when the extra is absent, which turns highlighting off below.
		sSearchText = bundle.getString("searchtext");

		// Display Title
		mTitle = ((TextView) findViewById(R.id.textTitle));
		((TextView) findViewById(R.id.textTitle)).setText(sTitle);

		// Display Disease Description
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setBuiltInZoomControls(true);
		// Detail type as received, before it is resolved below
		Integer nSourceType = nDetailType;
		// Starts empty so the += appends in the drug and measure sections work even when the first
		// section is skipped.
		mDiseaseDesc = "";

		// Defaults used by the search and favorite paths that do not set a chapter.
		mCurrentChapter = 0;
		mCurrentSubChapter = 0;

		DiseaseRec tmpDis = null;
		// Search hit: the hit supplies the item type and disease ID, and the image group starts at
		// 0 until the switch below picks one.
		if (nDetailType == 4) {
			// In case source is Search
			nDetailType = MainActivity.searches[position].itemType;
			mDiseaseId = MainActivity.searches[position].diseaseID;
			mCurrentImageGroup = 0;
			// The disease is looked up first in MainActivity.diseases, then in
			// diseasesForAllParents; disIndex keeps the index from whichever list matched.
			int disIndex = iLiverUtils.SearchCurrentDisease(
					MainActivity.diseases, mDiseaseId);
			if (disIndex == -1) {
				disIndex = iLiverUtils.SearchCurrentDisease(
						MainActivity.diseasesForAllParents, mDiseaseId);
				tmpDis = MainActivity.diseasesForAllParents[disIndex];
			} else {
				tmpDis = MainActivity.diseases[disIndex];
			}

			// A drug hit becomes detail type 1; transplantation drugs come from a static list,
			// with the index found by the hit's itemID, while other diseases fetch a one-element
			// list, so the index is 0.
			if (nDetailType == DataBaseHelper.FTS3Type_Drug_int) {
				if (mDiseaseId == ApplConstants.Disease_Transplantation_Id) // Transplantation
				{
					MainActivity.diseaseDrugs = DataBaseHelper.diseaseDrugsTransplantation;
					MainActivity.nCurrentDrug = iLiverUtils
							.SearchCurrentDrug(MainActivity.diseaseDrugs,
									MainActivity.searches[position].itemID);
				} else {
					MainActivity.diseaseDrugs = dbhelper.getOneDiseaseDrug(
							mDiseaseId,
							MainActivity.searches[position].itemID); // only one
																		// here
					MainActivity.nCurrentDrug = 0;
				}
				// From here on the switch below treats this as a drug page.
				nDetailType = 1;
			} else if ((nDetailType == DataBaseHelper.FTS3Type_SpecificMeasure_int)
					|| (nDetailType == DataBaseHelper.FT3Type_Complication_int)) {
				if (mDiseaseId == ApplConstants.Disease_Transplantation_Id) // Transplantation
				{
					// The hit's section number doubles as the subchapter that picks the
					// complication list.
					mCurrentSubChapter = MainActivity.searches[position].sectionNbr;
					// Search section numbers 61..69 select diseaseCompTransplantation0..8. For
					// example, section 63 gives diseaseCompTransplantation2. Any other
					// value leaves the previously loaded list in place.
					switch (mCurrentSubChapter - 60) {
					case 1:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation0;
						break;
					case 2:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation1;
						break;
					case 3:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation2;
						break;
					case 4:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation3;
						break;
					case 5:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation4;
						break;
					case 6:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation5;
						break;
					case 7:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation6;
						break;
					case 8:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation7;
						break;
					case 9:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation8;
						break;
					}
					// Index of the complication in the chosen list whose ID equals the hit's
					// itemID.
					MainActivity.nCurrentSpecificMeasure = iLiverUtils
							.SearchCurrentComplication(
									MainActivity.transplantationComplications,
									MainActivity.searches[position].itemID);
				} else {
					// A one-element list, so the current index is 0.
					MainActivity.diseaseSpecificMeasures = dbhelper
							.getOneDiseaseSpecificMeasure(mDiseaseId,
									MainActivity.searches[position].itemID); // only
																				// one
																				// here
					MainActivity.nCurrentSpecificMeasure = 0;
				}
				// From here on the switch below treats this as a specific measure page.
				nDetailType = 2;
			} else {
				// Other hits are chapter text; the section number is put in both chapter and
				// subchapter so that both comparison chains below can match it.
				mCurrentChapter = MainActivity.searches[position].sectionNbr;
				mCurrentSubChapter = MainActivity.searches[position].sectionNbr;
				nDetailType = 0;
			}
			// Written back because case 2 below and the favorite lookups read the subchapter from
			// MainActivity, not from the local field.
			MainActivity.nCurrentDiseaseSubChapter = mCurrentSubChapter;
			MainActivity.nCurrentDisease = disIndex;
		} else if (nDetailType == 3) {
			// In case source is main menu (Favorites)
			nDetailType = MainActivity.favorites[position].idType;
			mDiseaseId = MainActivity.favorites[position].idDisease;
			mCurrentImageGroup = MainActivity.favorites[position].idImageGroup;
			// Drug favorites store the drug ID in idSection.
			if (nDetailType == 1) {
				if (mDiseaseId == ApplConstants.Disease_Transplantation_Id) {
					MainActivity.diseaseDrugs = DataBaseHelper.diseaseDrugsTransplantation;
					MainActivity.nCurrentDrug = iLiverUtils
							.SearchCurrentDrug(MainActivity.diseaseDrugs,
									MainActivity.favorites[position].idSection); // idSection
																					// keeps
																					// the
																					// drugId
																					// here
				} else {
					MainActivity.diseaseDrugs = dbhelper
							.getOneDiseaseDrug(
									mDiseaseId,
									MainActivity.favorites[position].idSection); // only
																					// one
																					// here
																					// (idSection
																					// =
																					// drugId)
					MainActivity.nCurrentDrug = 0;
				}
			} else if (nDetailType == 2) {
				if (mDiseaseId == ApplConstants.Disease_Transplantation_Id) {
					// Transplantation complication favorites supply the subchapter through
					// idGroup, mapped 61..69 to lists 0..8 as in the search branch; idSection then
					// holds the complication ID.
					mCurrentSubChapter = MainActivity.favorites[position].idGroup;
					switch (mCurrentSubChapter - 60) {
					case 1:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation0;
						break;
					case 2:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation1;
						break;
					case 3:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation2;
						break;
					case 4:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation3;
						break;
					case 5:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation4;
						break;
					case 6:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation5;
						break;
					case 7:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation6;
						break;
					case 8:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation7;
						break;
					case 9:
						MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation8;
						break;
					}
					MainActivity.nCurrentSpecificMeasure = iLiverUtils
							.SearchCurrentComplication(
									MainActivity.transplantationComplications,
									MainActivity.favorites[position].idSection);
				} else {
					// Non-transplantation measure favorites fetch a one-element list, so the index
					// is 0.
					MainActivity.diseaseSpecificMeasures = dbhelper
							.getOneDiseaseSpecificMeasure(
									mDiseaseId,
									MainActivity.favorites[position].idSection); // only
																					// one
																					// here
																					// (idSection
																					// =
																					// specifiqueId)
					MainActivity.nCurrentSpecificMeasure = 0;
				}
			} else {
				// Chapter favorites look up the disease record the same way as a search hit, and
				// idSection gives the chapter.
				int disIndex = iLiverUtils.SearchCurrentDisease(
						MainActivity.diseases, mDiseaseId);
				if (disIndex == -1) {
					disIndex = iLiverUtils.SearchCurrentDisease(
							MainActivity.diseasesForAllParents, mDiseaseId);
					tmpDis = MainActivity.diseasesForAllParents[disIndex];
				} else {
					tmpDis = MainActivity.diseases[disIndex];
				}
				mCurrentChapter = MainActivity.favorites[position].idSection;
				mCurrentSubChapter = MainActivity.favorites[position].idSection;
			}
			// Written back so the favorite lookup and case 2 read the same subchapter as this
			// page.
			MainActivity.nCurrentDiseaseSubChapter = mCurrentSubChapter;
		} else if (MainActivity.diseases[MainActivity.nCurrentDisease].idDisease == -1) {
			// Descendant diseases
			int disIndex = MainActivity.nCurrentDiseaseForOneParent;
			// The current menu entry has idDisease -1, so the disease shown comes from the
			// one-parent list at nCurrentDiseaseForOneParent, and chapter, subchapter and image
			// group come from MainActivity's current selection.
			mDiseaseId = MainActivity.diseasesForOneParent[disIndex].idDisease;
			tmpDis = MainActivity.diseasesForOneParent[disIndex];
			mCurrentChapter = MainActivity.nCurrentDiseaseChapter;
			mCurrentSubChapter = MainActivity.nCurrentDiseaseSubChapter;
			mCurrentImageGroup = MainActivity.nCurrentImageGroup;
		} else {
			// # Direct Parent
			int disIndex = MainActivity.nCurrentDisease;
			// Direct selection: the disease is the current entry of MainActivity.diseases, with
			// chapter, subchapter and image group taken from MainActivity.
			mDiseaseId = MainActivity.diseases[disIndex].idDisease;
			tmpDis = MainActivity.diseases[disIndex];
			mCurrentChapter = MainActivity.nCurrentDiseaseChapter;
			mCurrentSubChapter = MainActivity.nCurrentDiseaseSubChapter;
			mCurrentImageGroup = MainActivity.nCurrentImageGroup;
		}

		// Builds mDiseaseDesc for the resolved type and, for chapters, drugs and measures, also
		// picks the image group used for the gallery query.
		switch (nDetailType) {
		case 0:
			if (mDiseaseId == ApplConstants.Disease_Transplantation_Id) // Transplantation
			{
				// Top-level transplantation chapters match on mCurrentChapter and their
				// subchapters on mCurrentSubChapter; the first match in this order wins, and no
				// match leaves an empty text and the image group unchanged.
				if (mCurrentChapter == ApplConstants.transplantation_chapter_Definition) {
					mDiseaseDesc = tmpDis.definitionText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Definition;
				} else if (mCurrentChapter == ApplConstants.transplantation_chapter_History) {
					mDiseaseDesc = tmpDis.historyText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_History;
				} else if (mCurrentChapter == ApplConstants.transplantation_chapter_Indications) {
					mDiseaseDesc = tmpDis.indicationsText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Indications;
				} else if (mCurrentChapter == ApplConstants.transplantation_chapter_Contraindications) {
					mDiseaseDesc = tmpDis.contraindicText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Contraindications;
				} else if (mCurrentChapter == ApplConstants.transplantation_chapter_Team) {
					mDiseaseDesc = tmpDis.teamText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Team;

				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_PreLT_ObligatoryConsultations) {
					mDiseaseDesc = tmpDis.obligatoryConsText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_ObligatoryConsultations;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_PreLT_GeneralHealthAssessment) {
					mDiseaseDesc = tmpDis.generalHealthAssessmentText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_GeneralHealthAssessment;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_PreLT_RadiologicalEvaluation) {
					mDiseaseDesc = tmpDis.radiologicalEvaluationText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_RadiologicalEvaluation;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_PreLT_LaboratoryStudies) {
					mDiseaseDesc = tmpDis.laboratoryStudiesText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_LaboratoryStudies;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_PreLT_OptionalScreening) {
					mDiseaseDesc = tmpDis.optionalSceeningText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_OptionalScreening;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_PreLT_Vaccination) {
					mDiseaseDesc = tmpDis.vaccinationText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Vaccination;

				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_OrganAllocation_DonorSelection) {
					mDiseaseDesc = tmpDis.donorSelectionText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_DonorSelection;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_OrganAllocation_OrganAllocation) {
					mDiseaseDesc = tmpDis.organAllocationText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_OrganAllocation;

				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_OperationProcedure_DonorOperation) {
					mDiseaseDesc = tmpDis.donorOperationText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_DonorOperation;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_OperationProcedure_OrganPreservation) {
					mDiseaseDesc = tmpDis.organPreservationText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_OrganPreservation;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_OperationProcedure_RecipientOperation) {
					mDiseaseDesc = tmpDis.recipientSurgeryText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_RecipientOperation;

				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_AfterLT_ImmediatePostoperative) {
					mDiseaseDesc = tmpDis.immediatePostoperativeMGMTText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_ImmediatePostoperative;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_AfterLT_NutritionalManagement) {
					mDiseaseDesc = tmpDis.nutritionalMGMTText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_NutritionalManagement;
				} else if (mCurrentSubChapter == ApplConstants.transplantation_chapter_AfterLT_OutpatientManagement) {
					mDiseaseDesc = tmpDis.followUpText;
					mCurrentImageGroup = ApplConstants.Image_transplantation_OutpatientManagement;

				} else if (mCurrentChapter == ApplConstants.transplantation_chapter_LinksOfInterest) {
					// The links chapter has no image group (-1); it holds the optional intro text
					// and then the static link list.
					mDiseaseDesc = "";
					mCurrentImageGroup = -1;
					if (tmpDis.linksOfInterestText != null)
						mDiseaseDesc += tmpDis.linksOfInterestText
								+ "</br></br>";
					// The heading and links are only added when the static transplantation link
					// list has been loaded.
					if (DataBaseHelper.diseaseLinksTransplantation != null) {
						mDiseaseDesc += "<b>"
								+ getString(R.string.diseases_linksofinterest)
								+ "</b></br></br>";
						// Liens
						int nCount = 0;
						// Each link is an optional description line, then an anchor whose visible
						// text is urlText, or the URL itself when urlText is empty; for example
						// url "u" with urlText "" gives <a href="u">u</a>.
						while (nCount < DataBaseHelper.diseaseLinksTransplantation.length) {
							if (DataBaseHelper.diseaseLinksTransplantation[nCount].urlDescription
									.toString().compareTo("") != 0)
								mDiseaseDesc += DataBaseHelper.diseaseLinksTransplantation[nCount].urlDescription
										+ "</br>";
							mDiseaseDesc += "<a href=\""
									+ DataBaseHelper.diseaseLinksTransplantation[nCount].url
									+ "\">";
							if (DataBaseHelper.diseaseLinksTransplantation[nCount].urlText
									.toString().compareTo("") != 0)
								mDiseaseDesc += DataBaseHelper.diseaseLinksTransplantation[nCount].urlText
										+ "</a></br></br>";
							else
								mDiseaseDesc += DataBaseHelper.diseaseLinksTransplantation[nCount].url
										+ "</a></br></br>";
							nCount++;
						}
					}
				} else
					mDiseaseDesc = "";
			} else {
				// Other diseases follow the same pattern: chapters match on mCurrentChapter and
				// subchapters on mCurrentSubChapter, in the order shown.
				if (mCurrentChapter == ApplConstants.Disease_Chapter_Definition) {
					mDiseaseDesc = tmpDis.definitionText;
					mCurrentImageGroup = ApplConstants.Image_Definition;
				} else if (mCurrentChapter == ApplConstants.Disease_Chapter_DifferentialDiagnosis) {
					// The differential diagnosis text is followed by links fetched from the
					// database for this disease, rendered as in the links chapter.
					mDiseaseDesc = tmpDis.differentialDiagnosisText
							+ "</br></br>";
					mCurrentImageGroup = ApplConstants.Image_DifferentialDiagnosis;
					DifferentialDiagnosisRec[] linksDD = dbhelper
							.getListOfLinksDifferentialDiagnosis(mDiseaseId);
					if (linksDD != null) {
						mDiseaseDesc += "<b>"
								+ getString(R.string.diseases_linksofinterest)
								+ "</b></br></br>";
						// Liens
						int nCount = 0;
						while (nCount < linksDD.length) {
							if (linksDD[nCount].urlDescription.toString()
									.compareTo("") != 0)
								mDiseaseDesc += linksDD[nCount].urlDescription
										+ "</br>";
							mDiseaseDesc += "<a href=\""
									+ linksDD[nCount].url + "\">";
							if (linksDD[nCount].urlText.toString()
									.compareTo("") != 0)
								mDiseaseDesc += linksDD[nCount].urlText
										+ "</a></br></br>";
							else
								mDiseaseDesc += linksDD[nCount].url
										+ "</a></br></br>";
							nCount++;
						}
					}
				} else if (mCurrentChapter == ApplConstants.Disease_Chapter_ClinicalCourse) {
					mDiseaseDesc = tmpDis.clinicalCourseText;
					mCurrentImageGroup = ApplConstants.Image_ClinicalCourse;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_ClinicalPresentation_Symptoms) {
					mDiseaseDesc = tmpDis.symptomsText;
					mCurrentImageGroup = ApplConstants.Image_Symptoms;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_ClinicalPresentation_Physical_Findings) {
					mDiseaseDesc = tmpDis.signsText;
					mCurrentImageGroup = ApplConstants.Image_Signs;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_ClinicalPresentation_Chronology) {
					mDiseaseDesc = tmpDis.chronologyText;
					mCurrentImageGroup = ApplConstants.Image_Chronology;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_Diagnosis_Generalities) {
					mDiseaseDesc = tmpDis.diagnosisText;
					mCurrentImageGroup = ApplConstants.Image_Diagnosis;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_Diagnosis_Laboratory) {
					mDiseaseDesc = tmpDis.laboratoryText;
					mCurrentImageGroup = ApplConstants.Image_Laboratory;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_Diagnosis_Endoscopy) {
					mDiseaseDesc = tmpDis.endoscopyText;
					mCurrentImageGroup = ApplConstants.Image_Endoscopy;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_Diagnosis_Radiology) {
					mDiseaseDesc = tmpDis.radiologyText;
					mCurrentImageGroup = ApplConstants.Image_Radiology;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_Diagnosis_Histology) {
					mDiseaseDesc = tmpDis.histologyText;
					mCurrentImageGroup = ApplConstants.Image_Histology;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_Diagnosis_Other_Procedures) {
					mDiseaseDesc = tmpDis.otherProceduresText;
					mCurrentImageGroup = ApplConstants.Image_OtherProcedures;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_Management_Therapy_General_Measures) {
					mDiseaseDesc = tmpDis.generalMeasuresText;
					mCurrentImageGroup = ApplConstants.Image_GeneralMeasures;
				} else if (mCurrentSubChapter == ApplConstants.Disease_Chapter_Management_Therapy_Algorithms) {
					mDiseaseDesc = tmpDis.algorithmsText;
					mCurrentImageGroup = ApplConstants.Image_Algorithms;
				} else if (mCurrentChapter == ApplConstants.Disease_Chapter_LinksOfInterest) {
					// The links chapter for other diseases fetches its list from the database and
					// renders each link as in the transplantation branch.
					mDiseaseDesc = tmpDis.linksOfInterestText + "</br></br>";
					mCurrentImageGroup = ApplConstants.Image_LinksOfInterest;
					LinkOfInterestRec[] links = dbhelper
							.getListOfLinksOfInterest(mDiseaseId);
					if (links != null) {
						mDiseaseDesc += "<b>"
								+ getString(R.string.diseases_linksofinterest)
								+ "</b></br></br>";
						// Liens
						int nCount = 0;
						while (nCount < links.length) {
							if (links[nCount].urlDescription.toString()
									.compareTo("") != 0)
								mDiseaseDesc += links[nCount].urlDescription
										+ "</br>";
							mDiseaseDesc += "<a href=\"" + links[nCount].url
									+ "\">";
							if (links[nCount].urlText.toString().compareTo("") != 0)
								mDiseaseDesc += links[nCount].urlText
										+ "</a></br></br>";
							else
								mDiseaseDesc += links[nCount].url
										+ "</a></br></br>";
							nCount++;
						}
					}
				} else
					mDiseaseDesc = "";
			}
			break;
		// Drug page: each of the five sections is added only when its text is not empty, as a bold
		// heading, the text and two breaks; nCurrentDrug must be a valid index into diseaseDrugs.
		case 1: // Drug
			if (mDiseaseId == ApplConstants.Disease_Transplantation_Id)
				mCurrentImageGroup = ApplConstants.Image_transplantation_Drugs;
			else
				mCurrentImageGroup = ApplConstants.Image_Drug;
			// The first section assigns instead of appending, which gives the same result because
			// the description starts empty.
			if (MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].indicationsText
					.toString().compareTo("") != 0)
				mDiseaseDesc = "<b>"
						+ getString(R.string.diseases_drug_Indications)
						+ "</b></br></br>"
						+ MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].indicationsText
						+ "</br></br>";
			if (MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].posologyText
					.toString().compareTo("") != 0)
				mDiseaseDesc += "<b>"
						+ getString(R.string.diseases_drug_Posology)
						+ "</b></br></br>"
						+ MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].posologyText
						+ "</br></br>";
			if (MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].interactionsText
					.toString().compareTo("") != 0)
				mDiseaseDesc += "<b>"
						+ getString(R.string.diseases_drug_Interactions)
						+ "</b></br></br>"
						+ MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].interactionsText
						+ "</br></br>";
			if (MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].sideEffectsText
					.toString().compareTo("") != 0)
				mDiseaseDesc += "<b>"
						+ getString(R.string.diseases_drug_SideEffects)
						+ "</b></br></br>"
						+ MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].sideEffectsText
						+ "</br></br>";
			if (MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].precautionsText
					.toString().compareTo("") != 0)
				mDiseaseDesc += "<b>"
						+ getString(R.string.diseases_drug_Precautions)
						+ "</b></br></br>"
						+ MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].precautionsText
						+ "</br></br>";
			break;
		// Specific measure page: transplantation picks the list and image group from
		// MainActivity.nCurrentDiseaseSubChapter, and the text is the complication text alone.
		case 2: // SpecificMeasure
			if (mDiseaseId == ApplConstants.Disease_Transplantation_Id) {
				// Subchapters 61..69 select lists 0..8, as the search and favorites branches do
				// above. Any other value keeps the list chosen there, and the image
				// group is left as it was.
				if (MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_Overview) {
					MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation0;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Complications_Overview;
				} else if (MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_SurgicalComplications) {
					MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation1;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Complications_SurgicalComplications;
				} else if (MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_GraftDysfunction) {
					MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation2;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Complications_GraftDysfunction;
				} else if (MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_PosttransplantInfections) {
					MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation3;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Complications_PosttransplantInfections;
				} else if (MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_RecurrencePrimaryDisease) {
					MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation4;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Complications_RecurrencePrimaryDisease;
				} else if (MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_RenalFailure) {
					MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation5;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Complications_RenalFailure;
				} else if (MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_CardiovascularComplications) {
					MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation6;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Complications_CardiovascularComplications;
				} else if (MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_PulmonaryComplications) {
					MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation7;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Complications_PulmonaryComplications;
				} else if (MainActivity.nCurrentDiseaseSubChapter == ApplConstants.transplantation_chapter_Complications_NeuropsychiatricComplications) {
					MainActivity.transplantationComplications = DataBaseHelper.diseaseCompTransplantation8;
					mCurrentImageGroup = ApplConstants.Image_transplantation_Complications_NeuropsychiatricComplications;
				}
				mDiseaseDesc = MainActivity.transplantationComplications[MainActivity.nCurrentSpecificMeasure].complicationText;
			} else {
				// Other diseases build up to three sections (description, indications,
				// precautions), each only when its text is not empty.
				mCurrentImageGroup = ApplConstants.Image_SpecificMeasures;
				if (MainActivity.diseaseSpecificMeasures[MainActivity.nCurrentSpecificMeasure].shortDescriptionText
						.toString().compareTo("") != 0)
					mDiseaseDesc = "<b>"
							+ getString(R.string.diseases_specificmeasure_Description)
							+ "</b></br></br>"
							+ MainActivity.diseaseSpecificMeasures[MainActivity.nCurrentSpecificMeasure].shortDescriptionText
							+ "</br></br>";
				if (MainActivity.diseaseSpecificMeasures[MainActivity.nCurrentSpecificMeasure].indicationsText
						.toString().compareTo("") != 0)
					mDiseaseDesc += "<b>"
							+ getString(R.string.diseases_specificmeasure_Indications)
							+ "</b></br></br>"
							+ MainActivity.diseaseSpecificMeasures[MainActivity.nCurrentSpecificMeasure].indicationsText
							+ "</br></br>";
				if (MainActivity.diseaseSpecificMeasures[MainActivity.nCurrentSpecificMeasure].precautionsText
						.toString().compareTo("") != 0)
					mDiseaseDesc += "<b>"
							+ getString(R.string.diseases_specificmeasure_Precautions)
							+ "</b></br></br>"
							+ MainActivity.diseaseSpecificMeasures[MainActivity.nCurrentSpecificMeasure].precautionsText
							+ "</br></br>";
			}
			break;
		// Any other type leaves the description empty.
		default:
			break;
		}

		// '%' is replaced by its HTML entity; loadDataWithBaseURL below takes the entity's '#'
		// literally. The "[#]" markers stored in the texts become apostrophes.
		mDiseaseDesc = iLiverUtils.replaceSignInHtml(mDiseaseDesc, "%",
				"&#37;");
		mDiseaseDesc = iLiverUtils.replaceSignInHtml(mDiseaseDesc, "\\[#\\]",
				"'");
		// Four literal, case-sensitive passes outside tags cover common spellings. For example,
		// "Liver" is matched as "liver", "Liver", "LIVER" and "liver". The search text must hold at
		// least one character for substring(0, 1).
		if (sSearchText == null) {
			// Nothing special to do
		} else {
			// Search the search string (as literal text) and put it in a
			// different color
			String sSearchLowerCase = sSearchText.substring(0, 1)
					.toLowerCase() + sSearchText.substring(1);
			// The lookahead (?![^<>]*>) rejects a match that is followed by a '>' with no '<' in
			// between, so tag names and attributes stay intact; $0 puts the matched text back
			// inside the span. The passes run one after another on the marked HTML, so text
			// matched by two of them, such as an all-lowercase term hit by the first and fourth
			// pass, ends up wrapped twice.
			mDiseaseDesc = mDiseaseDesc
					.replaceAll(Pattern.quote(sSearchLowerCase) + "(?![^<>]*>)",
							"<span style=\"background-color:#016BA9\">$0</span>");

			// Same text with only its first letter upper-cased.
			String sSearch = sSearchText.substring(0, 1).toUpperCase()
					+ sSearchText.substring(1);
			mDiseaseDesc = mDiseaseDesc.replaceAll(
					Pattern.quote(sSearch) + "(?![^<>]*>)",
					"<span style=\"background-color:#016BA9\">$0</span>");

			// Whole term upper-cased.
			sSearch = sSearchText.toUpperCase();
			mDiseaseDesc = mDiseaseDesc.replaceAll(
					Pattern.quote(sSearch) + "(?![^<>]*>)",
					"<span style=\"background-color:#016BA9\">$0</span>");

			// Whole term lower-cased.
			sSearch = sSearchText.toLowerCase();
			mDiseaseDesc = mDiseaseDesc.replaceAll(
					Pattern.quote(sSearch) + "(?![^<>]*>)",
					"<span style=\"background-color:#016BA9\">$0</span>");
		}
		// The HTML is passed as a string with null base and history URLs.
		mWebView.loadDataWithBaseURL(null, mDiseaseDesc, "text/html", "utf-8", null);

		// -- Set the favorite star to colored if it is already a favorite --
		ImageButton btnFavorite = (ImageButton) findViewById(R.id.btnfavorite);
		// Set the button as yellow if the item is already a favorite
		if (nSourceType != 4) {
			// Search pages keep the star as set in the layout; pages opened from a favorite are
			// shown yellow without a lookup; the rest check the favorites list.
			if (nSourceType == 3) {
				btnFavorite.setImageResource(R.drawable.bigstar_yellow);
				btnFavorite.invalidate();
			} else {
				// The key depends on the type: subchapter number, drug ID, or complication or
				// measure ID, the same key SetFavorite builds, so the star and the toggle agree.
				Integer nItemId = 0;
				switch (nDetailType) {
				case 0: // SubChapter
					nItemId = MainActivity.nCurrentDiseaseSubChapter;
					break;
				case 1: // Drug
					nItemId = MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].idDrugApproved;
					break;
				case 2: // SpecificMeasure
					if (mDiseaseId == ApplConstants.Disease_Transplantation_Id)
						nItemId = MainActivity.transplantationComplications[MainActivity.nCurrentSpecificMeasure].idComplication;
					else
						nItemId = MainActivity.diseaseSpecificMeasures[MainActivity.nCurrentSpecificMeasure].idSpecificMeasureApproved;
					break;
				default:
					break;
				}
				// A match on disease, item and type turns the star yellow, otherwise gray.
				if (iLiverUtils.CheckIfFavoriteExists(MainActivity.favorites, mDiseaseId,
						nItemId, nDetailType) == true) {
					btnFavorite.setImageResource(R.drawable.bigstar_yellow);
					btnFavorite.invalidate();
				} else {
					btnFavorite.setImageResource(R.drawable.bigstar_gray);
					btnFavorite.invalidate();
				}
			}
		}
		// -- End of setting favorite star --

		// Display images if available
		images = null;
		// Images are queried for the resolved type and image group; transplantation chapters pass
		// 0 as the item ID.
		switch (nDetailType) {
		case 0:
			if (mDiseaseId == ApplConstants.Disease_Transplantation_Id) {
				images = dbhelper
						.getListOfTransplantationImages(mCurrentImageGroup, 0);
			} else
				// Diagnosis, Test, Treatment, Links
				images = dbhelper.getListOfImages(mDiseaseId,
						mCurrentImageGroup);
			break;
		case 1: // Drug
			// Drug images are also keyed by the drug ID.
			if (mDiseaseId == ApplConstants.Disease_Transplantation_Id)
				images = dbhelper
						.getListOfTransplantationImages(
								mCurrentImageGroup,
								MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].idDrugApproved);
			else
				images = dbhelper
						.getListOfSectionImages(
								mDiseaseId,
								mCurrentImageGroup,
								MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].idDrugApproved);
			break;
		case 2: // SpecificMeasure
			// Measure images are keyed by the complication or measure ID.
			if (mDiseaseId == ApplConstants.Disease_Transplantation_Id)
				images = dbhelper
						.getListOfTransplantationImages(
								mCurrentImageGroup,
								MainActivity.transplantationComplications[MainActivity.nCurrentSpecificMeasure].idComplication);
			else
				images = dbhelper
						.getListOfSectionImages(
								mDiseaseId,
								mCurrentImageGroup,
								MainActivity.diseaseSpecificMeasures[MainActivity.nCurrentSpecificMeasure].idSpecificMeasureApproved);
			break;
		default:
			break;
		}

		// Populate images
		mGallery = (Gallery) findViewById(R.id.OneContent_Gallery);
		// Null or empty results hide the gallery; INVISIBLE keeps the space it takes in the
		// layout.
		if (images == null) {
			mGallery.setVisibility(View.INVISIBLE);
		} else if (images.length != 0) {
			mGallery.setVisibility(View.VISIBLE);
			mGallery.setSpacing(20);
			// A tap opens DisplayOnePicture with the local file path and the legend of the tapped
			// record.
			mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					Bundle bundle = new Bundle();
					bundle.putString("image", ApplConstants.applicationDataFile
							+ "/images/" + images[position].image);
					bundle.putString("legend", images[position].legend);

					Intent onePicture = new Intent(DiseaseDetail.this,
							DisplayOnePicture.class);
					onePicture.putExtras(bundle);
					startActivity(onePicture);
				}
			});

			// The adapter is only set once the file checks finish, so the gallery stays empty
			// until then.
			m = new Message();
			m.what = CHECK_STARTED;
			handler.sendMessage(m);
		} else {
			mGallery.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Toggles the shown item in MainActivity.favorites, using the same key as onCreate; the
	 * clicked view is not used. Removing or adding replaces the array with the one iLiverUtils
	 * returns, and the star is recolored to match.
	 */
	public void SetFavorite(View v) {
		ImageButton btnFavorite = (ImageButton) findViewById(R.id.btnfavorite);
		Integer nItemId = 0;
		switch (nDetailType) {
		case 0: // SubChapter
			nItemId = MainActivity.nCurrentDiseaseSubChapter;
			break;
		case 1: // Drug
			nItemId = MainActivity.diseaseDrugs[MainActivity.nCurrentDrug].idDrugApproved;
			break;
		case 2: // SpecificMeasure
			if (mDiseaseId == ApplConstants.Disease_Transplantation_Id)
				nItemId = MainActivity.transplantationComplications[MainActivity.nCurrentSpecificMeasure].idComplication;
			else
				nItemId = MainActivity.diseaseSpecificMeasures[MainActivity.nCurrentSpecificMeasure].idSpecificMeasureApproved;
			break;
		default:
			break;
		}

		// Existence is checked on disease ID, item ID and detail type together.
		if (iLiverUtils.CheckIfFavoriteExists(MainActivity.favorites, mDiseaseId, nItemId,
				nDetailType) == true) {
			// Favorite existing, remove it
			MainActivity.favorites = iLiverUtils.DeleteFavorite(MainActivity.favorites,
					mDiseaseId, nItemId, nDetailType);
			btnFavorite.setImageResource(R.drawable.bigstar_gray);
			btnFavorite.invalidate();
		} else {
			// New favorite, create it
			MainActivity.favorites = iLiverUtils.AddFavorite(MainActivity.favorites, mDiseaseId,
					nItemId, nDetailType, mCurrentSubChapter,
					mCurrentImageGroup, "", sTitle);
			btnFavorite.setImageResource(R.drawable.bigstar_yellow);
			btnFavorite.invalidate();
		}
	}

	/**
	 * Only calls through; no extra work on start.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		// Closes the database opened in onCreate; the null check covers an onCreate that failed
		// before the helper was created.
		super.onDestroy();
		if (dbhelper != null)
			dbhelper.close();
	}
}
