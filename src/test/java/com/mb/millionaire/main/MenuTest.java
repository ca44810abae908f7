/*
 * Checks the menu: the launcher opening it with its theme looping, the share, store and info
 * buttons, the sound switch shared with the game screen, and Top opening the leaderboard once
 * signed in. Buttons are checked through the intents they start, sound through the player's
 * volume.
 */
package com.mb.millionaire.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.google.android.gms.games.Games;
import com.mb.millionaire.R;
import com.mb.millionaire.StartApp;
import com.mb.millionaire.activity.MenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MenuTest extends GameTestBase {

	@Test
	public void launcherShowsMenuAndLoopsItsTheme() throws Exception {
		MenuActivity started = (MenuActivity) StartApp.launch();
		assertSame(App.getApp(), started.getApplication());
		for (int id : new int[] { R.id.btStart, R.id.btTop, R.id.btFacebook, R.id.btGameOther, R.id.btInfo }) {
			assertTrue(shown(started, id));
		}
		assertEquals(BaseActivity.SOUND_BACKGROUND, started.statusSound);
		assertTrue(started.getInstanceSound().isPlaying());
		// Waits past one sound's full length; the theme still playing then shows it loops rather
		// than ending.
		idle(SOUND + 10);
		assertEquals(BaseActivity.SOUND_BACKGROUND, started.statusSound);
		assertTrue(started.getInstanceSound().isPlaying());
	}

	@Test
	public void shareOtherGamesRateAndInfoOpenTheirIntents() {
		click(menu, R.id.btFacebook);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		// The shared text ends with the store page of this app's package.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mb.millionaire"));
		int[] buttons = { R.id.btGameOther, R.id.imgRate, R.id.btInfo };
		String[] links = { "market://search?q=pub:ExampleStudio", "market://details?id=com.mb.millionaire",
				"http://millionaire.example/" };
		for (int i = 0; i < buttons.length; i++) {
			click(menu, buttons[i]);
			Intent view = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(links[i], view.getDataString());
		}
	}

	@Test
	public void soundSwitchCarriesToTheGameWhichStillRuns() {
		ImageView menuSound = (ImageView) menu.findViewById(R.id.imgSound);
		menuSound.performClick();
		assertFalse(App.getApp().soundEnable);
		assertEquals(R.drawable.ds_sound_off, resourceOf(menuSound.getDrawable()));
		// Muting shows as a left volume of 0 on the menu's player.
		assertEquals(0f, shadowOf(menu.getInstanceSound()).getLeftVolume(), 0f);

		openGame();
		ImageView gameSound = (ImageView) game.findViewById(R.id.imgSound);
		assertEquals(R.drawable.ds_sound_off, resourceOf(gameSound.getDrawable()));
		// The round still reaches clickable answers while muted, since each sound still ends once
		// SOUND ms have passed.
		startRound();
		assertEquals(0f, shadowOf(game.getInstanceSound()).getLeftVolume(), 0f);
		assertTrue(answerButton(true).isClickable());

		gameSound.performClick();
		assertTrue(App.getApp().soundEnable);
		assertEquals(R.drawable.ds_sound, resourceOf(gameSound.getDrawable()));
		assertEquals(1f, shadowOf(game.getInstanceSound()).getLeftVolume(), 0f);
	}

	@Test
	public void topOpensTheLeaderboardOnceSignedIn() {
		click(menu, R.id.btTop);
		IntentForResult board = shadowOf(menu).getNextStartedActivityForResult();
		// Top starts the board for a result with request code 2 and the leaderboard id from the
		// app's strings.
		assertEquals(2, board.requestCode);
		assertEquals(Games.Leaderboards.ACTION_SHOW, board.intent.getAction());
		assertEquals(menu.getString(R.string.leaderboard_millionaire_2015),
				board.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		assertFalse(menu.findViewById(R.id.btTop).isClickable());
		// Top stays unclickable while the board is open and comes back once the menu resumes.
		menuController.pause().resume();
		assertTrue(menu.findViewById(R.id.btTop).isClickable());

		// not signed in: Top signs in first, then opens the board, and only that once
		menu.getApiClient().disconnect();
		// With the client disconnected, Top connects it first and the board then opens at once.
		click(menu, R.id.btTop);
		assertTrue(menu.getApiClient().isConnected());
		assertEquals(2, shadowOf(menu).getNextStartedActivityForResult().requestCode);
		// A full stop and restart connects again through onStart; no further board opens, so the
		// pending open was used up by the first sign-in.
		menuController.pause().stop().restart().start().resume();
		assertNull(shadowOf(menu).getNextStartedActivityForResult());
	}
}
