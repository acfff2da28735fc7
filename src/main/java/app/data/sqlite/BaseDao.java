package app.data.sqlite;

import android.database.sqlite.SQLiteOpenHelper;

import app.data.sqlite.helper.DatabaseAccess;

/** Base of the sqlite DAOs: each keeps one record that its queries work through. */
public abstract class BaseDao {
    protected final SQLiteOpenHelper helper;
    protected final DatabaseAccess dbAccess;

    protected BaseDao(SQLiteOpenHelper helper, DatabaseAccess dbAccess) {
        this.helper = helper;
        this.dbAccess = dbAccess;
    }

    public abstract BaseRecord createRecord();

    /** Creates the table and its indexes when missing; true when created now. */
    public boolean ensureTable() {
        return createRecord().createTableIfMissing();
    }

    public boolean isEmptyTable() {
        return createRecord().isTableEmpty();
    }
}
