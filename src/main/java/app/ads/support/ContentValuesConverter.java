/*
 * Wraps either a ContentValues or a JSONArray, depending on the factory used; toJson reads only
 * the values and toList only the array. Each converter must therefore be used in the direction it
 * was built for, since the other field stays null.
 */
package app.ads.support;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/** ContentValues to JSON objects and back. */
public class ContentValuesConverter {
    private ContentValues values;
    private JSONArray array;

    private ContentValuesConverter() {
    }

    public static ContentValuesConverter fromContentValues(ContentValues values) {
        ContentValuesConverter c = new ContentValuesConverter();
        c.values = values;
        return c;
    }

    public static ContentValuesConverter fromJsonArray(JSONArray array) {
        ContentValuesConverter c = new ContentValuesConverter();
        c.array = array;
        return c;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : values.valueSet()) {
            // A null value is stored as JSONObject.NULL because JSONObject.put with a plain null
            // would drop the key instead of keeping it.
            json.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
        }
        return json;
    }

    /** Each object of the array becomes one ContentValues; numbers and booleans keep their type. */
    public ArrayList<ContentValues> toList() {
        ArrayList<ContentValues> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject gives null for an element that is not an object, so such elements are
            // skipped and the list can be shorter than the array.
            JSONObject json = array.optJSONObject(i);
            if (json != null) list.add(WordJsonParser.toValues(json));
        }
        return list;
    }
}
