// Stand-in for the play games leaderboards: no games service is reached; the local player's best
// score per leaderboard is kept on the device, and the leaderboard's intent carries it.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final class Leaderboards {

		public static final String ACTION_SHOW = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
		public static final String EXTRA_SCORE = "score";

		private static SharedPreferences scores(GoogleApiClient client) {
			return client.getContext().getSharedPreferences("games_leaderboards", Context.MODE_PRIVATE);
		}

		/**
		 * Keeps the score on the device, only when higher; the real call sends it to the games
		 * service.
		 */
		public static void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
			SharedPreferences scores = scores(client);
			if (score > scores.getLong(leaderboardId, 0)) {
				scores.edit().putLong(leaderboardId, score).commit();
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(ACTION_SHOW).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
					.putExtra(EXTRA_SCORE, scores(client).getLong(leaderboardId, 0));
		}
	}
}
