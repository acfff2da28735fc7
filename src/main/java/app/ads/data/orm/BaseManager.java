package app.ads.data.orm;

import android.database.sqlite.SQLiteOpenHelper;

import app.ads.data.orm.config.DatabaseConfig;

/** Base of the word-table managers: each keeps one entity that its queries work through. */
public abstract class BaseManager {
    protected final SQLiteOpenHelper helper;
    protected final DatabaseConfig config;

    protected BaseManager(SQLiteOpenHelper helper, DatabaseConfig config) {
        this.helper = helper;
        this.config = config;
    }

    public abstract Entity createEntry();

    /** Creates the table and its indexes when missing; true when created now. */
    public boolean ensureTable() {
        return createEntry().createTableIfMissing();
    }
}
