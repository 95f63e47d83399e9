/*
 * Opens a detail screen for one item. It first applies the saved language to the process default
 * and to the base context's resources, then inflates the layout so its text resolves in that
 * language. It then sets the heading from the "title" extra, loads the fixed HTML text into a
 * zoomable WebView, and fills a Gallery with four images through ImageAdapter. Tapping an image
 * opens DisplayOnePicture, passing the tapped index under "position".
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import ch.elrevio.iliverlib.iLiverUtils;

import java.util.Locale;

public class FavoriteDetail extends Activity {
	Gallery mGallery;
	TextView mTitle;
	WebView mWebView;
	/**
	 * This HTML is passed to loadData unchanged, so entities such as &rsquo; and tags like <br />
	 * are left for the WebView to resolve.
	 */
	String mDiseaseDesc = "<ul> <li>Jaundice, hepatomegaly, liver tenderness, splenomegaly, ascites, peripheral edema </li> <li>Kayser-Fleischer ring, a greenish-brown ring at the periphery of the cornea </li> <li>Spider angiomata, palmar erythema, easy bruising, gynaecomastia </li> <li>Liver flap/asterixis (encephalopathy)</li> <li>Tremor (resting, intentional, of any type), parkinsonian picture </li> <li>Akinesia/rigidity, choreiform movements, ataxia </li> <li>Sloppy handwriting, micrographia </li> <li>Dystonia, dyskinesia, dysarthria, drooling, dysphagia, dysdiadochokinesia </li> <li>Hemolysis </li></ul><p>WD may present at any age, the majority presents between ages 5-35. The disease may present in several ways, usually with hepatic or neurological symptoms, or a mixture of these. Young children present mainly with liver disease; neuropsychiatric symptoms with or without liver disease are seen in older children, adolescents and young adults. Some individuals (particularly siblings identified through screening) may be <br />asymptomatic. The clinical picture ranges from acute hepatitis to acute liver failure, compensated and decompensated cirrhosis disease or simply abnormal liver function tests, otherwise unexplained. Clinical symptoms of liver disease are very unusual before 3-5 years of age. Acute liver failure, an infrequent but devastating presentation of WD, usually occurs at adolescence. Neurologic features present most commonly in the second and third decades of life, and are usually in the form of motor disturbances due to extrapyramidal or cerebellar dysfunction. Psychiatric disturbances may be the initial presentation in 10-25 percent of Wilson&rsquo;s patients. WD should be particularly considered in patients with liver and neurological disease, and either of these with haemolysis.</p>";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences mySharedPreferences = getSharedPreferences(
				"iLiver", Activity.MODE_PRIVATE);

		// The language setting is read as an int under "Language", defaulting to 0 when it was
		// never saved, and iLiverUtils maps it to the code handed to Locale.
		Locale locale = new Locale(
				iLiverUtils.getCategoryParameterLanguageInt(mySharedPreferences
						.getInt("Language", 0)));
		// Changing the default locale affects formatting everywhere else in the process, not only
		// this screen.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// The configuration must be updated before setContentView, or the layout and getString
		// calls would resolve against the old locale.
		getBaseContext()
				.getResources()
				.updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.favoritedetail);

		// Get the passed parameters
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras, since getExtras is dereferenced directly;
		// "title" supplies the heading shown above the description.
		String pTitle = extras.getString("title");

		View txtTitle = findViewById(R.id.textTitle);
		// Update the text view
		((TextView) txtTitle).setText(pTitle);

		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = mWebView.getSettings();
		// Built-in zoom controls let the user pinch or tap to enlarge the description text.
		webSettings.setBuiltInZoomControls(true);

		// The MIME type names the UTF-8 charset so that non-ASCII characters in the description
		// are read correctly.
		mWebView.loadData(mDiseaseDesc, "text/html; charset=utf-8", "UTF-8");

		mGallery = (Gallery) findViewById(R.id.OneContent_Gallery);
		// A spacing of 20 pixels separates neighbouring 300-pixel gallery items.
		mGallery.setSpacing(20);
		mGallery.setAdapter(new ImageAdapter(this.getApplicationContext()));

		// The position is the adapter index 0 to 3, so DisplayOnePicture receives the same index
		// that chose c1 to c4 here.
		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);

				Intent intentExtras = new Intent(FavoriteDetail.this,
						DisplayOnePicture.class);
				intentExtras.putExtras(bundle);
				startActivity(intentExtras);
			}
		});

	}

	/**
	 * ImageAdapter is a fixed four-item adapter. Both getItem and getItemId return the position
	 * itself, so no separate data list exists, and getView builds a fresh 300x300 ImageView for
	 * each call.
	 */
	public class ImageAdapter extends BaseAdapter {
		/**
		 * Nothing in this class assigns a value, so it stays 0, and setBackgroundResource(0)
		 * leaves the items without a background.
		 */
		int mGalleryItemBackground;
		private Context mContext;

		public ImageAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// The count must match the switch cases in getView; a count above 4 would yield views
			// with no image set.
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The convertView argument is not reused, so every scroll creates a new view.
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new Gallery.LayoutParams(300, 300));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setBackgroundResource(mGalleryItemBackground);
			TextView textView = new TextView(mContext);
			textView.setHeight(30);
			textView.setWidth(300);

			// Each position picks its own drawable and accessibility description, for example
			// position 2 shows c3 described as "Third picture".
			switch (position) {
			case 0:
				imageView.setContentDescription("First picture");
				imageView.setImageResource(R.drawable.c1);
				textView.setText("First picture");
				break;
			case 1:
				imageView.setContentDescription("Second picture");
				imageView.setImageResource(R.drawable.c2);
				textView.setText("Second picture");
				break;
			case 2:
				imageView.setContentDescription("Third picture");
				imageView.setImageResource(R.drawable.c3);
				textView.setText("Third picture");
				break;
			case 3:
				imageView.setContentDescription("Fourth picture");
				imageView.setImageResource(R.drawable.c4);
				textView.setText("Fourth picture");
				break;
			}

			// Only the ImageView goes to the Gallery, so the caption TextView built above is never
			// displayed.
			return imageView;
		}
	}
}
