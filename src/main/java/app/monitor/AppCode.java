/*
 * Maps one row of the SQLite appcode table, keyed by package name, to an object and keeps the
 * table's read and write helpers as instance methods, so callers reach the database through any
 * instance, even an empty one. Rows are read through the Cursor constructor, which copies each
 * column by name. Every finder drains its cursor through readAll and then closes it. The state
 * column orders its levels by number, so a range query can select one level together with every
 * higher one.
 */
package app.monitor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.audio.SqliteUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class AppCode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These values are meant for the type column, but insertAll below never writes that column.
	 */
	public static final int TYPE_SYSTEM = 0;
	public static final int TYPE_USER = 1;
	
	/**
	 * The state levels are spaced and ordered so findByStateAtLeast can select a level and all
	 * higher ones: a limit of 10 returns blocked and alert rows.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_BLOCKED = 10;
	public static final int STATE_ALERT = 20;
	
	public static final String TABLE_NAME = "appcode";
	public static final String CREATE_TABLE_SQL = 
		"CREATE TABLE [appcode] (" +
			"[packageName] TEXT PRIMARY KEY, " +
			"[typeInstall] INTEGER, " +
			" [type] INTEGER, " +
			" [state] INTEGER" +
		")";
	public static final String[] COLUMNS = new String[] { "packageName", "typeInstall", "type", "state" };

	
	private String packageName;
	
	private int state;
	private int type;
	private int typeInstall;
	
	public AppCode() {}
	
	public AppCode(String packageName, int typeInstall) {
		this.packageName = packageName;
		this.typeInstall = typeInstall;
	}
	
	public AppCode(Cursor cursor) {
		setPackageName(SqliteUtil.getStringColumn(cursor, "packageName"));
		setTypeInstall(SqliteUtil.getIntColumn(cursor, "typeInstall"));		
		setType(SqliteUtil.getIntColumn(cursor, "type"));
		setState(SqliteUtil.getIntColumn(cursor, "state"));
	}
	
	/**
	 * Reads from the cursor's current position to its end. The caller still owns the cursor and
	 * must close it.
	 */
	private ArrayList<AppCode> readAll(Cursor cursor) {
		ArrayList<AppCode> out = new ArrayList<AppCode>();
		while(cursor.moveToNext())
			out.add(new AppCode(cursor));
		return out;
	}	
	
	/**
	 * True when the appcode table is in the database.
	 */
	public boolean tableExists(SQLiteDatabase db) {
		// Counts matching entries in sqlite_master, SQLite's own schema table, so the check works
		// before the appcode table has been created.
		return DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' AND name = ?", new String[] { "appcode" }) > 0;
	}
	
	/**
	 * Writes only packageName and typeInstall, so type and state stay NULL because the schema
	 * gives them no default. The batch result comes from SqliteUtil.insertRows.
	 */
	public boolean insertAll(SQLiteDatabase db, ArrayList<AppCode> appcodes) {
		ArrayList<ContentValues> values = new ArrayList<ContentValues>();
		for(int i = 0; i < appcodes.size(); i++) {
			ContentValues cv = new ContentValues();
			cv.put("packageName", appcodes.get(i).getPackageName());
			cv.put("typeInstall", appcodes.get(i).getTypeInstall());
			values.add(cv);
		}
		return SqliteUtil.insertRows(db, "appcode", values);
	}
	
	public boolean deleteByPackage(SQLiteDatabase db, String packageName) {
		// Appending an empty string turns a null package name into the text "null", so the query
		// never binds a null argument.
		return SqliteUtil.deleteRows(db, "appcode", "packageName = ?", new String[] { packageName + "" });
	}
	
	public AppCode findByPackage(SQLiteDatabase db, String packageName) {
		Cursor cursor = db.query(AppCode.TABLE_NAME, AppCode.COLUMNS, "packageName = ?", 
			new String[] { packageName + "" }, null, null, null);
		// The primary key allows at most one match, so the method returns the first element, or
		// null when the package has no row.
		ArrayList<AppCode> out = readAll(cursor);
		cursor.close();
		if(out.size() > 0)
			return out.get(0);
		return null;
	}
	
	public ArrayList<AppCode> findAll(SQLiteDatabase db) {
		Cursor cursor = db.query(AppCode.TABLE_NAME, AppCode.COLUMNS, null, null, null, null, null);
		ArrayList<AppCode> out = readAll(cursor);
		cursor.close();
		return out;
	}
	
	/**
	 * Fetches every column of every row only to read the cursor's row count.
	 */
	public int count(SQLiteDatabase db) {
		int out = 0;
		Cursor cursor = db.query(AppCode.TABLE_NAME, AppCode.COLUMNS, null, null, null, null, null);
		out = cursor.getCount();
		cursor.close();
		return out;
	}
	
	// get
	public String getPackageName() {
		return packageName;
	}
	
	public int getState() {
		return this.state;
	}
	/**
	 * The limit is bound as text, but the INTEGER affinity of the state column makes SQLite
	 * compare numbers, so state 20 passes a limit of 10.
	 */
	public ArrayList<AppCode> findByStateAtLeast(SQLiteDatabase db, int state) {
		Cursor cursor = db.query(AppCode.TABLE_NAME, AppCode.COLUMNS, "state >= ?",
				new String[] { state + "" }, null, null, null);
		ArrayList<AppCode> out = readAll(cursor);
		cursor.close();
		return out;
	}
	
	public int getType() {
		return type;
	}
	
	public int getTypeInstall() {
		return typeInstall;
	}
	
	/**
	 * Filters on the typeInstall column, not on type, and returns only the package names.
	 */
	public ArrayList<String> findPackageNamesByType(SQLiteDatabase db, int type) {
		Cursor cursor = db.query(AppCode.TABLE_NAME, AppCode.COLUMNS, "typeInstall = ?",
			new String[] { type + ""}, null, null, null);
		ArrayList<String> out = new ArrayList<String>();
		while(cursor.moveToNext())
			out.add(SqliteUtil.getStringColumn(cursor, "packageName"));
		cursor.close();
		return out;
	}
	
	/**
	 * Uses the same typeInstall filter as findPackageNamesByType but returns the row count instead
	 * of the names.
	 */
	public int countByType(SQLiteDatabase db, int type) {		
		int out = 0;		
		Cursor cursor = db.query(AppCode.TABLE_NAME, AppCode.COLUMNS, "typeInstall = ?", 
			new String[] { type + ""}, null, null, null);
		out = cursor.getCount();		
		cursor.close();		
		return out;
	}
	
	
	// set
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setState(int state) {
		this.state = state;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setTypeInstall(int typeInstall) {
		this.typeInstall = typeInstall;
	}
	
	// update
	
	public boolean updateState(SQLiteDatabase db, String packageName, int state) {
		String where = "packageName = ?";
		String[] whereAgrs = { String.valueOf(packageName) };
		ContentValues values = new ContentValues();
		values.put("state", state);
		return SqliteUtil.updateRows(db, AppCode.TABLE_NAME, values, where, whereAgrs);
	}
	
}
