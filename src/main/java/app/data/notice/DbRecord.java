/*
 * Abstract base record that reads one row's columns from an attached Cursor and, through its put
 * methods, builds whichever query part its constructor enabled: ContentValues, a parameterized
 * where clause with its argument list, an order-by list or a group-by list. The put methods check
 * each of those fields for null, so only the enabled parts grow. The get methods fall back to a
 * caller default when no cursor is attached. It also saves and loads lists of ContentValues as
 * JSON text files in a folder.
 */
package app.data.notice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.audio.FileUtil;
import app.audio.JsonListConverter;
import app.audio.JsonTableConverter;
import app.audio.PackageUtils;
import app.audio.SqliteUtil;
import app.audio.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class DbRecord implements Serializable {

  private static final long serialVersionUID = 2908168435006655248L;

  /**
   * Passed to DbRecord(int) to choose the single builder field that the constructor initializes.
   */
  public static int MODE_VALUES = 0;
  public static int MODE_WHERE = 1;
  public static int MODE_ORDER = 2;
  public static int MODE_GROUP = 3;

  /**
   * Padded with spaces so they can be concatenated straight between a column name and its "?"
   * placeholder.
   */
  public static String EQUAL_OP = " = ";
  public static String LESS_EQUAL_OP = " <= ";
  public static String LESS_OP = " < ";
  public static String GREATER_EQUAL_OP = " >= ";
  public static String GREATER_OP = " > ";
  public static String NOT_EQUAL_OP = " <> ";

  /**
   * Placed between successive where terms; the first term gets none.
   */
  public static String AND_OP = " and ";
  public static String OR_OP = " or ";

  public static String SPACE = " ";
  /**
   * Meant as the separator for setLimit, so each ordered key is followed by " DESC ".
   */
  public static String DESC_ORDER = " DESC ";
  /**
   * These settings apply to every later where or order term until changed; the defaults give terms
   * like "a = ? and b = ?".
   */
  private String operator = EQUAL_OP;
  private String joinOperator = AND_OP;
  private String separator = SPACE;
  private int limitCount = 0;

  /**
   * A null builder field means that part is off; the put methods use exactly these null checks as
   * their switch.
   */
  public Cursor cursor;
  public ContentValues values;
  public SQLiteDatabase database;
  public String whereClause;
  public ArrayList<String> whereArgs;
  public String orderClause;
  public String groupClause;

  /**
   * With limitCount 5 this returns " limit 5"; with zero or a negative count it returns an empty
   * string.
   */
  private String buildLimit() {
    String result = "";

    if (limitCount > 0)
      result = " limit " + limitCount;

    return result;
  }

  /**
   * Builds a comma list: the first key gives "a", a second gives "a , b".
   */
  private void appendGroup(String key) {
    if (groupClause == null)
      return;

    if (groupClause.length() == 0)
      groupClause = key;
    else
      groupClause += " , " + key;
  }

  /**
   * The separator and limit text follow each appended key: with separator DESC_ORDER and no limit,
   * keys a then b give "a DESC " and then "a DESC  , b DESC ".
   */
  private void appendOrder(String key) {
    if (orderClause == null)
      return;

    if (orderClause.length() == 0)
      orderClause = "";
    else
      orderClause += " , ";

    orderClause += key + separator + buildLimit();
  }

  /**
   * Each term adds one "?" and exactly one argument in the same order, so placeholders and
   * whereArgs stay aligned; whereArgs must exist, which only the MODE_WHERE constructor arranges.
   * putInt("type", 2) then putInt("state", 1) gives "type = ? and state = ?" with arguments "2"
   * and "1".
   */
  private void appendWhereDouble(String key, double value) {
    if (whereClause == null)
      return;

    if (whereClause.length() == 0)
      whereClause = "";
    else
      whereClause += joinOperator;

    whereClause += key + operator + "?";
    whereArgs.add(String.valueOf(value));
  }

  /**
   * Same as the double form; the int is bound as its decimal text.
   */
  private void appendWhereInt(String key, int value) {
    if (whereClause == null)
      return;

    if (whereClause.length() == 0)
      whereClause = "";
    else
      whereClause += joinOperator;

    whereClause += key + operator + "?";
    whereArgs.add(String.valueOf(value));
  }

  private void appendWhereLong(String key, long value) {
    if (whereClause == null)
      return;

    if (whereClause.length() == 0)
      whereClause = "";
    else
      whereClause += joinOperator;

    whereClause += key + operator + "?";
    whereArgs.add(String.valueOf(value));
  }

  /**
   * Same as the other forms, but the string is added as the argument unchanged.
   */
  private void appendWhereString(String key, String value) {
    if (whereClause == null)
      return;

    if (whereClause.length() == 0)
      whereClause = "";
    else
      whereClause += joinOperator;

    whereClause += key + operator + "?";
    whereArgs.add(value);
  }

  /**
   * Subclasses supply the table name, key column and column list.
   */
  public abstract String getTableName();
  public abstract String getTableKey();
  public abstract String[] getColumns();

  public DbRecord() {
  }

  /**
   * No builder part is enabled, so the put methods only affect subclass state; the getters read
   * from this cursor.
   */
  public DbRecord(Cursor cursor) {
    this.cursor = cursor;
  }

  /**
   * With useValues true the record can read a row and collect changes in values at the same time.
   */
  public DbRecord(Cursor cursor, boolean useValues) {
    this.cursor = cursor;

    if (useValues)
      values = new ContentValues();
  }

  // The mode selects which of values, where, order or group the put methods fill
  public DbRecord(int type) {
    // Any other mode value leaves all four builder fields null, so later put calls build nothing.
    if (type == MODE_VALUES)
      values = new ContentValues();
    else if (type == MODE_WHERE) {
      whereClause = "";
      whereArgs = new ArrayList<String>();
    } else if (type == MODE_ORDER) {
      orderClause = "";
    } else if (type == MODE_GROUP) {
      groupClause = "";
    }
  }

  public void setDatabase(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Only affects keys appended to the order clause after this call.
   */
  public void setLimit(String separator, int limitCount) {
    this.separator = separator;
    this.limitCount = limitCount;
  }

  /**
   * Affects only later where terms: setOperator(GREATER_OP) then putLong("regDate", 5) adds
   * "regDate > ?" with argument "5".
   */
  public void setOperator(String operator) {
    this.operator = operator;
  }

  public void setJoinOperator(String joinOperator) {
    this.joinOperator = joinOperator;
  }

  /**
   * Replaces the clause text but leaves whereArgs untouched, so the caller must keep placeholders
   * and arguments matched.
   */
  public void setWhereClause(String whereClause) {
    this.whereClause = whereClause;
  }

  public String[] getWhereArgs() {
    return StringUtils.toStringArray(whereArgs);
  }

  /**
   * With a cursor attached the current row's column is read through SqliteUtil and the default is
   * ignored; without one the default is returned.
   */
  public double getDouble(String columnName, double defaultValue) {
    return (cursor != null ? SqliteUtil.getDoubleColumn(cursor, columnName) : defaultValue);
  }

  public int getInt(String columnName, int defaultValue) {
    return (cursor != null ? SqliteUtil.getIntColumn(cursor, columnName) : defaultValue);
  }

  public long getLong(String columnName, long defaultValue) {
    return (cursor != null ? SqliteUtil.getLongColumn(cursor, columnName) : defaultValue);
  }

  public String getString(String columnName, String defaultValue) {
    return (cursor != null ? SqliteUtil.getStringColumn(cursor, columnName) : defaultValue);
  }

  /**
   * Every enabled part receives the key, so a record with both values and a where clause updates
   * both.
   */
  public void putDouble(String key, double value) {
    if (values != null)
      values.put(key, value);

    if (whereClause != null)
      appendWhereDouble(key, value);

    if (orderClause != null)
      appendOrder(key);

    if (groupClause != null)
      appendGroup(key);
  }

  public void putInt(String key, int value) {
    if (values != null)
      values.put(key, value);

    if (whereClause != null)
      appendWhereInt(key, value);

    if (orderClause != null)
      appendOrder(key);

    if (groupClause != null)
      appendGroup(key);
  }

  public void putLong(String key, long value) {
    if (values != null)
      values.put(key, value);

    if (whereClause != null)
      appendWhereLong(key, value);

    if (orderClause != null)
      appendOrder(key);
    
    if (groupClause != null)
      appendGroup(key);
  }

  public void putString(String key, String value) {
    if (values != null)
      values.put(key, value);

    if (whereClause != null)
      appendWhereString(key, value);

    if (orderClause != null)
      appendOrder(key);

    if (groupClause != null)
      appendGroup(key);
  }

  /**
   * Blobs are not added to the order clause. The where term compares SQLite's hex() of the column
   * with the upper-case hex of the bytes, so {0x0A, 0xFF} binds as "0AFF".
   */
  public void putBlob(String key, byte[] value) {
    if (values != null)
      values.put(key, value);

    if (whereClause != null)
      appendWhereString("hex(" + key + ")", toHex(value));

    if (groupClause != null)
      appendGroup(key);
  }

  /**
   * Two digits per byte; a negative byte such as (byte) 0xFF formats as "FF", not as a
   * sign-extended value.
   */
  private static String toHex(byte[] value) {
    // Upper case, as returned by the SQLite hex() function.
    StringBuilder builder = new StringBuilder();
    for (byte b : value)
      builder.append(String.format("%02X", b));
    return builder.toString();
  }

  /**
   * Writes the list as JSON into fileName plus ".txt", recreating the file first; &= does not
   * short-circuit, so the write runs even if recreation failed, and true is returned only when
   * both succeed.
   */
  public boolean saveToFile(String fileName, ArrayList<ContentValues> list, String folderPath) throws Exception {
    JSONObject jsonObject = JsonListConverter.toJson(fileName, list);

    boolean result = FileUtil.recreateFile(folderPath, fileName + ".txt");
    result &= FileUtil.writeFile(folderPath, fileName + ".txt", jsonObject.toString());

    return result;
  }

  /**
   * Reads the file written by saveToFile and parses it using fileName as the key given to the
   * converter.
   */
  public ArrayList<ContentValues> loadFromFile(String fileName, String folderPath) throws Exception {
    ArrayList<ContentValues> list;
    String content = FileUtil.readFile(folderPath, fileName + ".txt");
    list = JsonListConverter.fromJson(content, fileName);

    return list;
  }

  /**
   * tableNames and infoList are parallel by index; each table is merged into one JSON object,
   * starting from null, and written to a file named after the current package.
   */
  public boolean saveToJsonFile(Context context, String folderPath, ArrayList<String> tableNames, ArrayList<ArrayList<ContentValues>> infoList) throws Exception {
    JSONObject jsonObject = null;
    String fileName = "Mcu" + "_" + PackageUtils.getCurrentPackageName(context) + ".txt";

    for (int index = 0; index < tableNames.size(); ++index) {
      jsonObject = JsonTableConverter.putTable(jsonObject, tableNames.get(index), infoList.get(index));
    }

    boolean result = FileUtil.recreateFile(folderPath, fileName);
    result &= FileUtil.writeFile(folderPath, fileName, jsonObject.toString());

    return result;
  }

  /**
   * Reads the whole package-named file and returns every table it holds, keyed by table name.
   */
  public HashMap<String, ArrayList<ContentValues>> loadFromJsonFile(Context context, String folderPath, ArrayList<String> tableNames) throws Exception {
    String fileName = "Mcu" + "_" + PackageUtils.getCurrentPackageName(context) + ".txt";
    String content = FileUtil.readFile(folderPath, fileName);
    JSONObject jsonObject = new JSONObject(content);

    return JsonTableConverter.toTableMap(jsonObject);
  }

  /**
   * Closes the database given to setDatabase.
   */
  public void close() {
    database.close();
  }

  /**
   * Drops the cursor reference without closing it, so the getters return their defaults
   * afterwards.
   */
  public void clearCursor() {
    cursor = null;
  }
}
