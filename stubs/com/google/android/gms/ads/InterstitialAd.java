// Stand-in for the mobile ads library's full-screen ad: no ad is served here, so none is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		// no ad loads here, so it is never called
	}

	public void loadAd(AdRequest request) {
		// no ad is served here
	}

	/**
	 * Always false, unlike the library.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
