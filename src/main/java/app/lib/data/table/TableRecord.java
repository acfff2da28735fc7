/*
 * Adds the model.PromoResult interface to DbRecord and passes each constructor through; a
 * DbSettings is accepted as DbOptions because it extends it.
 */
package app.lib.data.table;

import android.database.Cursor;

import app.lib.data.table.config.DbSettings;

/** Base of the table records. */
public abstract class TableRecord extends DbRecord implements model.PromoResult {
    public TableRecord() {
        super();
    }

    public TableRecord(Cursor cursor) {
        super(cursor);
    }

    public TableRecord(DbSettings settings) {
        super(settings);
    }

    public TableRecord(boolean stamp) {
        super(stamp);
    }
}
