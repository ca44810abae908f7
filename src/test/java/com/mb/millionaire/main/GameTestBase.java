package com.mb.millionaire.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.mb.millionaire.R;
import com.mb.millionaire.activity.MainActivity;
import com.mb.millionaire.activity.MenuActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** Drives the game as a player would: every sound lasts SOUND ms and ends when the clock passes it. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * Every sound lasts this long, so all waits below are counted in sounds.
	 */
	protected static final int SOUND = 1000;
	/** From Start (or an answer's question sound) until the four answers are read out. */
	protected static final int REVEAL = 7 * SOUND;

	protected ActivityController<MenuActivity> menuController;
	protected MenuActivity menu;
	protected MainActivity game;

	@Before
	public void setUpPhone() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND, 0));
		// AsyncTask work runs at once on the calling thread, so the questions are loaded when the
		// click's tasks have run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		menuController = Robolectric.buildActivity(MenuActivity.class).setup();
		menu = menuController.get();
	}

	protected static void idle(int millis) {
		// Moves the paused main looper's clock on by millis and runs every task due by then.
		// Sounds end only this way.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// idle(0) runs what the click posted without moving the clock.
		idle(0);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	protected static Dialog dialog() {
		// This is the last dialog shown, even if it has since been dismissed.
		return ShadowDialog.getLatestDialog();
	}

	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Menu's Start opens the game screen, which loads its questions behind the loading dialog. */
	protected MainActivity openGame() {
		click(menu, R.id.btStart);
		game = next(menu, MainActivity.class);
		// Lets the loading finish and the loading dialog close.
		idle(0);
		return game;
	}

	/** The ready panel's Start, then question 1 until its answers can be chosen. */
	protected void startRound() {
		click(game, R.id.btStart);
		// The extra 50 ms makes sure the tasks due exactly at REVEAL have run.
		idle(REVEAL + 50);
	}

	protected static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** The score that the leaderboard, opened from the menu's Top, shows. */
	protected long leaderboardScore() {
		click(menu, R.id.btTop);
		Intent board = shadowOf(menu).getNextStartedActivityForResult().intent;
		// Top stays unclickable until the menu resumes, as when the player comes back from the
		// leaderboard; this readies it for the next call.
		menuController.pause().resume();
		// Gives -1 when the intent carries no score.
		return board.getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1);
	}

	protected View answerButton(boolean correct) {
		String right = game.mCauhoi.getCorrectAnswer();
		for (int id : new int[] { R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD }) {
			View button = game.findViewById(id);
			// Tags hold the answer's number as text, "1" to "4". Unclickable buttons, those
			// blanked by 50:50, are passed over.
			if (right.equals(button.getTag()) == correct && button.isClickable()) {
				return button;
			}
		}
		// Null when no button fits; callers then fail on performClick.
		return null;
	}

	/** Chooses an answer (agreeing from question 6) and waits until it is judged. */
	protected void answer(boolean correct) {
		answerButton(correct).performClick();
		idle(0);
		if (game.mQuestionIndex > 5) {
			dialog().findViewById(R.id.btDongY).performClick();
		}
		// The two sounds that judge the answer, plus a 50 ms margin.
		idle(2 * SOUND + 50);
	}

	/** Answers correctly until question number index is read out. */
	protected void reach(int index) {
		while (game.mQuestionIndex < index) {
			answer(true);
			// With the wait in answer, this covers the next question's reveal, so its answers can
			// be chosen.
			idle(REVEAL - SOUND);
		}
	}
}
