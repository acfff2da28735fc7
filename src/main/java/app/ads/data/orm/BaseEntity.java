/*
 * Passes each of its four constructors straight to Entity, so word-table entries can be built
 * empty, from a cursor, stamped, or with a database config.
 */
package app.ads.data.orm;

import android.database.Cursor;

import app.ads.data.orm.config.DatabaseConfig;

/** Base of the word-table entries. */
public abstract class BaseEntity extends Entity {
    public BaseEntity() {
        super();
    }

    public BaseEntity(Cursor cursor) {
        super(cursor);
    }

    public BaseEntity(boolean stamp) {
        super(stamp);
    }

    public BaseEntity(DatabaseConfig config) {
        super(config);
    }
}
