// Stand-in for the mobile ads library's ad events: the interstitial stand-in never loads, so none fires.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
