// Stand-in for Google Analytics' HitBuilders, written for this project (not the real library).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	/** A screen view hit. */
	public static class AppViewBuilder {
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("hitType", "appview");
			return hit;
		}
	}
}
