/*
 * TableRecord only repeats BaseRecord's constructors publicly; a DatabaseAccess is accepted
 * because it extends DbOptions, so no new behavior is added.
 */
package app.data.sqlite;

import android.database.Cursor;

import app.data.sqlite.helper.DatabaseAccess;

/** Base of the sqlite records. */
public abstract class TableRecord extends BaseRecord {
    public TableRecord() {
        super();
    }

    public TableRecord(Cursor cursor) {
        super(cursor);
    }

    public TableRecord(DatabaseAccess access) {
        super(access);
    }

    public TableRecord(boolean stamp) {
        super(stamp);
    }
}
