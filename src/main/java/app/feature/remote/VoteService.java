package app.feature.remote;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.data.AppDatabase;
import app.db.VoteDaoFactory;

/**
 * The votes of the complaints screen. The community server holds the votes and their counts;
 * they are copied into the local table DVoteEty, which the screen lists. The server's votes are
 * loaded when the service is asked for before they came; a vote sends the new totals.
 */
public class VoteService {
    private static VoteService instance;

    public static class Callbacks {
        public interface Listener {
            void onChanged(boolean result, int count);
        }
    }

    private final Context context;
    private boolean loaded;
    private boolean loading;
    private final ArrayList<Callbacks.Listener> listeners = new ArrayList<>();

    private VoteService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VoteService get(Context context) {
        // One service per application.
        if (instance == null || instance.context != context.getApplicationContext()) instance = new VoteService(context);
        if (!instance.loaded && !instance.loading) instance.load();
        return instance;
    }

    /** Returns the listener, so that its owner can remove it when its screen goes. */
    public Callbacks.Listener addListener(Callbacks.Listener listener) {
        listeners.add(listener);
        return listener;
    }

    public void removeListener(Callbacks.Listener listener) {
        listeners.remove(listener);
    }

    /** vote1 and vote2 are the new totals of the two choices. */
    public void submitVote(String voteNo, int vote1, int vote2, final Callbacks.Listener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("voteNo", voteNo);
            body.put("vote1", vote1);
            body.put("vote2", vote2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteClient.call(context, "/votes/submit", body, new RemoteClient.Reply() {
            @Override
            public void onReply(JSONObject result) {
                JSONObject vote = result == null ? null : result.optJSONObject("vote");
                if (vote != null) store(vote);
                int count = vote == null ? 0 : 1;
                notifyListeners(vote != null, count);
                if (listener != null) listener.onChanged(vote != null, count);
            }
        });
    }

    private void load() {
        loading = true;
        RemoteClient.call(context, "/votes", null, new RemoteClient.Reply() {
            @Override
            public void onReply(JSONObject result) {
                loading = false;
                JSONArray votes = result == null ? null : result.optJSONArray("votes");
                if (votes == null) return;
                loaded = true;
                for (int i = 0; i < votes.length(); i++) store(votes.optJSONObject(i));
                notifyListeners(true, votes.length());
            }
        });
    }

    /** Inserts a vote the table does not hold yet; otherwise replaces its fields. */
    private void store(JSONObject vote) {
        String voteNo = vote.optString("voteNo");
        VoteDaoFactory.VoteDao dao = AppDatabase.get(context).voteDao();
        if (dao.findByVoteNo(voteNo) == null) {
            ContentValues values = new ContentValues();
            values.put("voteNo", voteNo);
            values.put("subject", vote.optString("subject"));
            values.put("desc", vote.optString("desc"));
            values.put("vote1Name", vote.optString("vote1Name"));
            values.put("vote1Count", vote.optInt("vote1Count"));
            values.put("vote2Name", vote.optString("vote2Name"));
            values.put("vote2Count", vote.optInt("vote2Count"));
            values.put("open0close1", vote.optInt("open0close1"));
            AppDatabase.get(context).voteDao().insert(values);
        } else {
            dao.updateVoteFields(voteNo, vote.optString("subject"), vote.optString("vote1Name"), vote.optInt("vote1Count"),
                    vote.optString("vote2Name"), vote.optInt("vote2Count"), vote.optString("desc"), vote.optInt("open0close1"),
                    dao.findByVoteNo(voteNo).getRegTime());
        }
    }

    private void notifyListeners(boolean result, int count) {
        for (Callbacks.Listener listener : new ArrayList<>(listeners)) {
            listener.onChanged(result, count);
        }
    }
}
