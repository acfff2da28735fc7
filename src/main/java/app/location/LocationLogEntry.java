/*
 * Maps LocationInfo plus a name, content, type, state and registration date onto rows of the
 * SQLite table locationLog. Each query method runs SQLiteDatabase.query and hands the cursor to
 * readList, which builds one entry per row through the Cursor constructor; the query method then
 * closes the cursor. Writes go through SqliteUtil. Rows form groups by their regDate text: update
 * names a whole group, deleteByRegDate drops one, and listAll returns one entry per group. The
 * database methods use only their arguments, not the fields of the instance they are called on.
 */
package app.location;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.audio.SqliteUtil;

import java.util.ArrayList;

public class LocationLogEntry extends LocationInfo {
  private static final long serialVersionUID6 =
    6236536876001015509L;
  public static final String TABLE_NAME = "locationLog";
  public static final String CREATE_TABLE_SQL =
    "CREATE TABLE [locationLog] ( [id] INTEGER PRIMARY KEY, "
      + " [name] TEXT, "
      + " [content] TEXT, " 
      + "[type] INTEGER, "
      + "[state] INTEGER, "
      + "[regDate] TEXT, "
      + "[time] TEXT, " 
      + " [lati] DOUBLE, "
      + "[longi] DOUBLE, "
      + "[accuracy] DOUBLE, "
      + "[provider] TEXT,"
      + "[altitude] DOUBLE , " 
      + "[bearing] DOUBLE , " 
      + "[speed] DOUBLE)";
  /**
   * Projection for full-row reads; the Cursor constructor reads columns by name, so this order
   * does not matter to it.
   */
  public static final String[] COLUMN_NAMES =
          { "id", "name", "content", "type", "state", "regDate", "time", 
            "lati", "longi", "accuracy", "provider", "altitude", 
            "bearing", "speed"
          };

  /**
   * Advances from the cursor's current position, so it expects a fresh cursor; closing is left to
   * the caller.
   */
  private ArrayList<LocationLogEntry> readList(
      final Cursor cursor) {
    final ArrayList<LocationLogEntry> list =
      new ArrayList<LocationLogEntry>();
    while (cursor.moveToNext()) {
      list.add(new LocationLogEntry(cursor));
    }
    return list;
  }

    private String name;
    private String content;
    private int type;
    private int state;
    private String regDate;

	public LocationLogEntry() {}
	
	/**
	 * Reads each column by name through SqliteUtil helpers: id goes into logId, and lati and longi
	 * go into latitude and longitude.
	 */
	public LocationLogEntry(final Cursor cursor) {
	  setLogId(SqliteUtil.getIntColumn(cursor, 
	      "id"));
	  setName(SqliteUtil.getStringColumn(cursor,
	      "name"));
      setContent(SqliteUtil.getStringColumn(cursor,
	      "content"));
      setType(SqliteUtil.getIntColumn(cursor,
    	      "type"));
      setState(SqliteUtil.getIntColumn(cursor,
    	      "state"));
      setTime(SqliteUtil.getStringColumn(cursor,
    	      "time"));
      setLatitude(SqliteUtil.getDoubleColumn(cursor, 
          "lati"));
	  setLongitude(SqliteUtil.getDoubleColumn(cursor, 
	      "longi"));
	  setAccuracy(SqliteUtil.getDoubleColumn(cursor, 
	      "accuracy"));
	  setProvider(SqliteUtil.getStringColumn(cursor,
	      "provider"));
	  setRegDate(SqliteUtil.getStringColumn(cursor,
	      "regDate"));
	  setAltitude(SqliteUtil.getDoubleColumn(cursor,
          "altitude"));
	  setBearing(SqliteUtil.getDoubleColumn(cursor,
	      "bearing"));
	  setSpeed(SqliteUtil.getDoubleColumn(cursor,
	      "speed"));
	  
    }	
	

    public String getName() {
      return name;
    }
    
    public String getRegDate() {
    	return regDate;
    }

	public int getState() {
	  return state;
	}

	/**
	 * Returns at most one entry of the given date: the last one when id is
	 * negative, otherwise the neighbour after (isNext) or before the given id.
	 */
	public ArrayList<LocationLogEntry> queryAdjacent(
      final  SQLiteDatabase database,
      final String regDate,
      final int id,
      final boolean isNext) {
		// String.valueOf turns a null regDate into the text "null", which is then matched
		// literally.
		final String regDate_1 = String.valueOf(regDate);
	    final String[] selectionArgs = new String[] { regDate_1 };
	    String selection;
	    String limitClause;
	    // A negative id asks for the highest id of that date. The id is joined into the SQL text,
	    // while regDate stays a bound argument.
	    if (id < 0) {
	        selection = "regDate = ?";
	        // Passed as orderBy, so the trailing "limit 1" follows ORDER BY and caps the result at
	        // one row. Example: with ids 3, 5 and 9 and id 5, isNext yields 9 and otherwise 3.
	        limitClause = "id desc limit 1";
	    } else if (isNext) {
	        selection = "regDate = ? and id > " + id;
	        limitClause = "id limit 1";
	    } else {
	        selection = "regDate = ? and id < " + id;
	        limitClause = "id desc limit 1";
	    }
	    

	  final Cursor cursor = database.query("locationLog", COLUMN_NAMES,
	      selection, selectionArgs,null, null, limitClause);
	  final ArrayList<LocationLogEntry> list =
	    readList(cursor);
	  cursor.close();
	  return list;
	}

	public int getType() {
      return type;
    }
    
    /**
     * Writes only the fix fields and regDate; SQLite assigns id as the INTEGER PRIMARY KEY. Name
     * and content stay NULL until update, and type and state are not set here.
     */
    public boolean insert(
      final  SQLiteDatabase database,
      final String info_1,
      final String info_2,
      final double latitude,
      final double longitude,
      final double accuracy,
      final double altitude,
      final double bearing,
      final double speed,
      final String createDate) {
    	
	    final ContentValues values = new ContentValues();
	    values.put("time", info_1);
	    values.put("provider", info_2);
	    values.put("lati", Double.valueOf(latitude));
	    values.put("longi", Double.valueOf(longitude));
	    values.put("accuracy", Double.valueOf(accuracy));
	    values.put("altitude", Double.valueOf(altitude));
	    values.put("bearing", Double.valueOf(bearing));
	    values.put("speed", Double.valueOf(speed));
	    values.put("regDate", createDate);
	    	    
		return SqliteUtil.insertRow(database, "locationLog", values);
	}

	public void setContent(final String content) {
      this.content = content;
    }

	public void setName(final String name) {
      this.name = name;
    }

    public void setRegDate(final String regDate) {
    	this.regDate = regDate;
    }
    
    public void setState(final int state) {
      this.state = state;
    }

	public void setType(final int type) {
      this.type = type;
    }

	/**
	 * Sets the same name and content on every row of the date, so listAll's grouped result matches
	 * whichever row SQLite picks for each group.
	 */
	public boolean update(
	      final SQLiteDatabase database,
	      final String regDate,
	      final String name,
	      final String content) {
	    final String regDate_1 = String.valueOf(regDate);
	    final ContentValues values = new ContentValues();
	    values.put("name", name);
	    values.put("content", content);
	    final String whereClause = "regDate = ?";
	    final String[] whereArgs = new String[] { regDate_1 };
	    return SqliteUtil.updateRows(database, "locationLog",
	      values, whereClause, whereArgs);
	  }

		public boolean deleteAll(
	      final SQLiteDatabase database) {
	    // A null clause with no arguments applies no filter, so every row of the table is
	    // targeted.
	    final String whereClause = null;
	    final String[] whereArgs = null;
	    return SqliteUtil.deleteRows(database, "locationLog", whereClause,
	      whereArgs);
	  }
	    
	public boolean deleteByRegDate(
	      final SQLiteDatabase database,
		  final String regDate) {
	    final String whereClause = "regDate = ?";
	    final String regDate_1 =
	        String.valueOf(regDate);	    
	    
	    final String[] whereArgs = new String[] { regDate_1 };
	    return SqliteUtil.deleteRows(database,"locationLog", whereClause,
	      whereArgs);
	  }

    public String getContent() {
      return content;
    }
    
    public ArrayList<LocationLogEntry> listAll(
  	      final  SQLiteDatabase database) {
  	    // Groups by regDate and selects only name, content and regDate, giving one entry per date
  	    // sorted descending by the regDate text.
  	    final Cursor cursor = database.query("locationLog",
			    		new String[] { "name", "content", "regDate"}, null, null,
			    		 "regDate", null, "regDate DESC"); 
  	    
  	    final ArrayList<LocationLogEntry> list =
  	      readList(cursor);
  	    cursor.close();
  	    return list;
  	  }
        
	public  ArrayList<LocationLogEntry> queryByRegDate(
	      final  SQLiteDatabase database,
	      final  String regDate) {
	    final String selection = "regDate = ?";
	    final String regDate_1 = String.valueOf(regDate);
	    final String[] selectionArgs = new String[] { regDate_1 };
	    // No order is given, so the rows come back in whatever order SQLite returns them.
	    final Cursor cursor = database.query("locationLog",
			    		COLUMN_NAMES, selection, selectionArgs,
			    		null, null, null); 
	    
	    	    
	    final ArrayList<LocationLogEntry> list =
	      readList(cursor);
	    cursor.close();
	    return list;
	  }




	
}
