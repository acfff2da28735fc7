package app.ads.data.orm.config;

import android.database.sqlite.SQLiteOpenHelper;

import app.orm.config.DbOptions;

/** The database of the word-table entities (same options as app.orm). */
public class DatabaseConfig extends DbOptions {
    public DatabaseConfig(SQLiteOpenHelper helper) {
        super(helper);
    }
}
