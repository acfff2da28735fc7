/*
 * Keeps a Context and its ContentResolver and offers readColumn, which returns the string of the
 * first listed column present in a cursor's current row, or "" when none is present.
 */
package app.contacts.lookup;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;

public class CursorColumnReader implements Serializable{

	public Context context;
	public ContentResolver resolver;
	
	public CursorColumnReader(Context context) {
		this.context = context;
		this.resolver = context.getContentResolver();
	}
	
	public String readColumn(String[] columns, Cursor c){
		String value;
		int index;
		for(int i = 0; i < columns.length; i++){
			index = c.getColumnIndex(columns[i]);
			if(index >= 0){
				value = c.getString(index);
				return value;
			}
		}
		return "";
	}
}
