/*
 * Gives every game screen a shared base: one reusable MediaPlayer for raw sound resources, a
 * once-per-second countdown posted on a Handler, and an asynchronously loaded question list.
 * Subclasses react through empty hooks: soundComplete after a sound ends, tick and endTime from
 * the countdown, and dataComplete when questions arrive. onCreate must run before play, because
 * play reads the sound flag from the App fetched there, and onDestroy releases the player and
 * cancels the countdown.
 */
package com.mb.millionaire.main;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;

import com.mb.millionaire.R;
import com.mb.millionaire.db.AiLaTrieuPhuDb;
import com.mb.millionaire.db.AiLaTrieuPhuDb.CallBack;
import com.mb.millionaire.db.CauHoi;
import com.mb.millionaire.leaderboards.BaseGameActivity;
import com.mb.millionaire.util.SoundManager;

import java.util.ArrayList;

public abstract class BaseActivity extends BaseGameActivity {

	protected static int SOUND_BACKGROUND = R.raw.bg_menu_theme;
	public static int SOUND_RULE = R.raw.rule;
	protected static int SOUND_WE_START = R.raw.start_find;
	protected static int SOUND_Q1 = R.raw.q1_1;
	protected static int SOUND_Q2 = R.raw.q2_2;
	protected static int SOUND_Q3 = R.raw.q3_3;
	protected static int SOUND_Q4 = R.raw.q4_4;
	protected static int SOUND_Q5 = R.raw.q5_5;
	protected static int SOUND_Q6 = R.raw.q6_6;
	protected static int SOUND_Q7 = R.raw.q7_7;
	protected static int SOUND_Q8 = R.raw.q8_8;
	protected static int SOUND_Q9 = R.raw.q9_9;
	protected static int SOUND_Q10 = R.raw.q10_10;
	protected static int SOUND_Q11 = R.raw.q11_11;
	protected static int SOUND_Q12 = R.raw.q12_12;
	protected static int SOUND_Q13 = R.raw.q13_13;
	protected static int SOUND_Q14 = R.raw.q14_14;
	protected static int SOUND_Q15 = R.raw.q15_15;
	protected static int SOUND_OPT1 = R.raw.choose1;
	protected static int SOUND_OPT2 = R.raw.choose2;
	protected static int SOUND_OPT3 = R.raw.choose3;
	protected static int SOUND_OPT4 = R.raw.choose4;
	protected static int SOUND_TRUE1 = R.raw.true1_1;
	protected static int SOUND_TRUE2 = R.raw.true2_2;
	protected static int SOUND_TRUE3 = R.raw.true3_3;
	protected static int SOUND_TRUE4 = R.raw.true4_4;
	protected static int SOUND_TRUE5 = R.raw.true5_5;
	protected static int SOUND_THANK = R.raw.cam_on;
	protected static int SOUND_CONGRAT = R.raw.bg_congratulation;
	protected static int SOUND_WRONG1 = R.raw.wrong1_1;
	protected static int SOUND_WRONG2 = R.raw.wrong2_2;
	protected static int SOUND_WRONG3 = R.raw.wrong3_3;
	protected static int SOUND_WRONG4 = R.raw.wrong4_4;
	protected static int SOUND_HELP50 = R.raw.press_button;
	protected static int SOUND_HELPYKIENKHANGIA = R.raw.help_ask;
	protected static int SOUND_HELPCALL = R.raw.help_call;
	protected static int SOUND_TIMEOUT = R.raw.timesup;
	protected static int SOUND_READ1 = R.raw.ltra;
	protected static int SOUND_READ2 = R.raw.ltrb;
	protected static int SOUND_READ3 = R.raw.ltrc;
	protected static int SOUND_READ4 = R.raw.ltrd;

	/**
	 * Question sounds in order, index 0 for question 1 through index 14 for question 15; the
	 * values are copied when the class loads, so later changes to the SOUND_Q fields do not reach
	 * this array.
	 */
	protected static int[] SOUND_QS = { SOUND_Q1, SOUND_Q2, SOUND_Q3, SOUND_Q4, SOUND_Q5, SOUND_Q6, SOUND_Q7, SOUND_Q8,
			SOUND_Q9, SOUND_Q10, SOUND_Q11, SOUND_Q12, SOUND_Q13, SOUND_Q14, SOUND_Q15 };
	protected static int MAX_30 = 30, // 30s
			MIN_TIME = 0, // 0s
			DELAY = 1000; // 1s

	/*
	 * @var reference to the App singleton
	 */
	protected App mApp;

	/**
	 * Resource id of the sound last passed to play, handed back to soundComplete when playback
	 * ends.
	 */
	protected int statusSound;

	/*
	 * @var reference to AiLaTrieuPhuDb
	 */
	protected AiLaTrieuPhuDb mAiLaTrieuPhuDb;

	/*
	 * @var ArrayList contents of question
	 */
	protected ArrayList<CauHoi> mCauHois = new ArrayList<CauHoi>();

	/*
	 * @var contents of current question
	 */
	public CauHoi mCauhoi;

	/*
	 * @var SoundManager
	 */
	protected SoundManager mSoundManager;

	/*
	 * @var Context from this class
	 */
	protected Context mContext = this;

	// countdown time
	protected int mTime = MAX_30;
	protected Handler mHandler = new Handler();
	/**
	 * Counts down from mTime: with startCount(3), tick receives 3, 2, 1 and 0 at one-second
	 * intervals, mTime reaches -1, and endTime runs on the next pass, about five seconds after the
	 * start; endTime does not repost, so the loop stops there.
	 */
	protected Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			if (mTime < 0) {
				endTime();
			} else {
				tick(mTime);
				mHandler.postDelayed(this, DELAY);
				mTime--;
			}
		}
	};
	/**
	 * Set to null by stopSound and recreated on demand by getInstanceSound, so other code reaches
	 * it only through that method.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private OnCompletionListener mCompletionListener = new OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			soundComplete(statusSound);
		}
	};

	protected boolean mIsShowLeaderBoard;

	protected MediaPlayer getInstanceSound() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}

	/**
	 * play sound
	 */
	public void play(int id) {
		statusSound = id;
		AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(id);
		try {
			// MediaPlayer accepts a new data source only after reset, which also stops whatever
			// was playing.
			getInstanceSound().reset();
			// When sound is off the clip still plays at volume 0, so the completion callback and
			// any sound chained from soundComplete still run.
			if (mApp.soundEnable) {
				setVolume(1);
			} else {
				setVolume(0);
			}
			getInstanceSound().setOnCompletionListener(mCompletionListener);
			getInstanceSound().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
			getInstanceSound().prepare();
			getInstanceSound().start();
			afd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVolume(int volume) {
		getInstanceSound().setVolume(volume, volume);
	}

	/**
	 * pause sound
	 */
	public void pauseSound() {
		// Uses reset rather than pause, so the clip is discarded and cannot be resumed; the next
		// play starts from scratch.
		getInstanceSound().reset();
	}

	/**
	 * stop sound
	 */
	public void stopSound() {
		getInstanceSound().reset();
		// A released player is unusable, so the field is cleared and the next sound call creates a
		// new one.
		getInstanceSound().release();
		mediaPlayer = null;
	}

	protected void soundComplete(int id) {

	}

	// countdown time
	/**
	 * @param total
	 *            max time
	 * */
	public void startCount(int total) {
		mTime = total;
		// Removing any pending run before posting keeps a single countdown loop; two posted copies
		// would each decrement mTime and the clock would run twice as fast.
		stopCount();
		mHandler.postDelayed(mRunnable, DELAY);
	}

	/**
	 * Continues from the current mTime instead of resetting it, for a countdown halted with
	 * stopCount.
	 */
	public void resumeCount() {
		stopCount();
		mHandler.postDelayed(mRunnable, DELAY);
	}

	public void stopCount() {
		mHandler.removeCallbacks(mRunnable);
	}

	protected void tick(int time) {
		// child class should override
	}

	protected void endTime() {
		// child class should override
	}

	public void reloadQuestion() {
		// The list is emptied at once and refilled only when the database callback fires, so it
		// stays empty until dataComplete is called.
		mCauHois.clear();
		mAiLaTrieuPhuDb.getRandomUniqueAsync(new CallBack() {

			@Override
			public void handler(ArrayList<CauHoi> cauHois) {
				mCauHois.addAll(cauHois);
				dataComplete(cauHois);
			}
		});
	}

	protected void dataComplete(ArrayList<CauHoi> cauHois) {};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApp = App.getApp();
		mAiLaTrieuPhuDb = new AiLaTrieuPhuDb(mContext);
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		mSoundManager.addSound(1, R.raw.press_button);
	}

	@Override
	protected void onDestroy() {
		stopSound();
		stopCount();
		super.onDestroy();
	}
}
