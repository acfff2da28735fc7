/*
 * Wraps a JSONObject and walks into it by child names, keeping whichever array, object or string
 * the last select found. fromString parses text and fromObject wraps an existing object. The
 * result methods then read the state that select left behind: toContentValues and toStringList
 * read the array, and toJsonString prefers the string, then the object.
 */
package app.ads.support;

import app.audio.StringUtils;

import android.content.ContentValues;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON문자열을 파싱하는 팩토리클래스
 * JsonParserFactory.fromString(@jsonString@).select("child").toStringList();
 */
public final class JsonParserFactory {
	
	private static JsonParserFactory instance;
	private JsonParserFactory(){
		
	}
	
	private JsonParser createFromString(final String value){
		return new JsonParser(value);
	}
	
	private JsonParser createFromObject(final JSONObject value){
		return new JsonParser(value);
	}
	
	public static JsonParser fromString(final String value){
		if(instance==null){
			instance=new JsonParserFactory();
		}
		return instance.createFromString(value);
	}
	
	public static JsonParser fromObject(final JSONObject value){
		if(instance==null){
			instance=new JsonParserFactory();
		}
		return instance.createFromObject(value);
	}
	
	public class JsonParser{
		private JSONObject json;
		private JSONArray array;
		private String stringValue;
		/**
		 * A parse failure is printed and leaves json null. A later select then throws in every
		 * attempt and clears all three fields.
		 */
		public JsonParser(final String json){
			try {
				this.json=new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		public JsonParser(final JSONObject json){
			try {
				this.json=json;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public ArrayList<ContentValues> toContentValues(){
			if(array!=null){
				return ContentValuesConverter.fromJsonArray(array).toList();
			}
			return null;
		}
		public String toJsonString(){
			if(StringUtils.isValid(stringValue)){
				return stringValue;
			}
			if(json!=null){
				return json.toString();
			}
			return null;
		}
		/**
		 * Returns an empty list, not null, when no array was selected. For example, on
		 * {"tags":[1,"a"]} after select("tags"), the list holds "1" and "a".
		 */
		public ArrayList<String> toStringList(){
			ArrayList<String> strList=new ArrayList<String>();
			if(array!=null){
				for(int i=0;i<array.length();++i){
					try {
						strList.add(array.get(i).toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			return strList;
		}
		// 선택한 자식 값을 배열, 객체, 문자열 순으로 시도해 저장한다
		public JsonParser select(final String childName){
			try {
				// A failed cast falls through to the object attempt. A successful array select
				// keeps json at the parent, so a following select still reads from the parent.
				array=(JSONArray) json.get(childName);
			} catch (Exception e) {
				try {
					json=(JSONObject) json.get(childName);
				} catch (Exception e1) {
					try {
						// A number or boolean value lands here as its text. A missing name fails
						// both this attempt and the next, so the last catch clears all fields.
						stringValue=json.get(childName).toString();
					} catch (Exception e2) {
						try {
							stringValue=json.get(childName)+"";
						} catch (Exception e3) {
							json=null;
							array=null;
							stringValue=null;
						}
						
					}
				}
			}
			return this;
		}
	}
}
