/*
 * Maps rows of the SQLite table named package to objects. Each row is keyed by package name and
 * has a free-text content field plus integer type and level. The table's helpers are instance
 * methods that take the database. Rows are read through a Cursor constructor that copies the
 * columns by name. The helpers insert a bare package name, test for or delete a row by name, and
 * list every name.
 */
package app.monitor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.audio.SqliteUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class PackageRule implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * These values are meant for the type column, which no method here writes.
	 */
	public static final int TYPE_SYSTEM = 0;
	public static final int TYPE_USER = 1;	
	public static final String TABLE_NAME = "package";
	public static final String CREATE_TABLE_SQL = 
		"CREATE TABLE [package] (" +
			"[packageName] TEXT PRIMARY KEY, " +
			"[content] TEXT, " +
			"[type] INTEGER, " +
			"[level] INTEGER" +
		")";
	public static final String[] COLUMNS = 
		new String[] { "packageName", "content", "type", "level" };	
	
	private String packageName;
	private String content;
	
	private int type;
	private int level;
	
	public PackageRule() {}
	
	public PackageRule(String packageName) {
		this.packageName = packageName;
	}
	
	public PackageRule(Cursor cursor) {
		setPackageName(SqliteUtil.getStringColumn(cursor, "packageName"));
		setContent(SqliteUtil.getStringColumn(cursor, "content"));
		setType(SqliteUtil.getIntColumn(cursor, "type"));
		setLevel(SqliteUtil.getIntColumn(cursor, "level"));
	}
	
	private ArrayList<PackageRule> readAll(Cursor cursor) {
		ArrayList<PackageRule> out = new ArrayList<PackageRule>();
		while(cursor.moveToNext())
			out.add(new PackageRule(cursor));
		return out;
	}
	
	/**
	 * delete returns the number of rows removed, so the result is false when the package had no
	 * row.
	 */
	public boolean deleteByPackage(SQLiteDatabase db, String packageName) {
		int code = db.delete(
			PackageRule.TABLE_NAME, "packageName = ?", new String[] { packageName } 
		);
		return code > 0 ? true : false;
	}
	
	public String getContent() {
		return content;
	}
	
	public int getLevel() {
		return level;
	}
	
	/**
	 * Selects every column but keeps only packageName, in the order the table returns its rows.
	 */
	public ArrayList<String> findAllPackageNames(SQLiteDatabase db) {
		Cursor cursor = db.query(
			PackageRule.TABLE_NAME, PackageRule.COLUMNS, 
			null, null, null, null, null
		);
		ArrayList<String> out = new ArrayList<String>();
		while(cursor.moveToNext()) {
			String packageName = cursor.getString(cursor.getColumnIndex("packageName"));
			out.add(packageName);
		}
		cursor.close();
		return out;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public int getType() {
		return type;
	}
	
	/**
	 * Writes only the key, so content, type and level stay NULL. insert returns -1 on failure, and
	 * a second insert of the same package name breaks the primary key, so that case yields false.
	 */
	public boolean insertPackage(SQLiteDatabase db, String packageName) {
		ContentValues values = new ContentValues();
		values.put("packageName", packageName);
		return db.insert(PackageRule.TABLE_NAME, null, values) != -1;
	}
	
	/**
	 * The count is always 0 or 1 because packageName is the primary key.
	 */
	public boolean existsByPackage(SQLiteDatabase db, String packageName) {
		Cursor cursor = db.query(
			PackageRule.TABLE_NAME, PackageRule.COLUMNS, "packageName = ?", new String[] { packageName }, 
			null, null, null
		);
		boolean out = cursor.getCount() > 0;
		cursor.close();
		return out;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
}
