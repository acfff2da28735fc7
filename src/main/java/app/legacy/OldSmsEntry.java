/*
 * Maps the smsLogOld SQLite table onto NoticeRecord, adding phoneNumber and body columns to the
 * base row. Each instance is both a row, whose setters write into its values map, and the table
 * handle through the inherited database. Reads return typed entries, or bare ContentValues lists
 * ready for insertAll. Filters and ordering are taken from other entries' whereClause, where args
 * and orderClause.
 */
package app.legacy;

import android.content.ContentValues;
import android.database.Cursor;

import app.audio.SqliteUtil;
import app.data.notice.NoticeRecord;

import java.util.ArrayList;

public class OldSmsEntry extends NoticeRecord {

    private static final long serialVersionUID = -2458413155196219485L;

    private String body;

    private String phoneNumber;

    public OldSmsEntry() {
    }

    public OldSmsEntry(Cursor cursor) {
        super(cursor);
    }

    public OldSmsEntry(Cursor cursor, boolean valuesMode) {
        super(cursor, valuesMode);
    }

    public OldSmsEntry(int op) {
        super(op);
    }

    /**
     * Deletes the rows matched by entry; a null entry deletes every row.
     */
    public boolean delete(OldSmsEntry entry) {
        return SqliteUtil.deleteRows(database, getTableKey(),
                entry != null ? entry.whereClause : null, entry != null ? entry.getWhereArgs() : null);
    }

    public String getBody() {
        // Passes the field as getString's second argument and stores the result back into it.
        return this.body = getString("body", body);
    }

    public String getPhoneNumber() {
        return this.phoneNumber = getString("phoneNumber", phoneNumber);
    }

    /**
     * Whether any row matches entry; a null entry asks whether the table has any row.
     */
    public boolean existsDuplicate(OldSmsEntry entry) {
        // Only id is selected because just the count is used; the cursor closes before the result
        // is returned.
        Cursor cursor = database.query(getTableKey(), new String[]{"id"}, entry != null ? entry.whereClause : null,
                entry != null ? entry.getWhereArgs() : null, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public boolean insertAll(ArrayList<ContentValues> items) {
        // Bulk insert of maps such as those toValuesList produces; the boolean comes from
        // SqliteUtil.insertRows.
        return SqliteUtil.insertRows(database, getTableKey(), items);
    }

    public long insert() {
        return SqliteUtil.insertRowId(database, getTableKey(), values);
    }

    public OldSmsEntry fromCursor(Cursor cursor, boolean valuesMode) {
        OldSmsEntry entry = valuesMode ? new OldSmsEntry(cursor, true) : new OldSmsEntry(
                cursor);

        // Each column is round-tripped through its getter and setter so fields and values agree;
        // body is copied last, matching its place in getColumns.
        entry.setId(entry.getId());
        entry.setTitle(entry.getTitle());
        entry.setSubTitle(entry.getSubTitle());
        entry.setRightTitle(entry.getRightTitle());
        entry.setType(entry.getType());
        entry.setState(entry.getState());
        entry.setRegDate(entry.getRegDate());
        entry.setRegTime(entry.getRegTime());

        entry.setPhoneNumber(entry.getPhoneNumber());
        entry.setBody(entry.getBody());

        return entry;
    }

    public ArrayList<OldSmsEntry> fromCursorList(Cursor cursor) {
        ArrayList<OldSmsEntry> items = new ArrayList<OldSmsEntry>();
        while (cursor.moveToNext()) {
            OldSmsEntry notice = fromCursor(cursor, false);
            // clearCursor runs on each entry before the cursor moves on; queryList closes the
            // cursor after the loop.
            notice.clearCursor();
            items.add(notice);
        }
        return items;
    }

    public ArrayList<ContentValues> toValuesList(Cursor cursor) {
        ArrayList<ContentValues> items = new ArrayList<ContentValues>();
        while (cursor.moveToNext()) {
            OldSmsEntry notice = fromCursor(cursor, true);
            notice.clearCursor();
            // Keeps only the values map and drops the entry object.
            items.add(notice.values);
        }
        return items;
    }

    public ArrayList<OldSmsEntry> queryList(OldSmsEntry entry, OldSmsEntry order) {
        String where = entry != null ? entry.whereClause : null;
        String[] args = entry != null ? entry.getWhereArgs() : null;
        String orderBy = order != null ? order.orderClause : null;
        // A null entry or order sends a null selection or ORDER BY, so all rows come back
        // unsorted.
        Cursor cursor = database.query(getTableKey(), getColumns(), where, args, null, null,
                orderBy);
        ArrayList<OldSmsEntry> items = fromCursorList(cursor);
        cursor.close();
        return items;
    }

    public int count() {
        return SqliteUtil.countRows(database, getTableKey());
    }

    @Override
    public String[] getColumns() {
        // Ten columns ending with phoneNumber and body, in the same order as the CREATE TABLE text
        // in getTableName.
        return new String[]{"id", "title", "subTitle", "rightTitle", "type", "state", "regDate",
                "regTime", "phoneNumber", "body"};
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

        // Returns the CREATE TABLE statement; id INTEGER PRIMARY KEY makes SQLite pick ids for
        // inserts that omit one.
        return "CREATE TABLE [" + getTableKey()
                + "] ( [id] INTEGER PRIMARY KEY, [title] TEXT, [subTitle] TEXT, [rightTitle] TEXT, [type] INTEGER, [state] INTEGER, [regDate] TEXT, [regTime] TEXT, [phoneNumber] TEXT, [body] TEXT)";

    }

    public String getDisplayText() {
        // Shows the body column.
        return getBody();
    }

    public void setBody(String body) {
        // Sets the field and mirrors it into values with putString, so that insert writes it.
        this.body = body;
        putString("body", body);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        putString("phoneNumber", phoneNumber);
    }

    @Override
    public String getTableKey() {
        return "smsLogOld";
    }

}
