/*
 * Adapts the generic BaseDbRecord to the word tables: subclasses supply the table SQL and three
 * index statements, which tableSql and indexSqls hand to the record engine. The query and insert
 * methods forward to the engine's do* calls and cast the BaseDbRecord results back to Entity.
 */
package app.ads.data.orm;

import android.content.ContentValues;
import android.database.Cursor;

import app.orm.BaseDbRecord;
import app.orm.config.DbOptions;

import java.util.ArrayList;

/** Base type of the word-table entities (app.ads.data.orm names over the one record engine). */
public abstract class Entity extends BaseDbRecord {
    protected Entity() {
        super();
    }

    protected Entity(Cursor cursor) {
        super(cursor);
    }

    protected Entity(boolean stamp) {
        super(stamp);
    }

    protected Entity(DbOptions options) {
        super(options);
    }

    @Override
    public abstract Entity fromCursor(Cursor cursor);

    public abstract String createTableSql();

    public abstract String syllableIndexSql();

    public abstract String countIndexSql();

    public abstract String wordCombinationIndexSql();

    @Override
    protected String tableSql() {
        return createTableSql();
    }

    @Override
    protected String[] indexSqls() {
        // The index statements always come in the same order: syllable, count, then word
        // combination.
        return new String[]{syllableIndexSql(), countIndexSql(), wordCombinationIndexSql()};
    }

    /** Clears the conditions; values set before stay to be written. */
    public void clear() {
        resetConditionsOnly();
    }

    private static ArrayList<Entity> entities(ArrayList<BaseDbRecord> records) {
        ArrayList<Entity> list = new ArrayList<>();
        // Each record is cast to Entity, so this relies on the engine returning objects of an
        // Entity subclass; any other record type would throw ClassCastException.
        for (BaseDbRecord r : records) list.add((Entity) r);
        return list;
    }

    public Entity queryOne() {
        return (Entity) doSelectOne();
    }

    public ArrayList<Entity> queryAll() {
        return entities(doSelectList(0));
    }

    public ArrayList<Entity> rawQuery(String sql) {
        return entities(doRawList(sql));
    }

    public Entity rawQueryOne(String sql) {
        return (Entity) doRawOne(sql);
    }

    public Entity insert(ContentValues values) {
        return (Entity) doInsertValues(values);
    }

    public boolean update() {
        return doUpdate();
    }

    public boolean exists() {
        // Only a positive count gives true, so zero rows means false.
        return doCount() > 0;
    }

    /** Inserts the values set, replacing a row with the same id. */
    public boolean save() {
        return doSave();
    }
}
