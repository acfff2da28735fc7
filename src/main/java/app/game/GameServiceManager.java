/*
 * Wraps the game sign-in helper base class in one process-wide service that also holds a single
 * sign-in listener. Each public entry point stores the given listener and then starts a base-class
 * action. When the base class reports a state through onStateChanged, states 1 to 3 pass through
 * handleSignInResult, which rewrites the player name for the error and signed-out states and then
 * notifies the stored listener. The connection state is later read back from that player name.
 * syncScores raises local scores and trophies to the values in currentSteps.
 */
package app.game;

import android.content.Context;
import android.content.Intent;

import com.elvoro.contactold.free.R;

import app.ads.support.SharedPrefs;
import app.audio.StringUtils;
import app.ui.dialog.list.ButtonDialogFactory;
import games.GamesSignInHelper;
import ui.grid.Toaster;

public class GameServiceManager {
    private static GameServiceManager instance;

    /**
     * Static and created once; each getInstance call only swaps in the latest context, so all
     * callers share one listener and one player name.
     */
    private static GooglePlayGameService service;

    private GameServiceManager() {
    }

    private GooglePlayGameService createService(Context context) {
        return new GooglePlayGameService(context);
    }

    public static GooglePlayGameService getInstance(Context context) {
        if (instance == null) instance = new GameServiceManager();
        if (service == null) service = instance.createService(context);

        service.setContext(context);
        return service;
    }

    public static class GooglePlayGameService extends GamesSignInHelper {

        /**
         * These labels are written as the player name for states 1 and 3, and getConnectionState
         * recognises those states by finding the labels in the name again.
         */
        private static final String withdrawnText = "연결 오류 >";
        private static final String signInRequiredText = "Google Play Game 연결 >";

        private SignInListener signInListener;

        private GooglePlayGameService(Context activity) {
            super(activity);
        }

        /** Replaces the held listener; null stops results reaching an earlier screen. */
        public void setHandler(SignInListener signInListener) {
            this.signInListener = signInListener;
        }

        // Sign out
        public void confirmSignOut(final SignInListener signInListener) {

            // A two-button confirm dialog; only button 2 calls reSignIn, and any other choice does
            // nothing.
            final ButtonDialogFactory.ButtonDialog progDialog =
                    ButtonDialogFactory.create(context, true);

            progDialog.setContent("로그아웃 할까요?", "로그아웃 하시면\n점수가 반영 되지 않습니다.",
                    "아니오", "예").setListener(new ButtonDialogFactory.ButtonDialog.ButtonClickListener() {

                @Override
                public void onButtonClick(int which) {
                    if (which == 2) {
                        reSignIn(signInListener);
                    }
                }
            });
        }

        public void signIn(SignInListener signInListener) {
            this.signInListener = signInListener;
            signIn();
        }

        /**
         * Stores the listener and signs out; it does not start a new sign-in itself.
         */
        public void reSignIn(SignInListener signInListener) {
            this.signInListener = signInListener;
            signOut();
        }

        /**
         * Only request code 3 restarts sign-in; the data intent is not read.
         */
        public void onSignInActivityResult(int requestCode, Intent data, SignInListener signInListener) {
            this.signInListener = signInListener;

            if (requestCode == 3) {
                signIn();
                Toaster.makeText(context, "잠시만 기다려 주세요.").show();
            }
        }

        public void connect(SignInListener signInListener) {
            this.signInListener = signInListener;
            showAchievements();
        }

        /**
         * The three start methods differ only in the leaderboard index they pass: 0 here, 2 for
         * silent and 1 for interactive.
         */
        public void startSignInDefault(SignInListener signInListener) {
            this.signInListener = signInListener;

            showLeaderboard(0);
        }

        public void startSignInSilent(SignInListener signInListener) {
            this.signInListener = signInListener;

            showLeaderboard(2);
        }

        public void startSignInInteractive(SignInListener signInListener) {
            this.signInListener = signInListener;

            showLeaderboard(1);
        }

        public void submitScores() {
            startSignInIntent();
        }

        public void showLoginHint() {
            Toaster.makeText(context, "Google Play Game에 로그인 하시면, 랭킹을 볼 수 있습니다.").show();
        }

        /**
         * Result 2 leaves the player name as the base class set it; results 1 and 3 replace it
         * with a label and clear the icon before the listener is called.
         */
        private void handleSignInResult(int result) {
            if (result == 1) {
                setPlayerName(withdrawnText);
                setIconUri(null);

            } else if (result == 3) {
                setPlayerName(signInRequiredText);
                setIconUri(null);
            }

            if (signInListener != null) signInListener.onSignInResult(result);
        }

        public interface SignInListener {
            void onSignInResult(int result);
        }

        @Override
        public void onStateChanged(int state) {

            int result;

            // Only states 1 to 3 are passed on; any other state returns early, so the listener
            // hears nothing.
            switch (state) {
                case 1:
                    result = 1;
                    break;

                case 2:
                    result = 2;
                    break;

                case 3:
                    result = 3;
                    break;

                default:
                    // Unknown state.
                    return;
            }

            handleSignInResult(result);
        }

        @Override
        public int[] loadAchievementIds() {
            // The position in this array is the index that submitScore and checkUnlocked use
            // below.
            return new int[]{
                    R.string.leaderboard__1,
                    R.string.leaderboard,
                    R.string.leaderboard__2
            };
        }

        // Leaderboard 0 holds the first mode's total, 1 the trophies and 2 the second mode's total.
        public boolean submitBestScore1(int score) {
            return submitScore(score, 0);
        }

        public boolean submitTrophy(int trophies) {
            return submitScore(trophies, 1);
        }

        public boolean submitBestScore2(int score) {
            return submitScore(score, 2);
        }

        /**
         * Each mode method passes the index that matches the number in its name: 0, 2 and 1.
         */
        public boolean isUnlockedMode0(int score) {
            return super.checkUnlocked(score, 0);
        }

        public boolean isUnlockedMode2(int score) {
            return super.checkUnlocked(score, 2);
        }

        public boolean isUnlockedMode1(int score) {
            return super.checkUnlocked(score, 1);
        }

        private void showNetworkError() {
            Toaster.makeText(context, "네트워크가 원활하지 않습니다. 잠시 후 다시 시도해 주세요.").show();
        }

        // 1: connection error, 2: signed in, 3: sign-in required
        public int getConnectionState() {
            // The label checks come before the blank test, because a label is itself a non-blank
            // name. A name holding the sign-in label gives 3, not 2, and a blank name also gives
            // 3.
            if (SharedPrefs.of(getPlayerName()).contains(withdrawnText)) {
                return 1;
            } else if (SharedPrefs.of(getPlayerName()).contains(signInRequiredText)) {
                return 3;
            } else if (StringUtils.isNotBlank(getPlayerName())) {
                return 2;
            }

            return 3;
        }

        public String getDisplayName2(String _default) {
            if (getConnectionState() == 2) return getPlayerName();
            else return _default;
        }

        /**
         * Index 0 of currentSteps; syncScores compares it with the first best score.
         */
        public long getGoldThreshold() {
            return currentSteps[0];
        }

        public long getLifeThreshold() {
            return currentSteps[2];
        }

        public long getHintThreshold() {
            return currentSteps[1];
        }

        /**
         * Only raises values: each local score or trophy count below the service's value is
         * replaced, and a higher local value is kept. The long values are cast to int, so values
         * above Integer.MAX_VALUE wrap. One toast covers any number of updates.
         */
        public void syncScores() {
            boolean syncResult = false;
            if (ScoreManager.get(context).getBestScore1() < getGoldThreshold()) {
                ScoreManager.get(context).setBestScore1((int) getGoldThreshold());
                syncResult = true;
            }

            if (ScoreManager.get(context).getBestScore2() < getLifeThreshold()) {
                ScoreManager.get(context).setBestScore2((int) getLifeThreshold());
                syncResult = true;
            }

            if (TrophyManager.get(context).getTrophy() < getHintThreshold()) {
                TrophyManager.get(context).setTrophy((int) getHintThreshold());
                syncResult = true;
            }
            if (syncResult) Toaster.makeText(context, "Google Play Game 점수로 업데이트 되었습니다.").show();
        }
    }
}
