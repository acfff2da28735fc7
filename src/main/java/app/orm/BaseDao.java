package app.orm;

import android.database.sqlite.SQLiteOpenHelper;

import app.orm.config.DbOptions;

/** Base of the app.orm DAOs: each keeps one record that its queries work through. */
public abstract class BaseDao {
    protected final SQLiteOpenHelper helper;
    protected final DbOptions options;

    protected BaseDao(SQLiteOpenHelper helper, DbOptions options) {
        this.helper = helper;
        this.options = options;
    }

    public abstract BaseDbRecord createRecord();

    /** Creates the table and its indexes when missing; true when created now. */
    public boolean ensureTable() {
        return createRecord().createTableIfMissing();
    }
}
