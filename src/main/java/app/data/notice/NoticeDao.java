/*
 * Abstract data-access base for a notice table with the columns id, title, subTitle, rightTitle,
 * type, state, regDate and regTime. Subclasses name the database and table, list the columns, turn
 * cursors into objects and add their own columns through two hooks. Writes go through SqliteUtil
 * helpers; reads call SQLiteDatabase.query directly, pass the cursor to fromCursor and close it
 * afterwards. String maps serve as the exchange form: toMap and toContentValues convert rows both
 * ways for bulk export and insert.
 */
package app.data.notice;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.audio.SqliteUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class NoticeDao implements Serializable {

  private static final long serialVersionUID = 7623906277351940892L;

  /**
   * Hold one row in memory; the getters and setters touch only these fields, never the database.
   */
  public int id;
  public String title;
  public String subTitle;
  public String rightTitle;
  public int type;
  public int state;
  public String regDate;
  public String regTime;

  public String keyColumn;
  public String displayName;
  public String[] columnNames;

  public abstract String getDatabaseName();
  public abstract String getTableName();
  /**
   * Hooks run after the base columns are filled; the returned object is what the callers use, so
   * an implementation must return the values or map it was given, or a replacement.
   */
  public abstract ContentValues fillContentValues(ContentValues values, HashMap<String, String> info);
  public abstract HashMap<String, String> fillMap(HashMap<String, String> info, NoticeDao notice);
  /**
   * Called with an open cursor that the caller closes right after, so implementations must not
   * keep it.
   */
  public abstract ArrayList<NoticeDao> fromCursor(Cursor cursor);
  public abstract String[] getColumns();

  // Doubles single quotes so a value cannot break out of its SQL string literal
  private static String escapeSql(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Values are positional in the table's column order, with null for the first column. Text values
   * are single-quoted after escaping, so title "Bob's" becomes 'Bob''s'; type and state are
   * inlined as plain numbers.
   */
  public String buildInsertSql(String title, String subTitle, String rightTitle, int type, int state, String regDate, String regTime) {
    String sql = "insert into " + getTableName() + " values(" + "null, " + "'" + escapeSql(title) + "', " + "'" + escapeSql(subTitle) + "', " + "'" + escapeSql(rightTitle) + "', "  + type + ", " + state + ", " + "'" + escapeSql(regDate) + "', " + "'" + escapeSql(regTime) + "')";

    return sql;
  }

  /**
   * Plain accessors; toMap reads a row through them.
   */
  public int getId() {
    return id;
  }

  public String getRegDate() {
    return regDate;
  }

  public String getRegTime() {
    return regTime;
  }

  public String getRightTitle() {
    return rightTitle;
  }

  public int getState() {
    return state;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public String getTitle() {
    return title;
  }

  public int getType() {
    return type;
  }

  /**
   * id is not put, so the database supplies it; the result is the row id SqliteUtil.insertRowId
   * returns.
   */
  public long insertRow(SQLiteDatabase database, String title, String subTitle, String rightTitle, int type, int state, String regDate, String regTime) {
    ContentValues values = new ContentValues();

    values.put("title", title);
    values.put("subTitle", subTitle);
    values.put("rightTitle", rightTitle);
    values.put("type", type);
    values.put("state", state);
    values.put("regDate", regDate);
    values.put("regTime", regTime);

    return SqliteUtil.insertRowId(database, getTableName(), values);
  } 

  /**
   * Every map goes through toContentValues, which includes "id", so ids in the maps are inserted
   * as given; an empty list passes an empty list to SqliteUtil.insertRows.
   */
  public boolean insertAll(SQLiteDatabase database, ArrayList<HashMap<String, String>> list) {
    ArrayList<ContentValues> values = new ArrayList<ContentValues>();

    for (int index = 0; index < list.size(); ++index) {
      values.add(toContentValues(list.get(index)));
    }

    return SqliteUtil.insertRows(database, getTableName(), values);
  }

  /**
   * Loads every row, then converts each; numbers become text, so type 3 is stored as "3".
   */
  public ArrayList<HashMap<String, String>> findAllAsMaps(SQLiteDatabase database) {
    ArrayList<NoticeDao> list = findAll(database);
    ArrayList<HashMap<String, String>> maps = new ArrayList<HashMap<String, String>>();

    for (int index = 0; index < list.size(); ++index) {
      maps.add(toMap(list.get(index)));
    }

    return maps;
  }

  /**
   * A key missing from the map makes HashMap.get return null, and that column is put as null; the
   * subclass hook then adds its own columns.
   */
  public ContentValues toContentValues(HashMap<String, String> info) {
    ContentValues values = new ContentValues();

    values.put("id", info.get("id"));
    values.put("title", info.get("title"));
    values.put("subTitle", info.get("subTitle"));
    values.put("rightTitle", info.get("rightTitle"));
    values.put("type", info.get("type"));
    values.put("state", info.get("state"));
    values.put("regDate", info.get("regDate"));
    values.put("regTime", info.get("regTime"));

    return fillContentValues(values, info);
  }

  /**
   * Reads from the notice argument, not from this object, so any instance can convert another.
   */
  public HashMap<String, String> toMap(NoticeDao notice) {
    HashMap<String, String> map = new HashMap<String, String>();

    map.put("id", String.valueOf(notice.getId()));
    map.put("title", notice.getTitle());
    map.put("subTitle", notice.getSubTitle());
    map.put("rightTitle", notice.getRightTitle());
    map.put("type", String.valueOf(notice.getType()));
    map.put("state", String.valueOf(notice.getState()));
    map.put("regDate", notice.getRegDate());
    map.put("regTime", notice.getRegTime());

    return fillMap(map, notice);
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setRegDate(String regDate) {
    this.regDate = regDate;
  }

  public void setRegTime(String regTime) {
    this.regTime = regTime;
  }

  public void setRightTitle(String rightTitle) {
    this.rightTitle = rightTitle;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Overwrites every column except id in the row whose id matches; the result is what
   * SqliteUtil.updateRows returns.
   */
  public boolean updateAll(SQLiteDatabase database, int id, String title, String subTitle, String rightTitle, int type, int state, String regDate, String regTime) {
    String[] whereArgs = new String[] { String.valueOf(id) };
    ContentValues values = new ContentValues();

    values.put("title", title);
    values.put("subTitle", subTitle);
    values.put("rightTitle", rightTitle);
    values.put("type", type);
    values.put("state", state);
    values.put("regDate", regDate);
    values.put("regTime", regTime);

    return SqliteUtil.updateRows(database, getTableName(), values, "id = ?", whereArgs);
  }

  /**
   * A null argument leaves that column out of the update, so its stored value is kept.
   */
  public boolean updateDates(SQLiteDatabase database, int id, String regDate, String regTime) {
    String[] whereArgs = new String[] { String.valueOf(id) };
    ContentValues values = new ContentValues();

    if (regDate != null)
      values.put("regDate", regDate);

    if (regTime != null)
      values.put("regTime", regTime);

    return SqliteUtil.updateRows(database, getTableName(), values, "id = ?", whereArgs);
  }

  /**
   * Changes only regTime in the matching row.
   */
  public boolean updateRegTime(SQLiteDatabase database, int id, String regTime) {
    String[] whereArgs = new String[] { String.valueOf(id) };
    ContentValues values = new ContentValues();

    values.put("regTime", regTime);

    return SqliteUtil.updateRows(database, getTableName(), values, "id = ?", whereArgs);
  }

  /**
   * Changes only state in the matching row.
   */
  public boolean updateState(SQLiteDatabase database, int id, int state) {
    String[] whereArgs = new String[] { String.valueOf(id) };
    ContentValues values = new ContentValues();

    values.put("state", state);

    return SqliteUtil.updateRows(database, getTableName(), values, "id = ?", whereArgs);
  }

  /**
   * title is always written, even when null; subTitle and rightTitle are written only when
   * non-null.
   */
  public boolean updateTitles(SQLiteDatabase database, int id, String title, String subTitle, String rightTitle) {
    String[] whereArgs = new String[] { String.valueOf(id) };
    ContentValues values = new ContentValues();

    values.put("title", title);

    if (subTitle != null)
      values.put("subTitle", subTitle);

    if (rightTitle != null)
      values.put("rightTitle", rightTitle);

    return SqliteUtil.updateRows(database, getTableName(), values, "id = ?", whereArgs);
  }

  /**
   * Changes only type in the matching row.
   */
  public boolean updateType(SQLiteDatabase database, int id, int type) {
    String[] whereArgs = new String[] { String.valueOf(id) };
    ContentValues values = new ContentValues();

    values.put("type", type);

    return SqliteUtil.updateRows(database, getTableName(), values, "id = ?", whereArgs);
  }

  /**
   * Writes type and state together in one update.
   */
  public boolean updateTypeAndState(SQLiteDatabase database, int id, int type, int state) {
    String[] whereArgs = new String[] { String.valueOf(id) };
    ContentValues values = new ContentValues();

    values.put("type", type);
    values.put("state", state);

    return SqliteUtil.updateRows(database, getTableName(), values, "id = ?", whereArgs);
  }

  /**
   * A null where clause makes the delete match every row.
   */
  public boolean deleteAll(SQLiteDatabase database) {
    return SqliteUtil.deleteRows(database, getTableName(), null, null);
  }

  /**
   * Removes the row with this id, if any.
   */
  public boolean deleteById(SQLiteDatabase database, int id) {
    String[] whereArgs = new String[] { String.valueOf(id) };

    return SqliteUtil.deleteRows(database, getTableName(), "id = ?", whereArgs);
  }

  /**
   * Removes every row whose title equals the argument exactly.
   */
  public boolean deleteByTitle(SQLiteDatabase database, String title) {
    String[] whereArgs = new String[] { String.valueOf(title) };

    return SqliteUtil.deleteRows(database, getTableName(), "title = ?", whereArgs);
  }

  /**
   * No selection and no ordering, so rows come back in whatever order SQLite returns.
   */
  public ArrayList<NoticeDao> findAll(SQLiteDatabase database) {
    Cursor cursor = (database).query(getTableName(), getColumns(), null, null, null, null, null);

    ArrayList<NoticeDao> list = fromCursor(cursor);
    cursor.close();

    return list;
  }

  /**
   * Exact text match on regDate.
   */
  public ArrayList<NoticeDao> findByRegDate(SQLiteDatabase database, String regDate) {
    String[] whereArgs = new String[] { regDate };
    Cursor cursor = (database).query(getTableName(), getColumns(), "regDate = ?", whereArgs, null, null, null);

    ArrayList<NoticeDao> list = fromCursor(cursor);
    cursor.close();

    return list;
  }

  /**
   * Both bounds are inclusive and compared as text, so dates need a zero-padded fixed-width format
   * for text order to match date order.
   */
  public ArrayList<NoticeDao> findByRegDateRange(SQLiteDatabase database, String startRegDate, String endRegDate) {
    String[] whereArgs = new String[] { startRegDate, endRegDate };
    Cursor cursor = (database).query(getTableName(), getColumns(), "regDate >= ? and regDate <= ?", whereArgs, null, null, null);

    ArrayList<NoticeDao> list = fromCursor(cursor);
    cursor.close();

    return list;
  }

  /**
   * Exact text match on regTime.
   */
  public ArrayList<NoticeDao> findByRegTime(SQLiteDatabase database, String regTime) {
    String[] whereArgs = new String[] { regTime };
    Cursor cursor = (database).query(getTableName(), getColumns(), "regTime = ?", whereArgs, null, null, null);

    ArrayList<NoticeDao> list = fromCursor(cursor);
    cursor.close();

    return list;
  }

  /**
   * The int is bound as text; SQLite compares it to the column using the column's affinity.
   */
  public ArrayList<NoticeDao> findByState(SQLiteDatabase database, int state) {
    String[] whereArgs = new String[] { String.valueOf(state) };
    Cursor cursor = (database).query(getTableName(), getColumns(), "state = ?", whereArgs, null, null, null);

    ArrayList<NoticeDao> list = fromCursor(cursor);
    cursor.close();

    return list;
  }

  /**
   * Same binding as findByState, on the type column.
   */
  public ArrayList<NoticeDao> findByType(SQLiteDatabase database, int type) {
    String[] whereArgs = new String[] { String.valueOf(type) };
    Cursor cursor = (database).query(getTableName(), getColumns(), "type = ?", whereArgs, null, null, null);

    ArrayList<NoticeDao> list = fromCursor(cursor);
    cursor.close();

    return list;
  }

  /**
   * Both conditions must hold; arguments bind in placeholder order, type first.
   */
  public ArrayList<NoticeDao> findByTypeAndState(SQLiteDatabase database, int type, int state) {
    ArrayList<NoticeDao> list;
    String whereCaluse = "type = ? and state = ?";
    String[] whereArgs = new String[] { String.valueOf(type), String.valueOf(state) };

    Cursor cursor = (database).query(getTableName(), getColumns(), whereCaluse, whereArgs, null, null, null);
    list = fromCursor(cursor);
    cursor.close();

    return list;
  }

  /**
   * Runs a full query and counts its rows; zero rows gives true.
   */
  public boolean isEmpty(SQLiteDatabase database) {
    boolean result;
    Cursor cursor = database.query(getTableName(), getColumns(), null, null, null, null, null);
    result = (cursor.getCount() <= 0);
    cursor.close();

    return result;
  }

}
