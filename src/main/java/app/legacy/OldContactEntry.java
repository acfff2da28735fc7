/*
 * Maps the contactOld SQLite table onto NoticeRecord with the same row shape as the call-log
 * table: the base columns plus phoneNumber. An instance is both a row, whose setters fill its
 * values map, and a handle on the table through the inherited database. Filters and sorts come
 * from the whereClause, where args and orderClause of other entries passed in. It also supports
 * update, and it layers match-type, description and time accessors over the base type, memo and
 * date fields.
 */
package app.legacy;

import android.content.ContentValues;
import android.database.Cursor;

import app.audio.SqliteUtil;
import app.data.notice.NoticeRecord;

import java.util.ArrayList;

public class OldContactEntry extends NoticeRecord {

    private static final long serialVersionUID = -2458413155196219485L;

    /**
     * Values written to the type column through setMatchType; only 0 and 1 are named.
     */
    public static int secondType = 1;
    public static int firstType = 0;
    private String phoneNumber;

    public OldContactEntry() {
    }

    public OldContactEntry(Cursor cursor) {
        super(cursor);
    }

    public OldContactEntry(Cursor cursor, boolean valuesMode) {
        super(cursor, valuesMode);
    }

    public OldContactEntry(int op) {
        super(op);
    }

    /**
     * Deletes the rows matched by entry; a null entry deletes every row.
     */
    public boolean delete(OldContactEntry entry) {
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
    public boolean existsDuplicate(OldContactEntry entry) {
        // Selects just the id column and closes the cursor before returning the row-count check.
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
        // Adds a new row from the values built up by the setters; update changes existing rows
        // instead.
        return SqliteUtil.insertRowId(database, getTableKey(), values);
    }

    public OldContactEntry fromCursor(Cursor cursor, boolean valuesMode) {
        OldContactEntry entry = valuesMode ? new OldContactEntry(cursor, true) : new OldContactEntry(
                cursor);

        // Copying each column through its setter fills both the typed fields and the values map,
        // which toValuesList relies on.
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

    public ArrayList<OldContactEntry> fromCursorList(Cursor cursor) {
        ArrayList<OldContactEntry> notices = new ArrayList<OldContactEntry>();
        while (cursor.moveToNext()) {
            OldContactEntry entry = fromCursor(cursor, false);
            // clearCursor is called while the cursor is still on this row, before moveToNext
            // advances it; queryList closes the cursor once the loop ends.
            entry.clearCursor();
            notices.add(entry);
        }
        return notices;
    }

    public ArrayList<ContentValues> toValuesList(Cursor cursor) {
        ArrayList<ContentValues> notices = new ArrayList<ContentValues>();
        while (cursor.moveToNext()) {
            OldContactEntry entry = fromCursor(cursor, true);
            entry.clearCursor();
            notices.add(entry.values);
        }
        return notices;
    }

    public ArrayList<OldContactEntry> queryList(OldContactEntry entry, OldContactEntry order) {
        String where = entry != null ? entry.whereClause : null;
        String[] args = entry != null ? entry.getWhereArgs() : null;
        String orderBy = order != null ? order.orderClause : null;
        // A null entry or order gives a null selection or ORDER BY, returning every row unsorted.
        Cursor cursor = database.query(getTableKey(), getColumns(), where, args, null, null,
                orderBy);
        ArrayList<OldContactEntry> notices = fromCursorList(cursor);
        cursor.close();
        return notices;
    }

    public int count() {
        return SqliteUtil.countRows(database, getTableKey());
    }

    @Override
    public String[] getColumns() {
        // Must list the same names, in the same order, as the CREATE TABLE text in getTableName.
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

        // Returns the CREATE TABLE statement, not a bare name; id INTEGER PRIMARY KEY lets SQLite
        // assign ids for inserts without one.
        return "CREATE TABLE [" + getTableKey()
                + "] ( [id] INTEGER PRIMARY KEY, [title] TEXT, [subTitle] TEXT, [rightTitle] TEXT, [type] INTEGER, [state] INTEGER, [regDate] TEXT, [regTime] TEXT, [phoneNumber] TEXT)";

    }

    /**
     * The saved time, which an update keeps.
     */
    public String getAccountType() {
        return getDate();
    }

    /**
     * Search flag (firstType or secondType), kept in the type column like ContactAct's marks.
     */
    public int getMatchType() {
        return getType();
    }

    public void setMatchType(int matchType) {
        // Writes through setType, so match type and type share one column.
        setType(matchType);
    }

    public String getDescription() {
        return getMemo();
    }

    public String getTimeLabel() {
        // Same source as getAccountType: both return getDate.
        return getDate();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        putString("phoneNumber", phoneNumber);
    }

    @Override
    public String getTableKey() {
        return "contactOld";
    }

    public boolean update(OldContactEntry entry) {
        // Writes this entry's whole values map over the rows selected by the given entry's where
        // clause and args; a null entry passes null for both.
        return SqliteUtil.updateRows(database, getTableKey(), values,
                entry != null ? entry.whereClause : null, entry != null ? entry.getWhereArgs() : null);
    }
}
