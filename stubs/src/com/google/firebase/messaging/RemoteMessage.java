// Stand-in for Firebase's RemoteMessage, written for this project (not the real library).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

import android.os.Bundle;

public class RemoteMessage {

	private final Map<String, String> data = new HashMap<String, String>();

	/** The data payload is every extra of the bundle, as text. */
	public RemoteMessage(Bundle extras) {
		if (extras != null)
			for (String key : extras.keySet())
				if (extras.get(key) != null)
					data.put(key, String.valueOf(extras.get(key)));
	}

	public Map<String, String> getData() {
		return data;
	}
}
