/*
 * Turns a JSON object text into ContentValues with one entry per key, keeping number, boolean and
 * null types and storing anything else as its string form.
 */
package app.ads.support;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** One word row given as JSON text ({"word": "...", "syllStart": "...", ...}) as ContentValues. */
public class WordJsonParser {
    private final String json;

    private WordJsonParser(String json) {
        this.json = json;
    }

    public static WordJsonParser parse(String json) {
        return new WordJsonParser(json);
    }

    public ContentValues toContentValues() throws JSONException {
        // Nothing is parsed until this call; new JSONObject throws JSONException when the text is
        // not a JSON object.
        return toValues(new JSONObject(json));
    }

    static ContentValues toValues(JSONObject json) {
        ContentValues cv = new ContentValues();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object v = json.opt(key);
            // JSON null becomes a NULL value; nested objects and arrays fall to the last branch
            // and are stored as their JSON text.
            if (v == null || v == JSONObject.NULL) cv.putNull(key);
            else if (v instanceof Integer) cv.put(key, (Integer) v);
            else if (v instanceof Long) cv.put(key, (Long) v);
            else if (v instanceof Double) cv.put(key, (Double) v);
            else if (v instanceof Boolean) cv.put(key, (Boolean) v);
            else cv.put(key, v.toString());
        }
        return cv;
    }
}
