package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for the Play games LeaderboardScore (Play games are not rebuilt).
 * S1() = the raw score, V1() = the rank.
 */
public class LeaderboardScore {

    private final long rawScore;
    private final long rank;

    public LeaderboardScore(long rawScore, long rank) {
        this.rawScore = rawScore;
        this.rank = rank;
    }

    /** getRawScore */
    public long S1() {
        return rawScore;
    }

    /** getRank */
    public long V1() {
        return rank;
    }
}
