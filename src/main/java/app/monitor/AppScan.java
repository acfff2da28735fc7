/*
 * Stores per-package scan results in the appscan table: the byte total inherited from
 * TrafficRecord plus three result columns for traffic, record and control. As in the other table
 * classes, the query and update helpers are instance methods that take the database, and each
 * reader drains a cursor through readAll before closing it. Several methods choose the result
 * column by a resultType code: 0 for traffic, 1 for record, 2 for control. saveAll and
 * deleteByPackages wrap their writes in a transaction, and on an exception they end it and return
 * false.
 */
package app.monitor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.audio.SqliteUtil;

import java.util.ArrayList;

public class AppScan extends TrafficRecord {
	
	private static final long serialVersionUID = 1L;
	/**
	 * There are two parallel scales for the result columns. insertAll writes 1, the warn value,
	 * into trafficResult.
	 */
	public static final int TRAFFIC_NONE = 0;
	public static final int TRAFFIC_WARN = 1;
	public static final int TRAFFIC_BLOCK = 2;
	public static final int RECORD_NONE = 0;
	public static final int RECORD_WARN = 1;
	public static final int RECORD_BLOCK = 2;
	public static final String TABLE_NAME = "appscan";
	public static final String CREATE_TABLE_SQL = 
			"CREATE TABLE [appscan] (" +
			"[packageName] TEXT PRIMARY KEY, " +
			"[totalByte] INTEGER, " +
			"[trafficResult] INTEGER, " +
			"[recordResult] INTEGER, " +
			"[controlResult] INTEGER" +
	")";
	public static final String[] COLUMNS = new String[] {					
		"packageName", "totalByte", "trafficResult", "recordResult", "controlResult"
	};
	
	private int trafficResult;
	private int recordResult;
	private int controlResult;
	
	public AppScan() {}
	
	private ArrayList<AppScan> readAll(Cursor cursor) {
		ArrayList<AppScan> out = new ArrayList<AppScan>();
		while(cursor.moveToNext())
			out.add(new AppScan(cursor));
		return out;
	}
	
	/**
	 * Reads each column by name. getColumnIndex returns -1 for a column that was not selected, so
	 * the cursor has to include all five columns.
	 */
	public AppScan(Cursor cursor) {
		setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
		setTotalByte(cursor.getLong(cursor.getColumnIndex("totalByte")));
		setTrafficResult(cursor.getInt(cursor.getColumnIndex("trafficResult")));
		setRecordResult(cursor.getInt(cursor.getColumnIndex("recordResult")));
		setControlResult(cursor.getInt(cursor.getColumnIndex("controlResult")));
	}
	
	public int getControlResult() {
		return controlResult;
	}
	
	/**
	 * Returns a list even though the primary key allows at most one row. The list is empty when
	 * the package has no row.
	 */
	public ArrayList<AppScan> findByPackage(SQLiteDatabase db, String packageName) {
		
		Cursor cursor = db.query(
			AppScan.TABLE_NAME, AppScan.COLUMNS, "packageName = ?",
			new String[] { packageName }, null, null, null
		);
		
		ArrayList<AppScan> out = readAll(cursor);
		cursor.close();
		return out;
	}
	
	public ArrayList<String> findAllPackageNames(SQLiteDatabase db) {
		Cursor cursor = db.query(
			AppScan.TABLE_NAME, new String[] { "packageName" }, 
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
	
	// resultType: 0 = traffic, 1 = record, 2 = control
	public ArrayList<String> findPackageNamesByResult(SQLiteDatabase db, int resultType, int result) {
		// Only the codes 0, 1 and 2 select a result column.
		String where = null;
		if(resultType == 0)
			where = "trafficResult = ?";
		if(resultType == 1)
			where = "recordResult = ?";
		if(resultType == 2)
			where = "controlResult = ?";
			
		// The distinct keyword sits inside the column text, so the result column is still named
		// packageName and the loop below can read it by that name.
		Cursor cursor = db.query(
			AppScan.TABLE_NAME, new String[] { "distinct packageName" }, 
			where, new String[] { String.valueOf(result) }, 
			null, null, null
		);
		
		ArrayList<String> out = new ArrayList<String>();
		while(cursor.moveToNext()) {
			String packageName = cursor.getString(cursor.getColumnIndex("packageName"));
			out.add(packageName);
		}
		cursor.close();
		return out;
	}
	

	
	
	public int getRecordResult() {
		return recordResult;
	}
	
	public int getTrafficResult() {
		return trafficResult;
	}
	
	public ArrayList<AppScan> findAll(SQLiteDatabase db) {
		Cursor cursor = db.query(AppScan.TABLE_NAME, AppScan.COLUMNS, null, null, null, null, null);
		ArrayList<AppScan> out = readAll(cursor);
		cursor.close();
		return out;
	}
	
	/**
	 * Inserts one row per object with all five columns. insert reports a failed row, such as a
	 * duplicate package name, by returning -1 instead of throwing, so that row is skipped and the
	 * method still returns true.
	 */
	public boolean saveAll(SQLiteDatabase db, ArrayList<AppScan> appscans) {
		try {
			db.beginTransaction();
			for(int i = 0; i < appscans.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("packageName", appscans.get(i).getPackageName());
				values.put("totalByte", appscans.get(i).getTotalByte());
				values.put("trafficResult", appscans.get(i).getTrafficResult());
				values.put("recordResult", appscans.get(i).getRecordResult());
				values.put("controlResult", appscans.get(i).getControlResult());
				db.insert(AppScan.TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} catch(Exception e) {
			e.printStackTrace();
			// Ending the transaction without setTransactionSuccessful rolls back every insert made
			// so far.
			db.endTransaction();
			return false;
		}
		db.endTransaction();
		return true;
	}
	
	public boolean deleteByPackage(SQLiteDatabase db, String packageName) {
		String where = "packageName = ?";		
		String[] whereArgs = { String.valueOf(packageName)};		
		return SqliteUtil.deleteRows(db, AppScan.TABLE_NAME, where, whereArgs);
	}
	
	/**
	 * Builds one placeholder per object and binds the package names in the same order. Three
	 * objects, for example, give "packageName in (?, ?, ?)".
	 */
	public boolean deleteByPackages(SQLiteDatabase db, ArrayList<AppScan> appRules) {
		String sWhere = "";
		String[] sWhereArgs = new String[appRules.size()];
		for(int i = 0; i < appRules.size(); i++) {
			sWhere += i == 0 ? "?" : ", ?";		
			sWhereArgs[i] = appRules.get(i).getPackageName();
		}
		String where = "packageName in (" + sWhere + ")";
		try {
			db.beginTransaction();
			db.delete(AppScan.TABLE_NAME, where, sWhereArgs);
			db.setTransactionSuccessful();
		} catch(Exception e) {
			e.printStackTrace();
			db.endTransaction();
			return false;
		}
		db.endTransaction();
		return true;
	}
	
	public boolean tableExists(SQLiteDatabase db) {
		return DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' AND name = ?", new String[] { AppScan.TABLE_NAME }) > 0;
	}
	
	/**
	 * Copies the name and byte total from each TrafficRecord and sets trafficResult to 1. The
	 * record and control results are not written here.
	 */
	public boolean insertAll(SQLiteDatabase db, ArrayList<TrafficRecord> records) {
		ArrayList<ContentValues> out = new ArrayList<ContentValues>();
		for(int i = 0; i < records.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("packageName", records.get(i).getPackageName());
			values.put("totalByte", records.get(i).getTotalByte());
			values.put("trafficResult", 1);
			out.add(values);
		}
		return SqliteUtil.insertRows(db, AppScan.TABLE_NAME, out);
	}
	
	public void setControlResult(int controlResult) {
		this.controlResult = controlResult;
	}
	
	public void setRecordResult(int recordResult) {
		this.recordResult  = recordResult;
	}
	
	public void setTrafficResult(int trafficResult) {
		this.trafficResult = trafficResult;
	}
	
	/**
	 * Writes only the column that resultType names. Returns true when at least one row changed,
	 * and false when the package has no row.
	 */
	public boolean updateResultByPackage(SQLiteDatabase db, String packageName, int resultType, int result) {		
		ContentValues values = new ContentValues();
		if(resultType == 0)
			values.put("trafficResult", result);
		if(resultType == 1)
			values.put("recordResult", result);
		if(resultType == 2)
			values.put("controlResult", result);
		String where = "packageName = ?";
		String[] whereArgs = new String[] { packageName };
		int code = db.update(AppScan.TABLE_NAME, values, where, whereArgs);
		return code > 0 ? true : false;
	}
	
	/**
	 * Chooses the column the same way as updateResultByPackage, but with no where clause it sets
	 * the value on every row of the table.
	 */
	public boolean updateResult(SQLiteDatabase db, int resultType, int result) {		
		ContentValues values = new ContentValues();
		if(resultType == 0)
			values.put("trafficResult", result);
		if(resultType == 1)
			values.put("recordResult", result);
		if(resultType == 2)
			values.put("controlResult", result);
		int code = db.update(AppScan.TABLE_NAME, values, null, null);
		return code > 0 ? true : false;
	}
	
	/**
	 * Replaces both the byte total and the traffic result in a single update of the package's row.
	 */
	public boolean updateTraffic(SQLiteDatabase db, String packageName, long totalByte, int trafficResult) {
		ContentValues values = new ContentValues();
		values.put("totalByte", totalByte);
		values.put("trafficResult", trafficResult);
		int code = db.update(
			AppScan.TABLE_NAME, values, "packageName = ?", 
			new String[] { packageName }
		);
		return code > 0 ? true : false;
	}

}
