package app.data.sqlite.helper;

import android.database.sqlite.SQLiteOpenHelper;

import app.orm.config.DbOptions;

/** The database of the sqlite records (same options as app.orm). */
public class DatabaseAccess extends DbOptions {
    public DatabaseAccess(SQLiteOpenHelper helper) {
        super(helper);
    }
}
