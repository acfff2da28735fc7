/*
 * Wraps Google Sign-In and the Play Games clients for an app whose leaderboards are listed as
 * string resource ids, and reports progress to the subclass through onStateChanged with the codes
 * 1, 2 and STATUS_SIGNED_OUT. signIn first restores the cached player name and icon, then tries a
 * silent sign-in. On success, onSignedIn builds the players, achievements and leaderboards
 * clients, stores the player's name and icon, and refreshes per-leaderboard values into the
 * parallel scores, currentSteps and totalSteps arrays. The show methods and submitScore need those
 * clients, so they only work between onSignedIn and clearClients. The context is cast to Activity
 * wherever a listener or an activity result is involved, so it must be one.
 */
package games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.prefs.PrefsBase;

import app.ads.support.IntMatcher;
import app.ads.support.Sleeper;
import app.audio.StringUtils;

import ui.grid.ViewFactory;

/**
 * Extends PrefsBase, whose getString and putString keep the cached player name and icon URI across
 * launches.
 */
public abstract class GamesSignInHelper extends PrefsBase {
    /**
     * Starts empty; signIn replaces it with the cached name, and onSignedIn replaces it with the
     * live display name.
     */
    private String playerName = "";
    /**
     * Stays null until a saved or live icon URI is set; showIcon treats null as "clear the view".
     */
    private Uri iconUri;

    /**
     * String resource ids, one per leaderboard; index i of every long array below refers to
     * achievementIds[i].
     */
    public int[] achievementIds;
    /**
     * The signed-in player's raw score on each leaderboard, filled by refreshAchievement and
     * compared in checkUnlocked; each slot is 0 until loaded.
     */
    public long[] currentSteps;
    /**
     * Raw score of the top entry returned for each leaderboard.
     */
    public long[] scores;
    /**
     * Holds the player's rank on each leaderboard, taken from getRank.
     */
    public long[] totalSteps;

    /**
     * Set by onSignedIn; needsSignIn treats a null account as not ready.
     */
    public GoogleSignInAccount account;
    public PlayersClient playersClient;
    public AchievementsClient achievementsClient;
    public LeaderboardsClient leaderboardsClient;
    /**
     * Built lazily by initSignInClient and shared by signIn, signOut and startSignInIntent.
     */
    public GoogleSignInClient signInClient;

    /**
     * Passed to onStateChanged when no account is signed in, or when sign-in fails with one of the
     * status codes listed in signIn.
     */
    public static final int STATUS_SIGNED_OUT = 3;
    /**
     * Request codes for startActivityForResult, so the caller's result handling can tell the
     * achievements screen from the leaderboard screens.
     */
    public static final int REQUEST_ACHIEVEMENTS = 4;
    public static final int REQUEST_LEADERBOARDS = 5;

    protected GamesSignInHelper(Context context) {
        super(context);

        // loadAchievementIds runs here, before any subclass constructor body, so it must not read
        // subclass fields set there; it must return a non-null array, whose length sizes the three
        // arrays below.
        this.achievementIds = loadAchievementIds();
        currentSteps = new long[achievementIds.length];
        totalSteps = new long[achievementIds.length];
        scores = new long[achievementIds.length];
    }

    /**
     * Returns true after reporting a state, telling a show method to stop. It reports
     * STATUS_SIGNED_OUT when no account is signed in, and state 1 when an account exists but
     * onSignedIn has not yet set account and leaderboardsClient.
     */
    private boolean needsSignIn() {
        if (!isSignedIn()) {
            onStateChanged(STATUS_SIGNED_OUT);
            return true;
        } else if (account == null || leaderboardsClient == null) {
            onStateChanged(1);
            return true;
        }
        return false;
    }

    /**
     * Refreshes every leaderboard in index order and flags only the last one, so that its
     * completion reports state 2; Sleeper pauses briefly between requests.
     */
    private void updateAchievements() {
        for (int i = 0; i < achievementIds.length; i++) {
            if (i == achievementIds.length - 1) {
                refreshAchievement(i, true);
            } else {
                refreshAchievement(i, false);
            }

            Sleeper.getInstance().sleep(0.03);
        }
    }

    /**
     * Creates all three Games clients for the account, then asks for the current player. On
     * success, the name and icon are stored in memory and in preferences before the score refresh
     * starts; on failure, state 1 is reported. An exception while building the clients is printed
     * and can leave the fields partly set.
     */
    private void onSignedIn(final GoogleSignInAccount account) {
        try {
            this.account = account;

            playersClient = Games.getPlayersClient(context, account);
            achievementsClient = Games.getAchievementsClient(context, this.account);
            leaderboardsClient = Games.getLeaderboardsClient(context, this.account);
            playersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
                @Override
                public void onComplete(@NonNull Task<Player> task) {
                    if (task.isSuccessful()) {
                        setPlayerName(task.getResult().getDisplayName());
                        saveLastName(getPlayerName());

                        setIconUri(task.getResult().getIconImageUri());
                        saveIconUri(getIconUri());
                        updateAchievements();
                    } else {
                        onStateChanged(1);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues two independent asynchronous loads for leaderboard index: the top score goes into
     * scores[index], and the player's own entry goes into currentSteps and totalSteps. Only the
     * second load's completion drives the state 2 report when last is true, and it does not wait
     * for other indexes to finish.
     */
    private void refreshAchievement(final int index, final boolean last) {
        leaderboardsClient.loadTopScores(getAchievementId(index), 2, 0, 1, true).
                addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScores) {
                        try {
                            // One result is requested, so this loop writes at most one value; if
                            // it received several, the last would win.
                            for (LeaderboardScore score :
                                    leaderboardScores.get().getScores()) {
                                scores[index] = score.getRawScore();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The score buffer is released in finally, so it is freed even when
                            // reading an entry throws.
                            LeaderboardsClient.LeaderboardScores data = leaderboardScores.get();
                            if (data != null) {
                                data.release();
                            }
                        }
                    }
                });

        leaderboardsClient.loadCurrentPlayerLeaderboardScore(getAchievementId(index), 2, 0).
                addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                        // Any failure while reading the result is swallowed and leaves the
                        // previous values for this index in place.
                        try {
                            currentSteps[index] = task.getResult().get().getRawScore();
                            totalSteps[index] = task.getResult().get().getRank();
                        } catch (Exception e) {
                        }

                        // State 2 is reported even when the read above failed.
                        if (last) {
                            onStateChanged(2);
                        }
                    }
                });
    }

    /**
     * Loads the stored icon into the button's image view and returns true; with no icon URI it
     * clears the view and returns false.
     */
    public boolean showIcon(ViewFactory.ViewBuilder button) {
        if (getIconUri() != null) {
            ImageManager.create(context).loadImage(button.getImageView(), getIconUri());
            return true;
        } else {
            ImageManager.create(context).loadImage(button.getImageView(), null);
            return false;
        }
    }

    /**
     * Always clears the view and returns false, whatever icon is stored.
     */
    public boolean clearIcon(ViewFactory.ViewBuilder button) {
        ImageManager.create(context).loadImage(button.getImageView(), null);
        return false;
    }

    /**
     * All later calls use this context, including the casts to Activity, so it must be an Activity
     * before any sign-in, sign-out or show call.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    /**
     * An empty stored string, as written by saveIconUri(null), reads back as null.
     */
    protected Uri getSavedIconUri() {
        String uri = getString("iconUri", "");
        if (StringUtils.hasText(uri)) {
            return Uri.parse(uri);
        }
        return null;
    }

    protected String getSavedLastName() {
        return getString("nameLast", "");
    }

    /**
     * Resolves the resource id at ix into the leaderboard id string sent to the Games API; ix must
     * be within achievementIds.
     */
    protected String getAchievementId(int ix) {
        return context.getString(achievementIds[ix]);
    }

    protected abstract int[] loadAchievementIds();

    public String getPlayerName() {
        return playerName;
    }

    /**
     * Reflects only the last signed-in Google account, not whether the clients exist; needsSignIn
     * checks both.
     */
    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    protected abstract void onStateChanged(int state);

    /**
     * The cached name and icon are applied before the silent sign-in, so the UI can show them
     * while it runs.
     */
    protected void signIn() {
        initSignInClient();

        if (StringUtils.hasText(getSavedLastName())) {
            setPlayerName(getSavedLastName());
        }

        if (getSavedIconUri() != null) {
            setIconUri(getSavedIconUri());
        }

        // The listener is registered against the Activity, so the callback is tied to its
        // lifecycle.
        signInClient.silentSignIn().addOnCompleteListener((Activity) context,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            onSignedIn(task.getResult());
                        } else {
                            Exception e = task.getException();
                            // An ApiException whose status code is in this set counts as signed
                            // out; any other failure reports state 1.
                            if (e instanceof ApiException) {
                                int err = ((ApiException) e).getStatusCode();
                                if (IntMatcher.of(err).isAnyOf(4, 13, 8, 5, 6, 4)) {
                                    onStateChanged(STATUS_SIGNED_OUT);
                                    return;
                                }
                            }
                            onStateChanged(1);
                        }
                    }
                });
    }

    /**
     * Reports STATUS_SIGNED_OUT at once when nobody is signed in. Otherwise the cached name and
     * icon are erased only after the sign-out task succeeds, while the in-memory playerName and
     * iconUri keep their values.
     */
    protected void signOut() {
        initSignInClient();
        if (!isSignedIn()) {
            onStateChanged(STATUS_SIGNED_OUT);
            return;
        }

        signInClient.signOut().addOnCompleteListener((Activity) context,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            saveLastName("");
                            saveIconUri(null);
                            onStateChanged(STATUS_SIGNED_OUT);
                        } else {
                            onStateChanged(1);
                        }
                    }
                });
    }

    /**
     * Opens the screen for leaderboard ix under REQUEST_LEADERBOARDS. It reports state 2 once the
     * intent is started, and state 1 if the intent cannot be obtained.
     */
    protected void showLeaderboard(final int ix) {
        if (needsSignIn()) return;

        leaderboardsClient.getLeaderboardIntent(getAchievementId(ix)).
                addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        ((Activity) context).startActivityForResult(intent, REQUEST_LEADERBOARDS);
                        onStateChanged(2);
                    }
                }).
                addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        onStateChanged(1);
                    }
                });
    }

    /**
     * Same flow as showLeaderboard, for the achievements screen under REQUEST_ACHIEVEMENTS.
     */
    protected void showAchievements() {
        if (needsSignIn()) return;

        achievementsClient.getAchievementsIntent().
                addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        ((Activity) context).startActivityForResult(intent, REQUEST_ACHIEVEMENTS);
                        onStateChanged(2);
                    }
                }).
                addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        onStateChanged(1);
                    }
                });

    }

    /**
     * Starts the interactive sign-in flow under request code 3, then drops the client so that the
     * next initSignInClient builds a new one.
     */
    protected void startSignInIntent() {
        initSignInClient();
        ((Activity) context).startActivityForResult(signInClient.getSignInIntent(), 3);
        signInClient = null;
    }

    /**
     * Same flow as showLeaderboard, but the intent lists every leaderboard.
     */
    protected void showAllLeaderboards() {
        if (needsSignIn()) return;

        leaderboardsClient.getAllLeaderboardsIntent().
                addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        ((Activity) context).startActivityForResult(intent, REQUEST_LEADERBOARDS);
                        onStateChanged(2);
                    }
                }).
                addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        onStateChanged(1);
                    }
                });
    }

    /**
     * Returns false only when no leaderboards client exists; true means the submission was handed
     * to the client, not that it was accepted.
     */
    protected boolean submitScore(int score, final int ix) {
        if (leaderboardsClient == null) return false;

        leaderboardsClient.submitScore(getAchievementId(ix), score);
        return true;
    }

    /**
     * Whether a score reaches the player's own value on leaderboard ix, as loaded at sign-in.
     */
    protected boolean checkUnlocked(int score, int ix) {
        // Example: with currentSteps[ix] at 120, a score of 120 returns true and 119 returns
        // false; before the load completes the slot is 0, so any non-negative score returns true.
        return score >= currentSteps[ix];
    }

    /**
     * Long variant of submitScore, with the same client check and return value.
     */
    protected boolean submitScoreLong(long score, final int ix) {
        if (leaderboardsClient == null) return false;

        leaderboardsClient.submitScore(getAchievementId(ix), score);
        return true;
    }

    protected void setIconUri(Uri uri) {
        this.iconUri = uri;
    }

    /**
     * Null is stored as an empty string, which getSavedIconUri turns back into null.
     */
    protected void saveIconUri(Uri uri) {
        putString("iconUri", (uri != null) ? uri.toString() : "");
    }

    protected void saveLastName(String lastName) {
        putString("nameLast", lastName);
    }

    protected void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Created once with the default games sign-in options, and reused until startSignInIntent
     * clears it.
     */
    protected void initSignInClient() {
        if (signInClient == null) {
            signInClient = GoogleSignIn.getClient(context,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                            .build()
            );
        }
    }

    /**
     * Afterwards, needsSignIn reports state 1 and submitScore returns false until onSignedIn runs
     * again; account and signInClient are kept.
     */
    public void clearClients() {
        this.playersClient = null;
        this.achievementsClient = null;
        this.leaderboardsClient = null;
    }
}
