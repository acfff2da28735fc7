package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for the Play games LeaderboardScore (Play games are not rebuilt).
 */
public class LeaderboardScore {

    private final long rawScore;
    private final long rank;

    public LeaderboardScore(long rawScore, long rank) {
        this.rawScore = rawScore;
        this.rank = rank;
    }

    public long getRawScore() {
        return rawScore;
    }

    public long getRank() {
        return rank;
    }
}
