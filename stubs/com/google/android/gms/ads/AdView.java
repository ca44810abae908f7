// Stand-in for the mobile ads library's banner: an empty view that a layout can hold; no ad is served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike the real AdView, this requests no ad.
	 */
	public void loadAd(AdRequest request) {
		// no ad is served here
	}
}
