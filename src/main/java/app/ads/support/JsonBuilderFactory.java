/*
 * Accumulates key-value pairs into one JSONObject through chained put calls, then hands it out as
 * text or as the object itself. Each newBuilder call returns a fresh builder, though the factory
 * instance behind it is created once and kept. Every put catches its exception and prints it, so a
 * failed put does not stop the chain.
 */
package app.ads.support;

import android.content.ContentValues;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.model.BaseModel;

/**
 * JSON문자열을 json key-value 형식으로 빌드해주는 클래스
 * JsonBuilderFactory.newBuilder().putString("key","value").toJsonString();
 */
public class JsonBuilderFactory {

	private static JsonBuilderFactory instance;

	private JsonBuilderFactory() {

	}

	private JsonBuilder createBuilder() {
		return new JsonBuilder();
	}

	public static JsonBuilder newBuilder() {
		if (instance == null) {
			instance = new JsonBuilderFactory();
		}
		return instance.createBuilder();
	}

	public class JsonBuilder {
		private JSONObject json;

		private JsonBuilder() {
			json = new JSONObject();
		}

		public JsonBuilder putContentValues(final String key, final ArrayList<ContentValues> values) {
			try {
				// A null or empty list adds no key at all, rather than an empty array.
				if (values != null && values.size() > 0) {
					JSONArray array = new JSONArray();
					for (int i = 0; i < values.size(); ++i) {
						array.put(i, ContentValuesConverter.fromContentValues(values.get(i)).toJson());
					}
					json.put(key, array);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return this;
		}

		public JsonBuilder putString(final String key, final String value) {
			try {
				json.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return this;
		}

		/**
		 * Each call builds a new single-entry object, so calling it twice with the same parentKey
		 * replaces the first child instead of merging the two.
		 */
		public JsonBuilder putChild(final String parentKey, final String key, final String value) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(key, value);
				json.put(parentKey, jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return this;
		}

		/**
		 * Catches any Exception, so a null models list or a failing toContentValues is printed and
		 * the whole key is skipped, because putContentValues is never reached.
		 */
		public JsonBuilder putModels(final String key, final ArrayList<? extends BaseModel> models) {
			try {
				ArrayList<ContentValues> cv = new ArrayList<ContentValues>();
				for (int i = 0; i < models.size(); ++i) {
					cv.add(models.get(i).toContentValues());
				}
				putContentValues(key, cv);
			} catch (Exception ae) {
				ae.printStackTrace();
			}
			return this;
		}

		public String toJsonString() {
			return json.toString();
		}
		
		public JSONObject getJson(){
			return json;
		}

	}
}
