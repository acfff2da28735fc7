/*
 * Converts between ContentValues rows and JSON arrays of objects, each array keyed by its table
 * name. putTable writes one table into an object, toTableMap reads every top-level key back as a
 * table, and toRows turns one array into rows for toTableMap and for JsonListConverter.
 */
package app.audio;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Tables of rows as one JSON object: {"table": [{"column": value, ...}, ...], ...}.
 */
public class JsonTableConverter {

	/**
	 * Adds the table's rows under its name; a null object starts a new one.
	 */
	public static JSONObject putTable(JSONObject json, String table, ArrayList<ContentValues> rows) throws JSONException {
		if (json == null) {
			json = new JSONObject();
		}
		JSONArray array = new JSONArray();
		for (ContentValues row : rows) {
			JSONObject item = new JSONObject();
			for (String key : row.keySet()) {
				Object value = row.get(key);
				// Null columns are written as JSONObject.NULL so the key stays in the object,
				// because org.json's put with a plain null removes the key instead.
				item.put(key, value == null ? JSONObject.NULL : value);
			}
			array.put(item);
		}
		// A table already stored under the same name is replaced, not merged.
		json.put(table, array);
		return json;
	}

	public static HashMap<String, ArrayList<ContentValues>> toTableMap(JSONObject json) throws JSONException {
		HashMap<String, ArrayList<ContentValues>> tables = new HashMap<String, ArrayList<ContentValues>>();
		Iterator<String> names = json.keys();
		while (names.hasNext()) {
			String name = names.next();
			// Throws JSONException as soon as any top-level value is not an array.
			tables.put(name, toRows(json.getJSONArray(name)));
		}
		return tables;
	}

	public static ArrayList<ContentValues> toRows(JSONArray array) throws JSONException {
		ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			ContentValues row = new ContentValues();
			Iterator<String> keys = item.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = item.get(key);
				// The NULL marker written by putTable goes back to putNull, so the column is still
				// present in the row.
				if (value == JSONObject.NULL) {
					row.putNull(key);
				} else if (value instanceof Integer) {
					row.put(key, (Integer) value);
				} else if (value instanceof Long) {
					row.put(key, (Long) value);
				} else if (value instanceof Number) {
					row.put(key, ((Number) value).doubleValue());
				} else if (value instanceof Boolean) {
					row.put(key, (Boolean) value);
				} else {
					// Strings fall through to here, and so do nested objects or arrays, which are
					// kept as their JSON text.
					row.put(key, value.toString());
				}
			}
			rows.add(row);
		}
		return rows;
	}
}
