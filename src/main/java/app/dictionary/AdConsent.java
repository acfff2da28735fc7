/*
 * AdConsent keeps a single shared instance whose log() bumps a per-event counter in the
 * "AdConsentEvents" preferences and reports the new count. Each public method logs one fixed event
 * name, and startGame and record append their number so each level or character counts apart.
 */
package app.dictionary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's analytics logger. Each event is counted locally in its own preferences file and
 * handed to the listener, if one is set.
 */
public class AdConsent {
    private static AdConsent instance;

    public interface Listener {
        void onEvent(String event, int count);
    }

    private SharedPreferences prefs;
    private Listener listener;

    private AdConsent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("AdConsentEvents", Context.MODE_PRIVATE);
    }

    /**
     * A later call keeps the instance and its listener but swaps in the preferences of the new
     * context's application; get() and with() are plain aliases.
     */
    public static AdConsent getInstance(Context context) {
        if (instance == null) instance = new AdConsent(context);
        else instance.prefs = new AdConsent(context).prefs;
        return instance;
    }

    public static AdConsent get(Context context) {
        return getInstance(context);
    }

    public static AdConsent with(Context context) {
        return getInstance(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void log(String event) {
        // Missing keys start at 0, so the first log of an event gives 1; apply() writes in the
        // background, but the preferences read back the new count at once.
        int count = prefs.getInt(event, 0) + 1;
        prefs.edit().putInt(event, count).apply();
        if (listener != null) listener.onEvent(event, count);
    }

    public void openHistory() { log("openHistory"); }
    public void openDictionary() { log("openDictionary"); }
    public void openReview() { log("openReview"); }
    public void openShare() { log("openShare"); }
    public void logCompletion() { log("openComplaint"); }
    public void logFirstGame() { log("loginHintGame1"); }
    public void logSecondGame() { log("loginHintGame2"); }
    public void recordSelection() { log("selectCharacters"); }
    /**
     * startGame(3) logs "startGameLevel3".
     */
    public void startGame(int level) { log("startGameLevel" + level); }
    public void resetConsent() { log("adGoldAsked"); }
    public void recordConsent() { log("adGoldProfile"); }
    public void refresh() { log("gameReward"); }
    public void recordRate() { log("settingRate"); }
    public void recordRecommend() { log("settingRecommend"); }
    public void recordShare() { log("settingShare"); }
    public void recordTalk() { log("settingTalk"); }
    public void start() { log("start"); }
    public void stop() { log("stop"); }
    public void record(int characterId) { log("character" + characterId); }
    public void markShown() { log("fullAdShown"); }
}
