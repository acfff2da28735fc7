/*
 * ShareHelper keeps one shared instance that sends the stored user number to "/users" and stores
 * the number the reply gives back under "user" in RemoteClient.PREFS, which Tracker reads when it
 * files complaints and events.
 */
package app.dictionary;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.feature.remote.RemoteClient;

/**
 * Shares this user with the community server: save() registers the user there (once) and hands
 * back the user number that complaints are filed under.
 */
public class ShareHelper {
    private static ShareHelper instance;

    public interface Listener {
        void onSaved(int number);
    }

    public static class Callbacks {
        public interface SaveCallback {
            void onSaved(boolean success, int number);
        }
    }

    private Context context;
    private Listener listener;

    private ShareHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call rebinds the instance to the caller's application context, so prefs() always reads
     * through the latest one.
     */
    public static ShareHelper getInstance(Context context) {
        if (instance == null) instance = new ShareHelper(context);
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static ShareHelper get(Context context) {
        return getInstance(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(RemoteClient.PREFS, Context.MODE_PRIVATE);
    }

    /** The number the server gave this user, 0 before the first save. */
    public int getUserNumber() {
        return prefs().getInt("user", 0);
    }

    public void save(final Callbacks.SaveCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("user", getUserNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteClient.call(context, "/users", body, new RemoteClient.Reply() {
            @Override
            public void onReply(JSONObject result) {
                // A reply counts as success only when it is non-null and its "number" is above 0;
                // a missing or zero number leaves the stored one unchanged.
                boolean success = result != null && result.optInt("number") > 0;
                if (success) {
                    prefs().edit().putInt("user", result.optInt("number")).apply();
                    if (listener != null) listener.onSaved(getUserNumber());
                }
                // The listener hears only successes, but the callback hears every reply, and on
                // failure gets the number stored before, 0 if none.
                if (callback != null) callback.onSaved(success, getUserNumber());
            }
        });
    }
}
