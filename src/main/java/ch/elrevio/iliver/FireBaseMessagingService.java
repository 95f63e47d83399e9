/*
 * Handles Firebase Cloud Messaging callbacks. When a new token arrives it goes to
 * Notifications.Register. Each incoming message becomes a system notification built from the data
 * keys "title" and "message". Tapping it opens MainActivity. The service then sends the local
 * broadcast "notificationReceived", which MainActivity's receiver listens for to refresh
 * notifications and bump its tab badge.
 */
package ch.elrevio.iliver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

@SuppressLint("NewApi")
public class FireBaseMessagingService extends FirebaseMessagingService {
	
	
	@Override
	public void onNewToken(String sToken) {
		super.onNewToken(sToken);
		Notifications.Register(sToken);
	}
	
	
	@Override
	public void onMessageReceived(RemoteMessage message) {
		
		super.onMessageReceived(message);
		
		android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId  = "Channel_iLiver";
			String channelName= "iLiver";
			int importance = android.app.NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(
					channelId, channelName,importance);
			mChannel.setDescription("Notifications");
			// Creating the channel on every message is allowed, and an existing channel keeps the
			// importance the user has already set.
			getSystemService(android.app.NotificationManager.class).createNotificationChannel(mChannel);
		}
		
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent launchIntent = new Intent(this, MainActivity.class);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and FLAG_IMMUTABLE is
		// required from Android 12 on.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// From Android O the builder takes the id of the channel created above; older versions have no channels.
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this,"Channel_iLiver") : new Notification.Builder(this);
		builder.setSmallIcon(R.drawable.favicon)
				.setContentTitle(message.getData().get("title"))
			   .setContentText(message.getData().get("message"))
			   .setAutoCancel(true) // clear notification when user clicks
			   .setSound(alarmSound)
			   .setContentIntent(pendingIntent);

		Notification notification = builder.build();
		// The fixed id 0 makes each new message replace the notification shown before.
		notificationManager.notify(0, notification);
		// The action string must equal the IntentFilter that MainActivity registers, or its badge
		// is never updated.
		android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("notificationReceived"));
	}

}
