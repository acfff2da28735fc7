/*
 * BaseRecord adapts the BaseDbRecord engine to the names the sqlite DAOs use: each public method
 * forwards to one engine call and casts its result back to BaseRecord. Subclasses supply the table
 * SQL, three index statements and a cursor reader, which tableSql() and indexSqls() hand to the
 * engine.
 */
package app.data.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import app.orm.BaseDbRecord;
import app.orm.config.DbOptions;

import java.util.ArrayList;

/**
 * Base type of the sqlite records (app.data.sqlite names over the one record engine). Fields set
 * before startCondition() are the values written; fields set after it select the rows.
 */
public abstract class BaseRecord extends BaseDbRecord {
    /**
     * The four constructors only pass their argument to the matching engine constructor;
     * TableRecord reaches the options one with a DatabaseAccess.
     */
    protected BaseRecord() {
        super();
    }

    protected BaseRecord(Cursor cursor) {
        super(cursor);
    }

    protected BaseRecord(DbOptions options) {
        super(options);
    }

    protected BaseRecord(boolean stamp) {
        super(stamp);
    }

    @Override
    public abstract BaseRecord fromCursor(Cursor cursor);

    public abstract String getCreateTableSql();

    public abstract String getCreateIndex1Sql();

    public abstract String getCreateIndex2Sql();

    public abstract String getCreateIndex3Sql();

    @Override
    protected String tableSql() {
        return getCreateTableSql();
    }

    @Override
    protected String[] indexSqls() {
        // Always three statements, in index order 1, 2, 3, so every subclass must supply all
        // three.
        return new String[]{getCreateIndex1Sql(), getCreateIndex2Sql(), getCreateIndex3Sql()};
    }

    public void startCondition() {
        resetConditionsOnly();
    }

    /**
     * Casts each engine row; an element that is not a BaseRecord throws ClassCastException.
     */
    private static ArrayList<BaseRecord> records(ArrayList<BaseDbRecord> list) {
        ArrayList<BaseRecord> out = new ArrayList<>();
        for (BaseDbRecord r : list) out.add((BaseRecord) r);
        return out;
    }

    public BaseRecord selectOne() {
        return (BaseRecord) doSelectOne();
    }

    public ArrayList<BaseRecord> selectAll() {
        // Passes 0 to doSelectList unchanged; the returned list is a fresh copy, so changing it
        // leaves the engine's list alone.
        return records(doSelectList(0));
    }

    public ArrayList<BaseRecord> rawSelectList(String sql) {
        return records(doRawList(sql));
    }

    public BaseRecord rawSelectOne(String sql) {
        return (BaseRecord) doRawOne(sql);
    }

    public BaseRecord insertValues(ContentValues values) {
        return (BaseRecord) doInsertValues(values);
    }

    public boolean insertRow() {
        return doInsert();
    }

    public boolean updateRows() {
        return doUpdate();
    }

    public boolean deleteRows() {
        return doDelete();
    }

    public void writeString(String key, String value) {
        putString(key, value);
    }

    public void writeInt(String key, int value) {
        putInt(key, value);
    }

    public String getIndexName1() {
        return getFirstIndexName();
    }

    public String getIndexName2() {
        return getSecondIndexName();
    }

    public String getIndexName3() {
        return getThirdIndexName();
    }
}
