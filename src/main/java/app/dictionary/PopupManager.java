package app.dictionary;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.data.model.QaDao;
import app.feature.remote.RemoteClient;

/**
 * The questions and answers of the complaints screen: the app's own notices, then those the
 * community server serves. The server's list is loaded when the manager is asked for while it has none.
 */
public class PopupManager {
    private static PopupManager instance;

    public static class Callbacks {
        public interface Listener {
            void onUpdate(int count, ArrayList<QaDao.QaItem> items);
        }
    }

    private final Context context;
    private boolean loading;
    private final LinkedHashMap<String, QaDao.QaItem> notices = new LinkedHashMap<>();
    private final ArrayList<QaDao.QaItem> served = new ArrayList<>();
    private final ArrayList<Callbacks.Listener> listeners = new ArrayList<>();

    private PopupManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PopupManager get(Context context) {
        // One manager per application.
        if (instance == null || instance.context != context.getApplicationContext()) instance = new PopupManager(context);
        if (instance.served.isEmpty() && !instance.loading) instance.load();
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

    /** A notice with the same group and number replaces the earlier one. */
    public void addNotice(int group, int number, String title, String question, String answer) {
        notices.put(group + "/" + number, new QaDao.QaItem(title, question, answer));
        notifyListeners();
    }

    public ArrayList<QaDao.QaItem> getItems() {
        ArrayList<QaDao.QaItem> items = new ArrayList<>(notices.values());
        items.addAll(served);
        return items;
    }

    private void load() {
        loading = true;
        RemoteClient.call(context, "/qa", null, new RemoteClient.Reply() {
            @Override
            public void onReply(JSONObject result) {
                loading = false;
                JSONArray list = result == null ? null : result.optJSONArray("items");
                if (list == null) return;
                served.clear();
                for (int i = 0; i < list.length(); i++) {
                    served.add(QaDao.QaItem.fromJson(list.optJSONObject(i)));
                }
                notifyListeners();
            }
        });
    }

    private void notifyListeners() {
        ArrayList<QaDao.QaItem> items = getItems();
        for (Callbacks.Listener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(items.size(), items);
        }
    }
}
