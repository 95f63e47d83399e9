/*
 * Shows the splash layout, keeps this activity in the static context field, then starts
 * SplashActivity.
 */
package ch.elrevio.iliver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class LicenseCheckActivity extends Activity {
	public static Context context;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash);

		context = this;

		startMainActivity();

	}

	private void startMainActivity() {

		startActivityForResult(new Intent(this, SplashActivity.class), 0);

		// Finishing at once removes this activity from the back stack.
		finish();

	}

	public void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
