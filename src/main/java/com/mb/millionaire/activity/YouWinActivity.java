/*
 * Win screen that shows a full-screen interstitial ad as soon as one loads and offers two buttons,
 * replay and home. Each button starts its target activity and then finishes this one, so pressing
 * back from the new screen does not return here.
 */
package com.mb.millionaire.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mb.millionaire.R;

public class YouWinActivity extends Activity{

	private Button btRePlay;
	private Button btHome;

	/**
	 * Created and loaded in onCreate, so a new ad request is made each time this screen is built.
	 */
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_win);

		btRePlay = (Button)findViewById(R.id.btRePlay);
		btHome = (Button)findViewById(R.id.btHome);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.ad_id_full));
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading runs asynchronously, so the listener shows the ad once it has loaded; the check
		// below only finds one already loaded.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(adRequest);
		if(interstitial.isLoaded())
			interstitial.show();

		btRePlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(YouWinActivity.this, MainActivity.class);
				startActivity(intent);
				// Finishing removes the win screen from the back stack, so replay leads straight
				// into a fresh game screen.
				finish();
			}
		});
		btHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(YouWinActivity.this, MenuActivity.class);
				startActivity(intent);
				// Same pattern as replay, but returns to the menu.
				finish();
			}
		});
	}

}
