package app.lib.data.table;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.lib.data.table.config.DbSettings;

import java.util.ArrayList;

/**
 * Base of the table DAOs. addInsertSql queues " (columns) values (...)" fragments that
 * buildTable inserts once, into a table it has just created.
 */
public abstract class TableDao {
    protected final SQLiteOpenHelper helper;
    protected final DbSettings settings;
    private final ArrayList<String> insertSqls = new ArrayList<>();

    protected TableDao(SQLiteOpenHelper helper, DbSettings settings) {
        this.helper = helper;
        this.settings = settings;
    }

    public abstract DbRecord createRecord();

    public void addInsertSql(String sql) {
        insertSqls.add(sql);
    }

    /** Creates the table when missing and then inserts the queued rows; true when created now. */
    public boolean buildTable() {
        DbRecord record = createRecord();
        boolean created = record.createTableIfMissing();
        if (created) {
            SQLiteDatabase db = settings.getDatabase();
            for (String sql : insertSqls) {
                db.execSQL("insert into [" + record.getTableName() + "]" + sql);
            }
        }
        insertSqls.clear();
        return created;
    }
}
