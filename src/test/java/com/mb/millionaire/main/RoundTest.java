/*
 * Plays rounds of the game screen: loading 15 questions, the timed reveal after Start, answering
 * with and without the confirm dialog, the flash and pay for a right answer, losses by wrong
 * answer or timeout, and questions not repeating. Money ladder rows are read through their
 * background drawable, and the question bank is also drawn from directly.
 */
package com.mb.millionaire.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mb.millionaire.R;
import com.mb.millionaire.db.AiLaTrieuPhuDb;
import com.mb.millionaire.db.CauHoi;
import com.mb.millionaire.dialog.SanSangDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class RoundTest extends GameTestBase {

	private static Set<Integer> ids(ArrayList<CauHoi> questions) {
		Set<Integer> ids = new HashSet<Integer>();
		for (CauHoi question : questions) {
			ids.add(question.get_id());
		}
		return ids;
	}

	private int ladderRow(int row) {
		ListView ladder = (ListView) game.findViewById(R.id.lstMocCauHoi);
		return resourceOf(ladder.getAdapter().getView(row, null, ladder).getBackground());
	}

	@Test
	public void openingLoadsALevelEachBehindTheLoadingDialogThenCancelLeaves() {
		openGame();
		// The first dialog shown is the loading one; the base runs background tasks inline, so
		// after openGame it is already closed.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Data loading...", shadowOf(loading).getMessage());
		assertFalse(loading.isShowing());
		assertEquals(15, game.mCauHois.size());
		for (int level = 1; level <= 15; level++) {
			// Question i of the round comes from level i, so the list runs level 1 to 15 in order.
			assertEquals(level, game.mCauHois.get(level - 1).getLevel());
		}
		assertEquals(BaseActivity.SOUND_RULE, game.statusSound);
		assertTrue(shown(game, R.id.llSansang));
		click(game, R.id.btCancel);
		assertTrue(game.isFinishing());
	}

	@Test
	public void startShowsTheLadderThenRevealsQuestionAndAnswersThenCounts() {
		openGame();
		click(game, R.id.btStart);
		idle(SOUND + 10);
		// After Start, row 14, the ladder's last row, shows money_2 for question 1; once question
		// 1 is won the same drawable is on row 13.
		assertEquals(R.drawable.money_2, ladderRow(14));
		idle(2 * SOUND);
		assertEquals("Question 1 : ", text(game, R.id.tvCauHoi));
		assertEquals(game.mCauhoi.getQuestion(), text(game, R.id.tvContent));
		assertEquals(game.mCauhoi.getAnswerOne(), text(game, R.id.btnA));
		assertTrue(shown(game, R.id.btnA));
		assertFalse(shown(game, R.id.btnB));
		idle(SOUND);
		assertTrue(shown(game, R.id.btnB));
		assertFalse(shown(game, R.id.btnC));
		idle(2 * SOUND);
		assertTrue(shown(game, R.id.btnD));
		assertFalse(game.findViewById(R.id.btnD).isClickable());
		idle(SOUND);
		assertTrue(game.findViewById(R.id.btnD).isClickable());
		assertEquals("30", text(game, R.id.tvTime));
		idle(2 * SOUND);
		assertEquals("29", text(game, R.id.tvTime));
	}

	@Test
	public void answersAreJudgedAtOnceUntilQuestionFiveThenConfirmed() {
		openGame();
		startRound();
		answerButton(true).performClick();
		assertFalse(dialog() instanceof SanSangDialog);
		// Each option has its own sound, SOUND_OPT1 for answer 1 up to SOUND_OPT1 + 3; a correct
		// answer of "3" should give SOUND_OPT1 + 2.
		assertEquals(BaseActivity.SOUND_OPT1, game.statusSound - Integer.parseInt(game.mCauhoi.getCorrectAnswer()) + 1);
		idle(2 * SOUND + REVEAL);
		reach(6);
		View chosen = answerButton(false);
		chosen.performClick();
		// Expects the four orange backgrounds to have consecutive resource ids, so tag "2" maps to
		// ds_orange_1 + 1; the black ones below are checked the same way.
		assertEquals(R.drawable.ds_orange_1 + Integer.parseInt((String) chosen.getTag()) - 1,
				resourceOf(chosen.getBackground()));
		assertTrue(dialog() instanceof SanSangDialog);
		dialog().findViewById(R.id.btHuyBo).performClick();
		assertFalse(dialog().isShowing());
		assertEquals(R.drawable.ds_black_1 + Integer.parseInt((String) chosen.getTag()) - 1,
				resourceOf(chosen.getBackground()));
		assertTrue(chosen.isClickable());
		idle(SOUND);
		String before = text(game, R.id.tvTime);
		idle(SOUND);
		// Over one more 1000 ms the clock drops by exactly 1, so it kept counting after the
		// cancel.
		assertEquals(Integer.parseInt(before) - 1, Integer.parseInt(text(game, R.id.tvTime)));
		answer(true);
		assertEquals(7, game.mQuestionIndex);
	}

	@Test
	public void correctAnswerFlashesPaysAndClimbs() {
		openGame();
		startRound();
		View correct = answerButton(true);
		correct.performClick();
		idle(SOUND + 10);
		// One sound after the choice the correct button's background animation is running.
		assertTrue(((AnimationDrawable) correct.getBackground()).isRunning());
		idle(SOUND);
		// A second sound later question 1's pay of 100 shows and the index moves to 2.
		assertEquals("100", text(game, R.id.tvMoney));
		assertEquals(2, game.mQuestionIndex);
		assertEquals(R.drawable.money_2, ladderRow(13));
	}

	@Test
	public void wrongAnswerEndsInTheLossDialogWithThePrizeKeptAndItsScore() {
		openGame();
		startRound();
		View correct = answerButton(true);
		answerButton(false).performClick();
		idle(SOUND + 10);
		assertTrue(((AnimationDrawable) correct.getBackground()).isRunning());
		idle(SOUND);
		AlertDialog lost = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Wishing you success in life !", shadowOf(lost).getMessage());
		assertEquals(0, leaderboardScore());

		Set<Integer> first = ids(new ArrayList<CauHoi>(game.mCauHois));
		lost.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(shown(game, R.id.llSansang));
		assertEquals(0, game.mQuestionIndex);
		first.retainAll(ids(game.mCauHois));
		// Play again draws a new round with no question id shared with the first.
		assertTrue(first.isEmpty());

		startRound();
		reach(7);
		answer(false);
		lost = ShadowAlertDialog.getLatestAlertDialog();
		// A wrong answer at question 7 keeps 2000 and one at question 15 keeps 500000; the
		// leaderboard then shows that kept prize.
		assertEquals("You got the money is 2000 $", shadowOf(lost).getMessage());
		assertEquals(2000, leaderboardScore());

		lost.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		startRound();
		reach(15);
		answer(false);
		assertEquals(500000, leaderboardScore());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(game.isFinishing());
	}

	@Test
	public void runningOutOfTimeEndsInTheLossDialog() {
		openGame();
		startRound();
		reach(6);
		answerButton(false).performClick();
		SanSangDialog confirm = (SanSangDialog) dialog();
		// 32500 ms outruns the 30-second clock with the confirm dialog still open, so the clock
		// keeps counting while the player is asked.
		idle(32 * SOUND + 500);
		assertEquals("0", text(game, R.id.tvTime));
		assertEquals(BaseActivity.SOUND_TIMEOUT, game.statusSound);
		assertFalse(confirm.isShowing());
		idle(SOUND);
		// The loss dialog follows one sound after the timeout sound, keeping 1000 for a loss at
		// question 6.
		assertEquals("You got the money is 1000 $", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1000, leaderboardScore());
	}

	@Test
	public void shownQuestionsDoNotRepeatUntilTheirLevelRunsOutAcrossRestarts() {
		// Each draw uses a new database object, so shown questions are remembered beyond one
		// instance.
		AiLaTrieuPhuDb bank = new AiLaTrieuPhuDb(menu);
		Set<Integer> first = ids(bank.getRandomUnique());
		Set<Integer> second = ids(new AiLaTrieuPhuDb(menu).getRandomUnique());
		assertEquals(15, second.size());
		second.retainAll(first);
		assertTrue(second.isEmpty());
		ArrayList<CauHoi> third = new AiLaTrieuPhuDb(menu).getRandomUnique();
		assertEquals(15, ids(third).size());
	}
}
