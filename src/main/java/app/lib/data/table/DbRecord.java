/*
 * Maps public method names onto BaseDbRecord's protected operations and casts their results to
 * DbRecord. A subclass supplies its table SQL, three index statements and cursor conversion, which
 * tableSql and indexSqls hand to the engine.
 */
package app.lib.data.table;

import android.content.ContentValues;
import android.database.Cursor;

import app.orm.BaseDbRecord;
import app.orm.config.DbOptions;

import java.util.ArrayList;

/** Base type of the table records (app.lib.data.table names over the one record engine). */
public abstract class DbRecord extends BaseDbRecord {
    protected DbRecord() {
        super();
    }

    protected DbRecord(Cursor cursor) {
        super(cursor);
    }

    protected DbRecord(DbOptions options) {
        super(options);
    }

    protected DbRecord(boolean stamp) {
        super(stamp);
    }

    /**
     * Every row the engine reads is built here, so narrowing the return type to DbRecord is what
     * lets the casts below succeed.
     */
    @Override
    public abstract DbRecord fromCursor(Cursor cursor);

    public abstract String createTableSql();

    public abstract String createFirstIndexSql();

    public abstract String createSecondIndexSql();

    public abstract String createThirdIndexSql();

    @Override
    protected String tableSql() {
        return createTableSql();
    }

    @Override
    protected String[] indexSqls() {
        // There are always three entries; the engine skips null or empty ones and logs any that
        // fail, so a subclass can return "" for an unused index.
        return new String[]{createFirstIndexSql(), createSecondIndexSql(), createThirdIndexSql()};
    }

    /** Clears the conditions; values set before stay to be written. */
    public void reset() {
        resetConditionsOnly();
    }

    private static ArrayList<DbRecord> records(ArrayList<BaseDbRecord> list) {
        ArrayList<DbRecord> out = new ArrayList<>();
        // The cast holds because each element came from fromCursor.
        for (BaseDbRecord r : list) out.add((DbRecord) r);
        return out;
    }

    public DbRecord select() {
        return (DbRecord) doSelectOne();
    }

    public ArrayList<DbRecord> selectAll() {
        // A limit of 0 adds no limit clause, so all rows matching the conditions are returned.
        return records(doSelectList(0));
    }

    public ArrayList<DbRecord> selectListBySql(String sql) {
        // The SQL runs exactly as given, with no bound arguments.
        return records(doRawList(sql));
    }

    public DbRecord selectBySql(String sql) {
        return (DbRecord) doRawOne(sql);
    }

    public DbRecord insertFromValues(ContentValues values) {
        // Returns the stored row re-read by its rowid, or null when the insert failed.
        return (DbRecord) doInsertValues(values);
    }

    public boolean insert() {
        // Consumes the values that were set, whether or not the insert succeeds.
        return doInsert();
    }

    public boolean delete() {
        // With no conditions set, the where clause is empty and every row of the table is deleted.
        return doDelete();
    }

    public boolean update() {
        // Only values whose column is not also a condition are written; when none remain, nothing
        // runs and the result is false.
        return doUpdate();
    }

    public String getStringValue(String key, String def) {
        return readString(key, def);
    }

    public void putStringValue(String key, String value) {
        putString(key, value);
    }

    public int getIntValue(String key, int def) {
        return readInt(key, def);
    }

    public void putIntValue(String key, int value) {
        putInt(key, value);
    }
}
