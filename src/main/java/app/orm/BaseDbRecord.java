package app.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.orm.config.DbOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The one record engine under the four ORM families (app.orm, app.ads.data.orm,
 * app.lib.data.table, app.data.sqlite); each family names these operations its own way.
 *
 * A record keeps the values its setters write, and each setter also adds its column to the
 * conditions that select rows. Resetting the conditions keeps the values, so "set the new value,
 * reset, set the id, update" writes the value to that row only. A statement consumes the values;
 * the conditions stay until they are reset. All SQL built here passes values as parameters.
 */
public abstract class BaseDbRecord {
    public static final String ID = "id";
    public static final String REG_TIME = "regTime";

    protected DbOptions options;
    private final ContentValues values = new ContentValues();
    private final ContentValues conditions = new ContentValues();
    private String deviceId;
    private int changedRows;

    public BaseDbRecord() {
    }

    /** A record holding one row of the cursor (the cursor stays where it is). */
    public BaseDbRecord(Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    values.putNull(name);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    values.put(name, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(name, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    values.put(name, cursor.getBlob(i));
                    break;
                default:
                    values.put(name, cursor.getString(i));
            }
        }
    }

    public BaseDbRecord(DbOptions options) {
        this.options = options;
    }

    /** With stamp set, the new record carries the current time as its regTime. */
    public BaseDbRecord(boolean stamp) {
        if (stamp) setRegTime(now());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // ---- what each table tells the engine ----

    public abstract String getTableName();

    public abstract String[] getColumnNames();

    public abstract BaseDbRecord fromCursor(Cursor cursor);

    protected abstract String tableSql();

    protected abstract String[] indexSqls();

    // ---- values ----

    protected void putValue(String key, Object value) {
        if (value == null) {
            values.putNull(key);
            conditions.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
            conditions.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
            conditions.put(key, (Long) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
            conditions.put(key, (Double) value);
        } else {
            values.put(key, value.toString());
            conditions.put(key, value.toString());
        }
    }

    /** Takes over all the given values, as the setters would. */
    public void putValues(ContentValues cv) {
        for (Map.Entry<String, Object> e : cv.valueSet()) putValue(e.getKey(), e.getValue());
    }

    public void putString(String key, String value) {
        putValue(key, value);
    }

    public void putInt(String key, int value) {
        putValue(key, value);
    }

    public void putDouble(String key, double value) {
        putValue(key, value);
    }

    public String readString(String key, String def) {
        return values.containsKey(key) ? values.getAsString(key) : def;
    }

    public int readInt(String key, int def) {
        Integer v = values.containsKey(key) ? values.getAsInteger(key) : null;
        return v == null ? def : v;
    }

    public double readDouble(String key, double def) {
        Double v = values.containsKey(key) ? values.getAsDouble(key) : null;
        return v == null ? def : v;
    }

    public void setId(int id) {
        putValue(ID, id);
    }

    public int getId() {
        return readInt(ID, 0);
    }

    public void setRegTime(String regTime) {
        putValue(REG_TIME, regTime);
    }

    public String getRegTime() {
        return readString(REG_TIME, null);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The values to insert; with stamp set, a missing regTime is filled with the current time. */
    public ContentValues build(boolean stamp) {
        if (stamp && values.get(REG_TIME) == null) setRegTime(now());
        return new ContentValues(values);
    }

    public String getFirstIndexName() {
        return "idx_" + getTableName() + "_1";
    }

    public String getSecondIndexName() {
        return "idx_" + getTableName() + "_2";
    }

    public String getThirdIndexName() {
        return "idx_" + getTableName() + "_3";
    }

    protected void resetConditionsOnly() {
        conditions.clear();
    }

    protected void resetValuesAndConditions() {
        values.clear();
        conditions.clear();
    }

    /** Rows changed by the last insert, update or delete of this record. */
    public int getChangedRows() {
        return changedRows;
    }

    // ---- statements ----

    protected SQLiteDatabase db() {
        return options.getDatabase();
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static void bind(SQLiteStatement st, int index, Object v) {
        if (v == null) st.bindNull(index);
        else if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte || v instanceof Boolean)
            st.bindLong(index, v instanceof Boolean ? ((Boolean) v ? 1 : 0) : ((Number) v).longValue());
        else if (v instanceof Double || v instanceof Float) st.bindDouble(index, ((Number) v).doubleValue());
        else if (v instanceof byte[]) st.bindBlob(index, (byte[]) v);
        else st.bindString(index, v.toString());
    }

    /** " where a = ? and b is null", with its arguments appended to args. */
    private String where(ArrayList<Object> args) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : conditions.valueSet()) {
            sb.append(sb.length() == 0 ? " where " : " and ").append(quote(e.getKey()));
            if (e.getValue() == null) {
                sb.append(" is null");
            } else {
                sb.append(" = ?");
                args.add(e.getValue());
            }
        }
        return sb.toString();
    }

    private ArrayList<BaseDbRecord> query(String sql, ArrayList<Object> args) {
        String[] sargs = new String[args.size()];
        for (int i = 0; i < sargs.length; i++) sargs[i] = String.valueOf(args.get(i));
        ArrayList<BaseDbRecord> list = new ArrayList<>();
        Cursor c = db().rawQuery(sql, sargs);
        try {
            while (c.moveToNext()) list.add(fromCursor(c));
        } finally {
            c.close();
        }
        values.clear();
        return list;
    }

    /** Rows matching the conditions (a column's affinity makes bound text compare as a number). */
    protected ArrayList<BaseDbRecord> doSelectList(int limit) {
        ArrayList<Object> args = new ArrayList<>();
        String sql = "select * from " + quote(getTableName()) + where(args) + (limit > 0 ? " limit ?" : "");
        if (limit > 0) args.add(limit);
        return query(sql, args);
    }

    protected BaseDbRecord doSelectOne() {
        ArrayList<BaseDbRecord> list = doSelectList(1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Runs a given select as it is. */
    protected ArrayList<BaseDbRecord> doRawList(String sql) {
        return query(sql, new ArrayList<>());
    }

    protected BaseDbRecord doRawOne(String sql) {
        ArrayList<BaseDbRecord> list = doRawList(sql);
        return list.isEmpty() ? null : list.get(0);
    }

    private long insertRow(ContentValues cv, boolean replace) {
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        ArrayList<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> e : cv.valueSet()) {
            if (cols.length() > 0) {
                cols.append(", ");
                marks.append(", ");
            }
            cols.append(quote(e.getKey()));
            marks.append('?');
            args.add(e.getValue());
        }
        String sql = (replace ? "insert or replace into " : "insert into ") + quote(getTableName())
                + (args.isEmpty() ? " default values" : " (" + cols + ") values (" + marks + ")");
        SQLiteStatement st = db().compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) bind(st, i + 1, args.get(i));
            long rowId = st.executeInsert();
            changedRows = rowId == -1 ? 0 : 1;
            return rowId;
        } catch (android.database.SQLException e) {
            // As SQLiteDatabase.insert does: a row that does not fit the table is not stored.
            android.util.Log.w("BaseDbRecord", "insert failed: " + e.getMessage());
            changedRows = 0;
            return -1;
        } finally {
            st.close();
        }
    }

    /** Inserts the given values and returns the stored row, or null when the insert failed. */
    protected BaseDbRecord doInsertValues(ContentValues cv) {
        long rowId = insertRow(cv == null ? new ContentValues() : cv, false);
        if (rowId == -1) return null;
        ArrayList<Object> args = new ArrayList<>();
        args.add(rowId);
        ArrayList<BaseDbRecord> list = query("select * from " + quote(getTableName()) + " where rowid = ?", args);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Inserts the values set on this record. */
    protected boolean doInsert() {
        long rowId = insertRow(new ContentValues(values), false);
        values.clear();
        return rowId != -1;
    }

    /** Inserts the values set on this record, replacing a row with the same id. */
    protected boolean doSave() {
        long rowId = insertRow(new ContentValues(values), true);
        values.clear();
        return rowId != -1;
    }

    /** Writes the values that are not conditions to the rows matching the conditions. */
    protected boolean doUpdate() {
        StringBuilder set = new StringBuilder();
        ArrayList<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> e : values.valueSet()) {
            if (conditions.containsKey(e.getKey())) continue;
            set.append(set.length() == 0 ? "" : ", ").append(quote(e.getKey())).append(" = ?");
            args.add(e.getValue());
        }
        values.clear();
        if (set.length() == 0) {
            changedRows = 0;
            return false;
        }
        String sql = "update " + quote(getTableName()) + " set " + set + where(args);
        return execChange(sql, args) > 0;
    }

    /** Deletes the rows matching the conditions. */
    protected boolean doDelete() {
        ArrayList<Object> args = new ArrayList<>();
        String sql = "delete from " + quote(getTableName()) + where(args);
        values.clear();
        return execChange(sql, args) > 0;
    }

    protected int doCount() {
        ArrayList<Object> args = new ArrayList<>();
        String sql = "select count(*) from " + quote(getTableName()) + where(args);
        values.clear();
        SQLiteStatement st = db().compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) bind(st, i + 1, args.get(i));
            return (int) st.simpleQueryForLong();
        } finally {
            st.close();
        }
    }

    private int execChange(String sql, ArrayList<Object> args) {
        SQLiteStatement st = db().compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) bind(st, i + 1, args.get(i));
            changedRows = st.executeUpdateDelete();
            return changedRows;
        } finally {
            st.close();
        }
    }

    // ---- table ----

    public boolean tableExists() {
        Cursor c = db().rawQuery("select 1 from sqlite_master where type = 'table' and name = ?", new String[]{getTableName()});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Creates the table and its indexes when it is missing; true when it was created now. */
    public boolean createTableIfMissing() {
        if (tableExists()) return false;
        SQLiteDatabase db = db();
        db.execSQL(tableSql());
        for (String sql : indexSqls()) {
            // An index the table gives without columns is left out; the table works without it.
            try {
                if (sql != null && sql.length() > 0) db.execSQL(sql);
            } catch (android.database.SQLException e) {
                android.util.Log.w("BaseDbRecord", "index skipped: " + sql);
            }
        }
        return true;
    }

    public boolean isTableEmpty() {
        resetConditionsOnly();
        return doCount() == 0;
    }
}
