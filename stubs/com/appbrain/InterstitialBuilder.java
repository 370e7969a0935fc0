// Stand-in for the ad library com.appbrain: it lets the app's code compile and run, and never has
// an ad ready, so show() always returns false.
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class InterstitialBuilder {
	public static InterstitialBuilder create() {
		return new InterstitialBuilder();
	}

	public InterstitialBuilder setAdId(AdId adId) {
		return this;
	}

	public InterstitialBuilder setFinishOnExit(Activity activity) {
		return this;
	}

	/**
	 * Loads nothing here, unlike AppBrain, whose preload starts fetching an ad.
	 */
	public InterstitialBuilder preload(Context context) {
		return this;
	}

	public boolean show(Context context) {
		return false;
	}
}
