/*
 * Checks the four lifelines from question 1 of a fresh round: 50:50, the audience, phone a friend
 * and changing the question. Each goes through use(), which expects the lifeline to lock, show its
 * used mark and hold the clock while its sound plays. The audience and call dialogs are then read
 * back through their views. Answer numbers are the strings "1" to "4", so the tests turn them into
 * button indexes 0 to 3.
 */
package com.mb.millionaire.main;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.mb.millionaire.R;
import com.mb.millionaire.activity.TestActivity;
import com.mb.millionaire.db.CauHoi;
import com.mb.millionaire.dialog.HoiYKienKhanGia;
import com.mb.millionaire.dialog.NguoiThanDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LifelineTest extends GameTestBase {
	private static final int[] ANSWERS = { R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD };
	private static final int[] PERCENTS = { R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4 };
	private static final int[] HELPERS = { R.id.llNgoBaoChau, R.id.llAnhxtanh, R.id.llBillgate, R.id.llKhongminh };

	@Before
	public void readOutQuestionOne() {
		openGame();
		startRound();
	}

	/** Uses a lifeline: it locks itself, shows its mark and holds the clock while its sound plays. */
	private void use(int button, int mark) {
		click(game, button);
		assertFalse(game.findViewById(button).isEnabled());
		assertTrue(shown(game, mark));
		int time = game.mTime;
		// Just under one sound's length, so the lifeline's sound has not ended and the clock must
		// still read the same.
		idle(SOUND - 10);
		assertEquals(time, game.mTime);
	}

	private int correctIndex() {
		// The correct answer is stored as "1" to "4"; "3" gives index 2, which is button C and the
		// letter at index 2 of "ABCD".
		return Integer.parseInt(game.mCauhoi.getCorrectAnswer()) - 1;
	}

	/** The audience's percents, -1 where a column got none; they add up to 100. */
	private int[] audience(Dialog dialog) {
		int[] percents = new int[4];
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			String text = ((TextView) dialog.findViewById(PERCENTS[i])).getText().toString();
			// An empty label means the column got nothing: "" becomes -1 and adds 0 to the sum,
			// while "40%" becomes 40.
			percents[i] = text.isEmpty() ? -1 : Integer.parseInt(text.replace("%", ""));
			sum += Math.max(percents[i], 0);
		}
		assertEquals(100, sum);
		// The correct answer's column must hold at least 40 of the 100.
		assertTrue(percents[correctIndex()] >= 40);
		dialog.findViewById(R.id.btnOK).performClick();
		assertFalse(dialog.isShowing());
		return percents;
	}

	@Test
	public void fiftyFiftyBlanksTwoWrongAnswersAndTheAudienceSkipsThem() {
		use(R.id.btnHelp50, R.id.imgX50);
		// Waits out the lifeline's sound before the blanked answers are checked.
		idle(SOUND);
		assertEquals(2, game.removedAnswers.size());
		for (int i = 0; i < 4; i++) {
			Button answer = (Button) game.findViewById(ANSWERS[i]);
			// removedAnswers holds answer numbers as strings, so button index i is looked up as i
			// + 1.
			boolean blanked = game.removedAnswers.contains(String.valueOf(i + 1));
			assertFalse(blanked && i == correctIndex());
			assertEquals(blanked, answer.getText().length() == 0);
			assertEquals(!blanked, answer.isClickable());
		}
		use(R.id.btnHelpYKienKhanGia, R.id.imgXHoiYKienKhanGia);
		// Five sounds' time passes before the audience dialog is read.
		idle(5 * SOUND);
		int[] percents = audience(dialog());
		for (String blanked : game.removedAnswers) {
			assertEquals(-1, percents[Integer.parseInt(blanked) - 1]);
		}
	}

	@Test
	public void audienceGivesEveryAnswerAColumnAfterItsSound() {
		use(R.id.btnHelpYKienKhanGia, R.id.imgXHoiYKienKhanGia);
		idle(5 * SOUND);
		assertTrue(dialog() instanceof HoiYKienKhanGia);
		for (int percent : audience(dialog())) {
			assertTrue(percent >= 0);
		}
		assertTrue(answerButton(true).isClickable());
	}

	@Test
	public void phoneAFriendNamesTheCorrectLetterAndStartsAfreshAfterPlayAgain() {
		for (int round = 1; round <= 2; round++) {
			use(R.id.btnCall, R.id.imgXCall);
			Dialog call = dialog();
			assertTrue(call instanceof NguoiThanDialog);
			for (int helper : HELPERS) {
				assertTrue(call.findViewById(helper).isShown());
			}
			assertFalse(call.findViewById(R.id.llHelp).isShown());
			call.findViewById(R.id.llBillgate).performClick();
			assertTrue(call.findViewById(R.id.llHelp).isShown());
			assertFalse(call.findViewById(R.id.llNgoBaoChau).isShown());
			assertEquals("I'm sure the \n answer " + "ABCD".charAt(correctIndex()),
					((TextView) call.findViewById(R.id.tvHelp)).getText().toString());
			call.findViewById(R.id.btnOk).performClick();
			assertFalse(call.isShowing());
			// Round 1 is lost on purpose and played again, so round 2 shows the call lifeline is
			// usable anew; a still-locked button would leave the loss dialog as the latest dialog
			// and fail the NguoiThanDialog check.
			if (round == 1) {
				// Lets the call's sound end before the wrong answer is chosen.
				idle(SOUND);
				answer(false);
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				startRound();
			}
		}
	}

	@Test
	public void changeQuestionTakesAnotherOfTheSameLevelAndRevealsIt() {
		CauHoi before = game.mCauhoi;
		click(game, R.id.btnRefresh);
		assertTrue(shown(game, R.id.imgXRefresh));
		assertNotEquals(before.get_id(), game.mCauhoi.get_id());
		assertEquals(before.getLevel(), game.mCauhoi.getLevel());
		// After a change the reveal takes one sound less than from Start: 7000 - 1000 + 50 = 6050
		// ms.
		idle(REVEAL - SOUND + 50);
		assertEquals(game.mCauhoi.getQuestion(), text(game, R.id.tvContent));
		assertTrue(answerButton(true).isClickable());
	}

	@Test
	public void testActivityShowsTheAudienceLayout() {
		TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
		for (int id : new int[] { R.id.img1, R.id.img4, R.id.tv1, R.id.btnOK }) {
			assertNotNull(screen.findViewById(id));
		}
	}
}
