/*
 * Drives the game to its three ends: winning question 15, the end screen's two buttons, and
 * leaving through the home icon or Back. Each check rests on what the player sees or which screen
 * starts next, using the helpers and sound timing of GameTestBase.
 */
package com.mb.millionaire.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.mb.millionaire.R;
import com.mb.millionaire.activity.MainActivity;
import com.mb.millionaire.activity.MenuActivity;
import com.mb.millionaire.activity.YouWinActivity;
import com.mb.millionaire.dialog.WinDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class EndTest extends GameTestBase {

	@Test
	public void winningTheLastQuestionShowsTheTopPrizeThenTheEndScreen() {
		openGame();
		startRound();
		reach(15);
		// From question 6 on, answer() also presses the confirm dialog's agree button, so this
		// winning answer is confirmed before it is judged.
		answer(true);
		assertEquals(BaseActivity.SOUND_CONGRAT, game.statusSound);
		WinDialog won = (WinDialog) dialog();
		assertEquals("You got the money is 1000000 $", ((TextView) won.findViewById(R.id.tvWin)).getText().toString());
		// The win reaches the leaderboard as 1000000 before OK is pressed.
		assertEquals(1000000, leaderboardScore());
		won.findViewById(R.id.btnOk).performClick();
		assertEquals(YouWinActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void endScreenReplaysOrGoesHome() {
		Class<?>[] targets = { MainActivity.class, MenuActivity.class };
		int[] buttons = { R.id.btRePlay, R.id.btHome };
		// A fresh end screen each pass, since the first button finishes the one before.
		for (int i = 0; i < 2; i++) {
			YouWinActivity end = Robolectric.buildActivity(YouWinActivity.class).setup().get();
			click(end, buttons[i]);
			Intent started = shadowOf(end).getNextStartedActivity();
			assertEquals(targets[i].getName(), started.getComponent().getClassName());
			assertTrue(end.isFinishing());
		}
	}

	@Test
	public void homeAndBackAskBeforeLeaving() {
		openGame();
		startRound();
		click(game, R.id.imgHome);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// After No, two sounds' time passes and the clock reads 29, so the round kept running
		// behind the dialog.
		idle(2 * SOUND);
		assertFalse(ask.isShowing());
		assertFalse(game.isFinishing());
		assertEquals("29", text(game, R.id.tvTime));

		game.onBackPressed();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to quit the game?", shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(game.isFinishing());
	}
}
