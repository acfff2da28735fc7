package app.base.util.support;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON object from bytes, with lookups of its top-level lists and objects.
 */
public class JsonParser {

	public static Document parse(byte[] data, String charset) throws JSONException {
		return new Document(new JSONObject(new String(data, Charset.forName(charset))));
	}

	public static class Document {
		private final JSONObject root;

		Document(JSONObject root) {
			this.root = root;
		}

		public String dump() {
			try {
				return root.toString(2);
			} catch (JSONException e) {
				return root.toString();
			}
		}

		/**
		 * The objects of the array under this key; empty when there is none.
		 */
		public List<JSONObject> getList(String key) {
			List<JSONObject> list = new ArrayList<JSONObject>();
			JSONArray array = root.optJSONArray(key);
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				if (item != null) {
					list.add(item);
				}
			}
			return list;
		}

		/**
		 * The object under this key; an empty object when there is none.
		 */
		public JSONObject getObject(String key) {
			JSONObject object = root.optJSONObject(key);
			return object != null ? object : new JSONObject();
		}
	}
}
