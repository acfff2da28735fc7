package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Stand-in for the Play games LeaderboardsClient (Play games are not rebuilt): gives leaderboard
 * intents, submits nothing, and score loads fail since no one is signed in.
 */
public class LeaderboardsClient {

    LeaderboardsClient() {
    }

    /**
     * Fails with status 4 whatever the arguments, where the library loads the scores for a
     * signed-in player.
     */
    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int timeSpan, int collection,
                                                                int maxResults, boolean forceReload) {
        return Task.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId,
                                                                                  int timeSpan, int collection) {
        return Task.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Task.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId));
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
    }

    /**
     * The score is dropped here; the library sends it to the leaderboard.
     */
    public void submitScore(String leaderboardId, long score) {
    }

    public static class LeaderboardScores {
        private final List<LeaderboardScore> scores;

        public LeaderboardScores(List<LeaderboardScore> scores) {
            this.scores = scores;
        }

        public List<LeaderboardScore> getScores() {
            return scores;
        }

        public void release() {
        }
    }
}
