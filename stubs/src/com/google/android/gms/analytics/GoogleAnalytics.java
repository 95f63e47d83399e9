// Stand-in for Google Analytics' GoogleAnalytics, written for this project (not the real library):
// hands out trackers that record their hits and send nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public final List<Tracker> trackers = new ArrayList<Tracker>();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public synchronized Tracker newTracker(String trackingId) {
		Tracker tracker = new Tracker(trackingId);
		trackers.add(tracker);
		return tracker;
	}
}
