/*
 * Wraps SQLiteDatabase and Cursor calls in helpers that return booleans or default values.
 * clearTable, insertRows, insertRowsGetIds and updateRowsBatch each run inside one transaction,
 * which is committed only when setTransactionSuccessful is reached before endTransaction in the
 * finally block. The column getters look a column up by name and fall back to a neutral value.
 * cursorToMaps and countRows close the cursor they read, while the log helpers leave it open.
 */
package app.audio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class SqliteUtil{
	
	public static boolean deleteRows(SQLiteDatabase db, String table, String where, String[] args){
		return db.delete(table, where, args) > 0;
	}
	
	public static boolean clearTable(SQLiteDatabase db, String table){
		try{
			db.beginTransaction();
			// An exception skips setTransactionSuccessful, so endTransaction rolls the delete back
			// and false is returned.
			db.delete(table, null, null);
			db.setTransactionSuccessful();
			return true;
		}catch(Exception e){
			return false;
		}finally{
			if(db != null){
				db.endTransaction();
			}
		}
	}
	
	public static Cursor queryUri(Context context, Uri uri, String[] projection, String where, String[] args, String orderBy){
		return context.getContentResolver().query(uri, projection, where, args, orderBy);
	}
	
	/**
	 * Reads from the cursor's current position to the end and then closes it. A missing, null or
	 * empty column is left out of the row's map, and a row whose map stays empty is dropped, e.g.
	 * columns {"a","b"} with a="x" and b="" give {a=x}.
	 */
	public static ArrayList<HashMap<String,String>> cursorToMaps(String[] columns, Cursor cursor){
		ArrayList<HashMap<String,String>> records = new ArrayList<HashMap<String,String>>();
		while(cursor.moveToNext()){
			HashMap<String,String> record = new HashMap<String, String>();
			for(int i=0;i<columns.length;i++){
				String name = columns[i];
				String text = getStringColumn(cursor, name);
				if(text != null && text.length() != 0){
					record.put(name, text);
				}
			}
			if(!record.isEmpty()){
				records.add(record);
			}
		}
		cursor.close();
		return records;
	}
	
	/**
	 * A missing column gives null here, 0 from the numeric getters and "" from getStringColumn.
	 */
	public static byte[] getBlobColumn(Cursor cursor, String columnName){
		if(cursor.getColumnIndex(columnName) >= 0){
			return cursor.getBlob(cursor.getColumnIndex(columnName));
		}else{
			return null;
		}
	}
	
	public static double getDoubleColumn(Cursor cursor, String columnName){
		if(cursor.getColumnIndex(columnName) >= 0){
			return cursor.getDouble(cursor.getColumnIndex(columnName));
		}else{
			return 0;
		}
	}
	
	public static String getStringColumn(Cursor cursor, String columnName){
		if(cursor.getColumnIndex(columnName) >= 0){
			return cursor.getString(cursor.getColumnIndex(columnName));
		}else{
			return "";
		}
	}
	
	public static int getIntColumn(Cursor cursor, String columnName){
		if(cursor.getColumnIndex(columnName) >= 0){
			return cursor.getInt(cursor.getColumnIndex(columnName));
		}else{
			return 0;
		}
	}
	
	public static long getLongColumn(Cursor cursor, String columnName){
		if(cursor.getColumnIndex(columnName) >= 0){
			return cursor.getLong(cursor.getColumnIndex(columnName));
		}else{
			return 0;
		}
	}
	
	/**
	 * Returns the name as the cursor spells it, or "" when getColumnIndex finds no column.
	 */
	public static String getColumnNameFor(Cursor cursor, String nameLike){
		int index = cursor.getColumnIndex(nameLike);
		return index >= 0 ? cursor.getColumnName(index) : "";
	}
	
	public static boolean insertRow(SQLiteDatabase db, String table, ContentValues values){
		return db.insert(table, null, values) != -1;
	}
	
	public static boolean insertRows(SQLiteDatabase db, String table, ArrayList<ContentValues> values){
		try{
			db.beginTransaction();
			// insert returns -1 for a row it cannot add rather than throwing, so such rows leave
			// the result true; only an exception rolls back the batch.
			for(int i=0;i<values.size();i++){
				db.insert(table, null, values.get(i));
			}
			db.setTransactionSuccessful();
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			if(db != null){
				db.endTransaction();
			}
		}
	}
	
	public static ArrayList<Long> insertRowsGetIds(SQLiteDatabase db, String table, ArrayList<ContentValues> values){
		ArrayList<Long> ids = new ArrayList<Long>();
		try{
			db.beginTransaction();
			for(int i=0;i<values.size();i++){
				// Ids follow the input order, with -1 for rows insert refused; after an exception
				// the list holds only the ids gathered before it.
				ids.add(db.insert(table, null, values.get(i)));
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db != null){
				db.endTransaction();
			}
		}
		return ids;
	}

	public static long insertRowId(SQLiteDatabase db, String table, ContentValues values){
		return db.insert(table, null, values);
	}
	
	public static void logAllRows(Cursor cursor){
		while(cursor.moveToNext()){
			String record = "";
			// Columns whose getString throws are skipped, and each row is logged at error level
			// under the "DatabaseUtil" tag.
			for(int i=0;i<cursor.getColumnCount();i++){
				try{
					record = record + cursor.getColumnName(i) + ": " + cursor.getString(i) + "\n";
				}catch(Exception e){
					continue;
				}
			}
			Log.e("DatabaseUtil", record);
		}
	}
	
	public static void logRowsLimit(Cursor cursor, int count){
		// moveToNext runs before the k check, so after count rows the cursor has moved one row
		// further; a count of 0 logs nothing.
		for(int k=0;cursor.moveToNext();k++){
			if(k >= count){
				break;
			}
			String record = "";
			for(int i=0;i<cursor.getColumnCount();i++){
				try{
					record = record + cursor.getColumnName(i) + ": " + cursor.getString(i) + "\n";
				}catch(Exception e){
					continue;
				}
			}
			Log.e("DatabaseUtil", record);
		}
	}
	
	public static int countRows(SQLiteDatabase db, String table){
		// count(*) yields one row, so the loop reads rowCount once.
		Cursor cursor = db.query(table, new String[]{"count(*) as rowCount"}, null, null, null, null,null);
		int count = 0;
		while(cursor.moveToNext()){
			count = getIntColumn(cursor, "rowCount");
		}
		cursor.close();
		return count;
	}
	
	public static boolean updateRows(SQLiteDatabase db, String table, ContentValues values, String where, String[] args){
		return db.update(table, values, where, args) > 0;
	}
	
	/** update all or none rows in set */
	public static boolean updateRowsBatch(SQLiteDatabase db, String table, ArrayList<ContentValues> values, ArrayList<String> where, ArrayList<String[]> args){
		// values, where and args are read at the same index, so where, and args when not null,
		// must be at least as long as values.
		try{
			db.beginTransaction();
			for(int i=0;i<values.size();i++){
				if(args == null){
					db.update(table, values.get(i), where.get(i), null);
				}else{
					db.update(table, values.get(i), where.get(i), args.get(i));
				}
			}
			db.setTransactionSuccessful();
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			if(db != null){
				db.endTransaction();
			}
		}
	}
	
}
