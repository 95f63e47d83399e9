/*
 * Registers this device with a push-notification web service through a GET request sent on a
 * Volley queue. A random UUID is created on the first registration and kept in the "iLiver" shared
 * preferences, so every later call names the same device. UpdateLaunchRegistration registers again
 * without a token, but only when that UUID already exists, so it does nothing before the first
 * Register. Both methods read LicenseCheckActivity.context.
 */
package ch.elrevio.iliver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.UUID;

public class Notifications {
	private static String deviceIdPreferenceKey = "Device_UDID";
	private static RequestQueue queue;

	public static void UpdateLaunchRegistration(){
		SharedPreferences sharedPref = LicenseCheckActivity.context.getSharedPreferences("iLiver", Context.MODE_PRIVATE);
		String udid = sharedPref.getString(deviceIdPreferenceKey, null);
		if (udid != null){
			Register(null);
		}
	}
	
	public static void Register(String deviceToken){	
		SharedPreferences sharedPref = LicenseCheckActivity.context.getSharedPreferences("iLiver", Context.MODE_PRIVATE);
		String idDevice = sharedPref.getString(deviceIdPreferenceKey, null);
		if (idDevice == null){
			idDevice = UUID.randomUUID().toString();
			
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString(deviceIdPreferenceKey, idDevice);
			// commit writes synchronously, so the new id is stored before the request that uses it
			// is built.
			editor.commit();
		}
		
		String idPhoneApp = "YOUR_PUSH_APP_ID";
		// "0" stays as the version part if the package lookup fails, giving a name such as
		// "0_brand_model_device".
		String name = "0";
		try {
			name = LicenseCheckActivity.context.getApplicationContext().getPackageManager()
					.getPackageInfo(LicenseCheckActivity.context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		name = name + "_" + Build.BRAND + "_" + Build.MODEL + "_" + Build.DEVICE;
		// The one-argument URLEncoder.encode uses the platform default charset and turns spaces
		// into "+", so the combined name fits in one query parameter.
		String encoded = URLEncoder.encode(name);
		
		String url="";
		// With a token, the request carries it along with empty option fields. Without one, it
		// sends only the stored id, app id and name. deviceToken is inserted without encoding.
		if (deviceToken!=null){
			String urlFormat = "https://pushapi.push-vendor.example/api/Push/RegisterV4?iddevice=%s&userid=&idphoneapp=%s&devicetype=2&name=%s&devicetoken=%s&language=fr&optionspush=&optionssms=&optionsemail=&phonenumber=&pushVersion=1";
			url = String.format(urlFormat, idDevice, idPhoneApp, encoded, deviceToken);	
		}else {
			String urlFormat = "https://pushapi.push-vendor.example/api/Push/RegisterV4?iddevice=%s&userid=&idphoneapp=%s&devicetype=2&name=%s&language=fr&pushVersion=1";
			url = String.format(urlFormat, idDevice, idPhoneApp, encoded);
		}
		
		// One request queue is created on the first call and kept for the later ones.
		if (queue == null) queue = Volley.newRequestQueue(LicenseCheckActivity.context);
		StringRequest registerRequest = new StringRequest(Request.Method.GET, url,
			new Response.Listener<String>(){
				@Override
				public void onResponse(String response) {
					// A response counts as success when its lowercased text contains "ok". In
					// either case only a log line is written.
					if (response.toLowerCase().contains("ok")){
						Log.d("iLiver", "Push register OK");
						}else{
							Log.d("iLiver", "Push register ERROR:" + response);
						}
					}
			},
			new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			}
		);
		queue.add(registerRequest);
	}
}
