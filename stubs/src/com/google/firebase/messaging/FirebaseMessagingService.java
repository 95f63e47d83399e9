// Stand-in for Firebase's FirebaseMessagingService, written for this project (not the real library):
// the host delivers a new token or a data message to the service by an Intent.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

	public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
	public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
	public static final String EXTRA_TOKEN = "token";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			if (ACTION_NEW_TOKEN.equals(intent.getAction()))
				onNewToken(intent.getStringExtra(EXTRA_TOKEN));
			else if (ACTION_MESSAGE.equals(intent.getAction()))
				onMessageReceived(new RemoteMessage(intent.getExtras()));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onNewToken(String token) {
	}

	public void onMessageReceived(RemoteMessage message) {
	}
}
