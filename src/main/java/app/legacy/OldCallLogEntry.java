/*
 * Maps the callLogOld SQLite table onto NoticeRecord, so each instance is both a row and a handle
 * on the table through the inherited database. Queries take another entry whose whereClause and
 * where args act as the filter, plus an optional entry whose orderClause sorts. Rows come back
 * either as full entries or as bare ContentValues that insertAll accepts. Column names must agree
 * across getColumns, getTableName and fromCursor.
 */
package app.legacy;

import android.content.ContentValues;
import android.database.Cursor;

import app.audio.SqliteUtil;
import app.data.notice.NoticeRecord;

import java.util.ArrayList;

public class OldCallLogEntry extends NoticeRecord {

    private static final long serialVersionUID = -2458413155196219485L;

    private String phoneNumber;

    public OldCallLogEntry() {
    }

    public OldCallLogEntry(Cursor cursor) {
        super(cursor);
    }

    public OldCallLogEntry(Cursor cursor, boolean valuesMode) {
        super(cursor, valuesMode);
    }

    public OldCallLogEntry(int op) {
        super(op);
    }

    /**
     * Deletes the rows matched by entry; a null entry deletes every row.
     */
    public boolean delete(OldCallLogEntry entry) {
        return SqliteUtil.deleteRows(database, getTableKey(),
                entry != null ? entry.whereClause : null, entry != null ? entry.getWhereArgs() : null);
    }

    public String getPhoneNumber() {
        // Stores getString's result back into the field, so the field holds whatever was last read
        // or set.
        return this.phoneNumber = getString("phoneNumber", phoneNumber);
    }

    /**
     * Whether any row matches entry; a null entry asks whether the table has any row.
     */
    public boolean existsDuplicate(OldCallLogEntry entry) {
        // Only the id column is fetched, since just the row count matters, and the cursor is
        // closed before returning.
        Cursor cursor = database.query(getTableKey(), new String[]{"id"}, entry != null ? entry.whereClause : null,
                entry != null ? entry.getWhereArgs() : null, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public boolean insertAll(ArrayList<ContentValues> items) {
        return SqliteUtil.insertRows(database, getTableKey(), items);
    }

    public long insert() {
        // Inserts the values map built up by the setters and returns the long from
        // SqliteUtil.insertRowId.
        return SqliteUtil.insertRowId(database, getTableKey(), values);
    }

    public OldCallLogEntry fromCursor(Cursor cursor, boolean valuesMode) {
        // valuesMode true is the path toValuesList takes, where only the entry's values map is
        // kept.
        OldCallLogEntry entry = valuesMode ? new OldCallLogEntry(cursor, true) : new OldCallLogEntry(
                cursor);

        // Each column is read and written back through its setter, so the typed fields and the
        // values map both hold the row; setPhoneNumber sets the field and calls putString.
        entry.setId(entry.getId());
        entry.setTitle(entry.getTitle());
        entry.setSubTitle(entry.getSubTitle());
        entry.setRightTitle(entry.getRightTitle());
        entry.setType(entry.getType());
        entry.setState(entry.getState());
        entry.setRegDate(entry.getRegDate());
        entry.setRegTime(entry.getRegTime());

        entry.setPhoneNumber(entry.getPhoneNumber());

        return entry;
    }

    public ArrayList<OldCallLogEntry> fromCursorList(Cursor cursor) {
        ArrayList<OldCallLogEntry> items = new ArrayList<OldCallLogEntry>();
        while (cursor.moveToNext()) {
            OldCallLogEntry entry = fromCursor(cursor, false);
            // The entry is built while the cursor sits on the current row, and clearCursor runs
            // before the next moveToNext; the caller closes the cursor afterwards.
            entry.clearCursor();
            items.add(entry);
        }
        return items;
    }

    public ArrayList<ContentValues> toValuesList(Cursor cursor) {
        ArrayList<ContentValues> items = new ArrayList<ContentValues>();
        while (cursor.moveToNext()) {
            OldCallLogEntry entry = fromCursor(cursor, true);
            entry.clearCursor();
            // Only the values map is collected, in the shape insertAll accepts directly.
            items.add(entry.values);
        }
        return items;
    }

    public ArrayList<OldCallLogEntry> queryList(OldCallLogEntry entry, OldCallLogEntry order) {
        String where = entry != null ? entry.whereClause : null;
        String[] args = entry != null ? entry.getWhereArgs() : null;
        String orderBy = order != null ? order.orderClause : null;
        // A null entry or order gives a null selection or ORDER BY, so every row comes back
        // unsorted.
        Cursor cursor = database.query(getTableKey(), getColumns(), where, args, null, null,
                orderBy);
        ArrayList<OldCallLogEntry> items = fromCursorList(cursor);
        cursor.close();
        return items;
    }

    public int count() {
        return SqliteUtil.countRows(database, getTableKey());
    }

    @Override
    public String[] getColumns() {
        // Same names and order as the CREATE TABLE text in getTableName.
        return new String[]{"id", "title", "subTitle", "rightTitle", "type", "state", "regDate",
                "regTime", "phoneNumber"};
    }

    public ArrayList<ContentValues> queryValues(OldContactEntry entry, OldContactEntry order) {
        String where = entry != null ? entry.whereClause : null;
        String[] args = entry != null ? entry.getWhereArgs() : null;
        String orderBy = order != null ? order.orderClause : null;
        Cursor cursor = database.query(getTableKey(), getColumns(), where, args, null, null,
                orderBy);
        ArrayList<ContentValues> list = toValuesList(cursor);
        cursor.close();
        return list;
    }

    @Override
    public String getTableName() {

        // Returns the full CREATE TABLE statement, not a bare name; id INTEGER PRIMARY KEY lets
        // SQLite assign the id when an insert omits it.
        return "CREATE TABLE [" + getTableKey()
                + "] ( [id] INTEGER PRIMARY KEY, [title] TEXT, [subTitle] TEXT, [rightTitle] TEXT, [type] INTEGER, [state] INTEGER, [regDate] TEXT, [regTime] TEXT, [phoneNumber] TEXT)";

    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        putString("phoneNumber", phoneNumber);
    }

    @Override
    public String getTableKey() {
        return "callLogOld";
    }

}
