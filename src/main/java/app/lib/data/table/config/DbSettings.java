package app.lib.data.table.config;

import android.database.sqlite.SQLiteOpenHelper;

import app.orm.config.DbOptions;

/** The database of the table records (same options as app.orm). */
public class DbSettings extends DbOptions {
    public DbSettings(SQLiteOpenHelper helper) {
        super(helper);
    }
}
