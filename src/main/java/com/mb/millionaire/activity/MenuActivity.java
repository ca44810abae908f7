/*
 * Main menu screen that wires the start, leaderboard, share, publisher-search, rate, info and
 * sound controls, and keeps background music looping while the screen is in front. A single shared
 * click listener tells most buttons apart by view id, while the sound toggle flips the
 * application-wide soundEnable flag. The leaderboard works in two steps: when the games client is
 * not connected, a flag is set and sign-in starts, and onSignInSucceeded later consumes that flag
 * to open the board. Music plays in onResume, pauses in onPause and stops in onDestroy.
 */
package com.mb.millionaire.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.games.Games;
import com.mb.millionaire.R;
import com.mb.millionaire.main.BaseActivity;

public class MenuActivity extends BaseActivity{

	private Button btInfo;
	private Button mBtnStart;
	private Button mBtnTop;
	private Button mBtnFacebook;
	private Button mBtnGameOther;
	private ImageView mImgSound;
	private ImageView imgRate;

	private View.OnClickListener mBtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Views are told apart by id rather than by reference; btInfo and mImgSound have their
			// own listeners and never arrive here.
			int id = v.getId();
			if (id == mBtnStart.getId()) {
				startActivity(new Intent(mContext, MainActivity.class));
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			} else if (id == mBtnFacebook.getId()) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareText = "https://play.google.com/store/apps/details?id=com.mb.millionaire";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                // The chooser lets the user pick any app that accepts plain text, and the shared
                // text is this app's store page.
                startActivity(Intent.createChooser(shareIntent, "Share with Friends"));
			}else if(id == mBtnGameOther.getId()){
				// Opens the store app's publisher search. Without a handler for the market scheme
				// nothing opens.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
			}else if (id == mBtnTop.getId()) {
				// Disabled so repeated taps cannot start several sign-ins or leaderboard screens;
				// onResume makes it clickable again.
				mBtnTop.setClickable(false);
				if (getApiClient().isConnected()) {
					showLeaderBoard();
				} else {
					// Remembered so that onSignInSucceeded opens the board once the user is signed
					// in; if sign-in fails the flag stays set, because onSignInFailed does
					// nothing.
					mIsShowLeaderBoard = true;
					beginUserInitiatedSignIn();
				}
			}else if (id == imgRate.getId()) {
				// Without an app that handles the market scheme, the exception is caught and only
				// logged, so the tap does nothing.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mb.millionaire"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
			}
		}
	};

	private View.OnClickListener mImgSoundOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The flag is read again in initUI, so a menu created later shows the matching icon;
			// volume 0 mutes and 1 restores playback.
			mApp.soundEnable = !mApp.soundEnable;
			if (!mApp.soundEnable) {
				mImgSound.setImageResource(R.drawable.ds_sound_off);
				setVolume(0);
			} else {
				mImgSound.setImageResource(R.drawable.ds_sound);
				setVolume(1);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		initUI();
	}

	private void initUI() {
		btInfo = (Button)findViewById(R.id.btInfo);
		btInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String url = "http://millionaire.example/";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		mBtnStart = (Button) findViewById(R.id.btStart);
		mBtnStart.setOnClickListener(mBtnOnClickListener);
		mBtnTop = (Button) findViewById(R.id.btTop);
		mBtnTop.setOnClickListener(mBtnOnClickListener);
		mBtnFacebook = (Button) findViewById(R.id.btFacebook);
		mBtnFacebook.setOnClickListener(mBtnOnClickListener);
		mBtnGameOther = (Button) findViewById(R.id.btGameOther);
		mBtnGameOther.setOnClickListener(mBtnOnClickListener);
		mImgSound = (ImageView) findViewById(R.id.imgSound);
		mImgSound.setOnClickListener(mImgSoundOnClickListener);
		imgRate = (ImageView)findViewById(R.id.imgRate);
		imgRate.setOnClickListener(mBtnOnClickListener);
		// Only the off state is set here; otherwise the icon is the one the layout gives.
		if (!mApp.soundEnable)
			mImgSound.setImageResource(R.drawable.ds_sound_off);
	}

	@Override
	protected void onResume() {
		super.onResume();
		play(SOUND_BACKGROUND);
		// re-enable the leaderboard button when coming back
		mBtnTop.setClickable(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseSound();
	}

	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}

	@Override
	protected void soundComplete(int resId) {
		super.soundComplete(resId);
		// Restarting on completion makes the background track loop, and other finished sounds are
		// left to the base class.
		if (resId == SOUND_BACKGROUND) {
			play(SOUND_BACKGROUND);
		}
	}

	private void showLeaderBoard() {
		// Request code 2 tags this result, and the board id comes from a string resource.
		startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
				getString(R.string.leaderboard_millionaire_2015)),
				2);
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
		// Clearing the flag first means a later sign-in does not reopen the board.
		if (mIsShowLeaderBoard) {
			mIsShowLeaderBoard = false;
			showLeaderBoard();
		}
	}
}
