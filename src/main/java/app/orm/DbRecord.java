/*
 * Base for record classes. A subclass supplies its table's create statement and three index
 * statements, which tableSql and indexSqls pass to BaseDbRecord. The public query, insert, update,
 * delete and count methods each forward to one do* method of BaseDbRecord.
 */
package app.orm;

import android.content.ContentValues;
import android.database.Cursor;

import app.orm.config.DbOptions;

import java.util.ArrayList;

/** Base of the app.orm records (history, config, intent tables). */
public abstract class DbRecord extends BaseDbRecord {
    public DbRecord() {
        super();
    }

    public DbRecord(Cursor cursor) {
        super(cursor);
    }

    public DbRecord(DbOptions options) {
        super(options);
    }

    public DbRecord(boolean stamp) {
        super(stamp);
    }

    public abstract String getCreateTableSql();

    public abstract String getFirstIndexSql();

    public abstract String getSecondIndexSql();

    public abstract String getThirdIndexSql();

    @Override
    protected String tableSql() {
        return getCreateTableSql();
    }

    @Override
    protected String[] indexSqls() {
        // The array always has three entries, in this order, so each subclass must give a
        // statement for each of the three index methods.
        return new String[]{getFirstIndexSql(), getSecondIndexSql(), getThirdIndexSql()};
    }

    /** Clears the conditions; values set before stay to be written. */
    public void resetConditions() {
        resetConditionsOnly();
    }

    public void resetAll() {
        // Unlike resetConditions, this goes to the base's reset of both the values and the
        // conditions.
        resetValuesAndConditions();
    }

    public BaseDbRecord selectOne() {
        return doSelectOne();
    }

    public ArrayList<BaseDbRecord> selectList() {
        // The 0 is passed to doSelectList as it stands.
        return doSelectList(0);
    }

    public ArrayList<BaseDbRecord> selectListRaw(String sql) {
        return doRawList(sql);
    }

    public BaseDbRecord selectOneRaw(String sql) {
        return doRawOne(sql);
    }

    public BaseDbRecord insertValues(ContentValues values) {
        return doInsertValues(values);
    }

    public boolean deleteMatching() {
        return doDelete();
    }

    /**
     * Makes the same doDelete call as deleteMatching, so the two methods do the same thing.
     */
    public boolean deleteRow() {
        return doDelete();
    }

    public boolean updateRow() {
        return doUpdate();
    }

    public int countRows() {
        return doCount();
    }
}
