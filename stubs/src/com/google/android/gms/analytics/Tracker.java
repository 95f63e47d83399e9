// Stand-in for Google Analytics' Tracker, written for this project (not the real library):
// keeps every hit it is given, with its tracking id and screen name, and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final String trackingId;
	private String screenName;

	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("trackingId", trackingId);
		if (screenName != null)
			hit.put("screenName", screenName);
		hits.add(hit);
	}
}
