/*
 * Downloads the next batch of dictionary words over HTTP and stores it. with() builds a Loader
 * around a context. load() claims the process-wide RuntimeState flag, then works on a worker
 * thread: it reads the saved last id, asks the server for the words after it, and passes the body
 * to store(). store() inserts the words into DWordDicEty in one transaction, adds each one to
 * DWordJudgeEty through judge(), and advances the saved id. The flag is released in a finally
 * block, and the outcome is posted to the listener on the main thread.
 */
package app.content.dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elvoro.contactold.free.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import app.ads.support.DeviceInfo;
import app.core.util.support.RuntimeState;
import app.data.AppDatabase;

/**
 * Fetches the words the dictionary server added since the last load and stores them in the word
 * list (DWordDicEty) and among the judged words the game plays from (DWordJudgeEty). The server's address is the "dictionary_url" setting (default
 * R.string.dictionary_url); it answers GET url?after=lastId&count=n with
 * {"words": [{"id", "word", "syllStart", "syllEnd", "dic0User1Bad9", "regTime"}...], "ended": bool}.
 */
public class DictionaryLoader {

    /**
     * Both keys live in the default shared preferences. The saved last id is the highest word id
     * stored so far and starts at 0, so a first load asks for after=0.
     */
    public static final String KEY_URL = "dictionary_url";
    public static final String KEY_LAST_ID = "dictionary_last_id";

    /** errorCode: 0 loaded, a HTTP status, or one of these. */
    public static final int ERROR_NETWORK = -1;
    /**
     * Given when the body is not JSON or a word lacks word, syllStart, syllEnd or id; nothing from
     * that batch is stored.
     */
    public static final int ERROR_DATA = -2;
    public static final int ERROR_BUSY = -3;

    public static Loader with(Context context) {
        // Falls back to the given context when getApplicationContext() returns null.
        return new Loader(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static class Loader {
        public interface OnLoadListener {
            void onLoaded(boolean isEnded, int errorCode);
        }

        private final Context context;
        private final SharedPreferences settings;
        /**
         * Bound to the main looper, so report() delivers the listener call on the main thread
         * whichever thread calls it.
         */
        private final Handler main = new Handler(Looper.getMainLooper());

        private Loader(Context context) {
            this.context = context;
            this.settings = PreferenceManager.getDefaultSharedPreferences(context);
        }

        /**
         * Loads up to count words on a worker thread; the listener hears on the main thread whether
         * the server has no more words, and the error code. One load runs at a time.
         */
        public void load(final int count, final OnLoadListener listener) {
            // begin() checks and sets the busy flag in one synchronized step, so of two loads
            // started together only one gets through and the other hears ERROR_BUSY without any
            // request.
            if (!RuntimeState.getInstance().begin()) {
                report(listener, false, ERROR_BUSY);
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean ended = false;
                    int error;
                    HttpURLConnection connection = null;
                    try {
                        long lastId = settings.getLong(KEY_LAST_ID, 0);
                        // With a saved last id of 120 and a count of 50, the address gets
                        // ?after=120&count=50 appended. The address comes from the setting, or
                        // from the resource string when the setting is unset.
                        String url = settings.getString(KEY_URL, context.getString(R.string.dictionary_url))
                                + "?after=" + lastId + "&count=" + count;
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(20 * 1000);
                        connection.setReadTimeout(25 * 1000);
                        // getResponseCode() connects and waits for the status; a timeout or a
                        // failed connection throws IOException, which ends as ERROR_NETWORK.
                        int status = connection.getResponseCode();
                        if (status != HttpURLConnection.HTTP_OK) {
                            // A status other than 200, such as 404, is passed on as the error
                            // code, and the saved last id stays where it was.
                            error = status;
                        } else {
                            error = store(read(connection.getInputStream()), lastId);
                            // Only a successful store whose answer said the server has no more
                            // words reports ended.
                            ended = error == 0 && lastEnded;
                        }
                    } catch (java.io.IOException e) {
                        error = ERROR_NETWORK;
                    } finally {
                        if (connection != null) connection.disconnect();
                        // Released in finally, so a load that fails or throws does not leave the
                        // flag set and block every later load. It is released before report(), so
                        // a listener may start the next load at once.
                        RuntimeState.getInstance().end();
                    }
                    report(listener, ended, error);
                }
            }).start();
        }

        /**
         * Written by store() and read right after it on the same worker thread; it carries the
         * server's ended flag back to load().
         */
        private boolean lastEnded;

        /**
         * Returns 0 or ERROR_DATA. Every word is parsed before anything is written, so one bad
         * entry drops the whole batch and the next load asks for the same range again.
         */
        private int store(String body, long lastId) {
            try {
                JSONObject answer = new JSONObject(body);
                JSONArray words = answer.getJSONArray("words");
                ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
                for (int i = 0; i < words.length(); i++) {
                    JSONObject word = words.getJSONObject(i);
                    ContentValues row = new ContentValues();
                    row.put("word", word.getString("word"));
                    row.put("syllStart", word.getString("syllStart"));
                    row.put("syllEnd", word.getString("syllEnd"));
                    // A missing class counts as 0 and a missing regTime as an empty string; the
                    // other fields are required.
                    row.put("dic0User1Bad9", word.optInt("dic0User1Bad9", 0));
                    row.put("regTime", word.optString("regTime", ""));
                    rows.add(row);
                    // The saved id becomes the largest id seen, not the last one: ids 121, 130 and
                    // 125 leave 130, and the next request asks for after=130.
                    lastId = Math.max(lastId, word.getLong("id"));
                }
                AppDatabase.WordDictionaryDao dao = AppDatabase.getDatabase(context).getWordDictionaryDao();
                // The table is created only if it is not there yet. The rows carry no id, so the
                // table numbers them itself.
                dao.createTable();
                dao.insertAll(rows);
                SQLiteDatabase db = AppDatabase.getDatabase(context).getHelper().getWritableDatabase();
                // Each word goes to the judged words one row at a time, outside insertAll's
                // transaction.
                for (ContentValues row : rows) judge(db, row.getAsString("syllStart"), row.getAsString("word"));
                settings.edit().putLong(KEY_LAST_ID, lastId).apply();
                // When the answer has no ended field, an empty words array counts as the end: 0
                // words gives true, 1 or more gives false.
                lastEnded = answer.optBoolean("ended", words.length() < 1);
                return 0;
            } catch (org.json.JSONException e) {
                return ERROR_DATA;
            }
        }

        /**
         * Adds the word to the judged words the game plays from (DWordJudgeEty: one row a first
         * syllable, its words comma separated in wordCom and counted in many), unless it is there.
         */
        private static void judge(SQLiteDatabase db, String syllable, String word) {
            Cursor c = db.rawQuery("select id, wordCom, many from DWordJudgeEty where syllStart = ?", new String[]{syllable});
            try {
                ContentValues values = new ContentValues();
                // There is no row for this syllable yet, so a new one starts with the word alone
                // and a count of 1.
                if (!c.moveToFirst()) {
                    values.put("regTime", DeviceInfo.now().asText());
                    values.put("syllStart", syllable);
                    values.put("many", 1);
                    values.put("wordCom", word);
                    db.insert("DWordJudgeEty", null, values);
                    return;
                }
                String words = c.isNull(1) ? "" : c.getString(1);
                // The match is exact on the comma-split list: with 사과,사람 stored, 사람 returns here
                // unchanged, while 사슴 goes on.
                if (Arrays.asList(words.split(",")).contains(word)) return;
                // Appending 사슴 to 사과,사람 gives 사과,사람,사슴, and many becomes 3 if it was 2; many is
                // the stored count plus one, not a recount of the list. An empty list gets the
                // word with no leading comma.
                values.put("wordCom", words.length() == 0 ? word : words + "," + word);
                values.put("many", c.getInt(2) + 1);
                db.update("DWordJudgeEty", values, "id = ?", new String[]{String.valueOf(c.getInt(0))});
            } finally {
                c.close();
            }
        }

        /**
         * Reads the whole body into memory in 4 KB steps and decodes it as UTF-8; the stream is
         * closed even when a read fails.
         */
        private static String read(InputStream in) throws java.io.IOException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        }

        private void report(final OnLoadListener listener, final boolean ended, final int error) {
            // With no listener the result is dropped, though the load itself still ran.
            if (listener == null) return;
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoaded(ended, error);
                }
            });
        }
    }
}
