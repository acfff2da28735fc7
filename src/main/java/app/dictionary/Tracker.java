/*
 * Tracker keeps one shared instance that posts JSON bodies through RemoteClient: sendComplaint to
 * "/complaints" and track to "/events", both tagged with the user number ShareHelper has stored, 0
 * until its first successful save. Replies are handed to the optional callback.
 */
package app.dictionary;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.data.model.ComplaintDao;
import app.feature.remote.RemoteClient;

/** Sends complaints and tracking events to the community server. */
public class Tracker {
    private static Tracker instance;

    public static class Callbacks {
        public interface ComplaintCallback {
            void onResult(boolean result, int count, ArrayList<ComplaintDao.Complaint> items);
        }

        public interface TrackCallback {
            void onResult(boolean result);
        }
    }

    private Context context;

    private Tracker(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Like ShareHelper, each call rebinds the instance to the caller's application context.
     */
    public static Tracker get(Context context) {
        if (instance == null) instance = new Tracker(context);
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Files the complaint under this user's number; the reply lists all of the user's complaints. */
    public void sendComplaint(String text1, String text2, final Callbacks.ComplaintCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("user", ShareHelper.get(context).getUserNumber());
            body.put("text1", text1);
            // A null text2 leaves the key out of the body rather than sending JSON null.
            if (text2 != null) body.put("text2", text2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteClient.call(context, "/complaints", body, new RemoteClient.Reply() {
            @Override
            public void onReply(JSONObject result) {
                ArrayList<ComplaintDao.Complaint> items = new ArrayList<>();
                // A null reply or one with no "complaints" array reports false with count 0 and an
                // empty list; otherwise true, even for an empty array.
                JSONArray list = result == null ? null : result.optJSONArray("complaints");
                for (int i = 0; list != null && i < list.length(); i++) {
                    items.add(ComplaintDao.Complaint.fromJson(list.optJSONObject(i)));
                }
                if (callback != null) callback.onResult(list != null, items.size(), items);
            }
        });
    }

    public void track(String event, String value, final Callbacks.TrackCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("user", ShareHelper.get(context).getUserNumber());
            body.put("event", event);
            // With the org.json put, a null value removes the key, so the event is sent without
            // "value".
            body.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteClient.call(context, "/events", body, new RemoteClient.Reply() {
            @Override
            public void onReply(JSONObject result) {
                // Any non-null reply counts as success; its content is not read.
                if (callback != null) callback.onResult(result != null);
            }
        });
    }
}
