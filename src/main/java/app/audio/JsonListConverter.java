/*
 * Writes one named list of rows into a new JSON object and reads such a list back out of JSON
 * text, doing both through JsonTableConverter.
 */
package app.audio;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One table of rows as JSON: {"name": [{"column": value, ...}, ...]}.
 */
public class JsonListConverter {

	/**
	 * Passing null makes putTable start a fresh object, so the result holds only this one table.
	 */
	public static JSONObject toJson(String name, ArrayList<ContentValues> rows) throws JSONException {
		return JsonTableConverter.putTable(null, name, rows);
	}

	/**
	 * Throws JSONException when content is not a JSON object or has no array under name.
	 */
	public static ArrayList<ContentValues> fromJson(String content, String name) throws JSONException {
		return JsonTableConverter.toRows(new JSONObject(content).getJSONArray(name));
	}
}
