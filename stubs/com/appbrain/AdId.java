// Stand-in for the ad library com.appbrain: an ad service is not rebuilt here, so this holds only
// the ad id that the app names.
package com.appbrain;

public final class AdId {
	public static final AdId EXIT = new AdId();

	private AdId() {
	}
}
