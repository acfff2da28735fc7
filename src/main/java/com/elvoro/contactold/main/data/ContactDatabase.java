/*
 * Manages one SQLite database holding three tables, for contacts, call log and SMS, whose
 * definitions come from the entry classes. Most public methods build an entry in MODE_VALUES,
 * optionally build a second entry in MODE_WHERE or MODE_ORDER as the condition or sort, attach a
 * database from the helper, run one operation and close the entry. backupAll writes all three
 * tables as ContentValues lists to a JSON file named "Mcu_contactOld", restoreBackup inserts them
 * back, and hasAnyData checks whether that file holds rows. getTableNames fixes the order
 * contacts, calls, SMS, and the backup data list follows the same order.
 */
package com.elvoro.contactold.main.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.legacy.OldCallLogEntry;
import app.legacy.OldContactEntry;
import app.legacy.OldSmsEntry;
import app.audio.SqliteUtil;
import app.data.notice.DbRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactDatabase {


    private DatabaseHelper dbHelper;
    /**
     * Passed to the JSON backup, restore and check calls so they can reach the file.
     */
    private Context context;

    public ContactDatabase(Context context) {
        dbHelper = new DatabaseHelper(context);
        this.context = context;
    }

    //************ Contact 전용 method ************
    public boolean importContacts(ArrayList<ContentValues> contactList) {
        // Inserts already-built rows in one insertAll call, with no field mapping here.
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        contact.setDatabase(getWritableDb());
        boolean isInserted = contact.insertAll(contactList);
        contact.close();
        return isInserted;
    }

    public boolean insertContact(String name, String memo, String company, String phonNum, String timeStr) {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        contact.setName(name);
        contact.setCompany(company);
        contact.setMemo(memo);
        contact.setPhoneNumber(phonNum);
        contact.setTime(timeStr);
        contact.setDatabase(getWritableDb());
        // An insert result of -1 means failure, so any other row id counts as success.
        boolean isDone = contact.insert() != -1;
        contact.close();
        return isDone;
    }

    /**
     * The position argument is used as the row id: the MODE_WHERE entry selects that row, and the
     * MODE_VALUES entry carries the new field values.
     */
    public boolean updateContact(int position, String name, String memo, String company, String phonNum, String timeStr) {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        contact.setName(name);
        contact.setCompany(company);
        contact.setMemo(memo);
        contact.setPhoneNumber(phonNum);
        contact.setTime(timeStr);

        OldContactEntry contactWhere = new OldContactEntry(DbRecord.MODE_WHERE);
        contactWhere.setId(position);

        contact.setDatabase(getWritableDb());
        boolean isUpdated = contact.update(contactWhere);
        contact.close();
        return isUpdated;
    }

    public boolean hasContacts() {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        contact.setDatabase(getWritableDb());
        // The result comes directly from existsDuplicate called with no condition entry.
        boolean isDo = contact.existsDuplicate(null);
        contact.close();
        return isDo;
    }


    public boolean deleteContact(int id) {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        OldContactEntry whereContact = new OldContactEntry(DbRecord.MODE_WHERE);
        whereContact.setId(id);
        contact.setDatabase(getWritableDb());
        boolean isDelete = contact.delete(whereContact);
        contact.close();
        return isDelete;
    }

    public ArrayList<OldContactEntry> listContacts() {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        // Sort entry: only the name field is set, and setLimit receives SPACE, while listSms and
        // listCalls set the time field with DESC_ORDER.
        OldContactEntry orderContact = new OldContactEntry(DbRecord.MODE_ORDER);
        orderContact.setLimit(DbRecord.SPACE, 0);
        orderContact.setName("");

        contact.setDatabase(getReadableDb());
        ArrayList<OldContactEntry> contacts = contact.queryList(null, orderContact);

        contact.close();

        return contacts;
    }

    public int countContacts() {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        contact.setDatabase(getReadableDb());

        int count = contact.count();

        contact.close();

        return count;
    }

    public ArrayList<OldContactEntry> searchContacts(String keyword) {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        OldContactEntry whereContact = new OldContactEntry(DbRecord.MODE_WHERE);

        // The keyword is matched against the phone number field only.
        whereContact.setPhoneNumber(keyword);

        contact.setDatabase(getReadableDb());
        ArrayList<OldContactEntry> contacts = contact.queryList(whereContact, null);
        contact.close();

        return contacts;
    }

    public OldContactEntry findContact(String phoneNumber) {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        OldContactEntry whereContact = new OldContactEntry(DbRecord.MODE_WHERE);
        whereContact.setPhoneNumber(phoneNumber);
        contact.setDatabase(getReadableDb());
        ArrayList<OldContactEntry> list = contact.queryList(whereContact, null);

        // Gives the first of possibly several matches, or null when none match.
        OldContactEntry entry = list.size() > 0 ? list.get(0) : null;

        contact.close();
        return entry;
    }

    //************ MESSAGE 전용 method ************
    public boolean insertSms(String name, String memo, String company, String phonNum, String timeStr, String msg) {
        OldSmsEntry sms = new OldSmsEntry(DbRecord.MODE_VALUES);
        sms.setName(name);
        sms.setCompany(company);
        sms.setMemo(memo);
        sms.setPhoneNumber(phonNum);
        sms.setTime(timeStr);
        sms.setBody(msg);
        sms.setDatabase(getWritableDb());
        boolean isDone = sms.insert() != -1;
        sms.close();
        return isDone;
    }

    public boolean deleteSms(int id) {
        OldSmsEntry sms = new OldSmsEntry(DbRecord.MODE_VALUES);
        OldSmsEntry whereSms = new OldSmsEntry(DbRecord.MODE_WHERE);
        whereSms.setId(id);
        sms.setDatabase(getWritableDb());
        boolean isDelete = sms.delete(whereSms);
        sms.close();
        return isDelete;
    }

    public ArrayList<OldSmsEntry> listSms() {
        OldSmsEntry sms = new OldSmsEntry(DbRecord.MODE_VALUES);
        OldSmsEntry orderSms = new OldSmsEntry(DbRecord.MODE_ORDER);
        // Messages are sorted on the time field with DESC_ORDER.
        orderSms.setLimit(DbRecord.DESC_ORDER, 0);
        orderSms.setTime("");

        sms.setDatabase(getReadableDb());
        ArrayList<OldSmsEntry> smsList = sms.queryList(null, orderSms);

        sms.close();

        return smsList;
    }

    public int countSms() {
        OldSmsEntry sms = new OldSmsEntry(DbRecord.MODE_VALUES);
        sms.setDatabase(getReadableDb());

        int count = sms.count();

        sms.close();
        return count;
    }


    public boolean hasSms() {
        OldSmsEntry sms = new OldSmsEntry(DbRecord.MODE_VALUES);
        sms.setDatabase(getWritableDb());
        boolean isDo = sms.existsDuplicate(null);
        sms.close();
        return isDo;
    }


//************ Call 전용 method ************

    public ArrayList<OldCallLogEntry> listCalls() {
        OldCallLogEntry call = new OldCallLogEntry(DbRecord.MODE_VALUES);
        OldCallLogEntry orderCall = new OldCallLogEntry(DbRecord.MODE_ORDER);
        orderCall.setLimit(DbRecord.DESC_ORDER, 0);
        orderCall.setTime("");

        call.setDatabase(getReadableDb());
        ArrayList<OldCallLogEntry> callList = call.queryList(null, orderCall);

        call.close();

        return callList;
    }

    public int countCalls() {
        OldCallLogEntry calls = new OldCallLogEntry(DbRecord.MODE_VALUES);
        calls.setDatabase(getReadableDb());

        int count = calls.count();

        calls.close();

        return count;
    }


    public boolean insertCall(String name, String memo, String company, String phonNum, String timeStr) {
        OldCallLogEntry call = new OldCallLogEntry(DbRecord.MODE_VALUES);
        call.setName(name);
        call.setCompany(company);
        call.setMemo(memo);
        call.setPhoneNumber(phonNum);
        call.setTime(timeStr);
        call.setDatabase(getWritableDb());
        boolean isDone = call.insert() != -1;
        call.close();
        return isDone;
    }

    public boolean deleteCall(int id) {
        OldCallLogEntry call = new OldCallLogEntry(DbRecord.MODE_VALUES);
        OldCallLogEntry whereCall = new OldCallLogEntry(DbRecord.MODE_WHERE);
        whereCall.setId(id);
        call.setDatabase(getWritableDb());
        boolean isDelete = call.delete(whereCall);
        call.close();
        return isDelete;
    }

    public boolean hasCalls() {
        OldCallLogEntry call = new OldCallLogEntry(DbRecord.MODE_VALUES);
        call.setDatabase(getWritableDb());
        boolean isDo = call.existsDuplicate(null);
        call.close();
        return isDo;
    }

    //************ 백업 전용 method ************
    public boolean backupAll() {
        boolean allResult = false;
        try {
            // The lists are added in the same order as getTableNames, so each list pairs with its
            // table name in the file. Any exception yields false.
            ArrayList<ArrayList<ContentValues>> allData = new ArrayList<>();
            allData.add(queryContacts());
            allData.add(queryCalls());
            allData.add(querySms());
            OldContactEntry contact = new OldContactEntry();
            allResult = contact.saveToJsonFile(context, "Mcu_contactOld", getTableNames(), allData);
        } catch (Exception e) {
        }
        return allResult;
    }

    /**
     * Rows are inserted on top of the existing ones. With isSync the three tables are first
     * emptied, but only once the backup has been read and holds all three tables.
     */
    public boolean restoreBackup(boolean isSync) {
        // contactSuccess starts as true so that only a load failure stops the steps below. Calls
        // and SMS start as false, so a skipped step counts as failed. For example, if the contact
        // insert fails, calls and SMS are never inserted and the method returns false.
        boolean contactSuccess = true, callSuccess = false, smsSuccess = false;
        HashMap<String, ArrayList<ContentValues>> _data = null;

        try {
            OldContactEntry contact = new OldContactEntry();
            _data = contact.loadFromJsonFile(context, "Mcu_contactOld", getTableNames());
        } catch (Exception e) {
            contactSuccess = false;
        }
        if (contactSuccess && isSync) {
            // Tables are emptied only if the file holds all three keys, and rows are inserted only
            // if clearing succeeded. Otherwise nothing is changed.
            contactSuccess = _data.keySet().containsAll(getTableNames()) && clearTables();
        }
        if (contactSuccess) {
            try {
                contactSuccess = insertContactRows(_data.get(new OldContactEntry().getTableKey()));
            } catch (Exception e) {
                contactSuccess = false;
            }
        }
        // each table is restored only after the previous one succeeded
        if (contactSuccess) {
            try {
                callSuccess = insertCallRows(_data.get(new OldCallLogEntry().getTableKey()));
            } catch (Exception e) {
                callSuccess = false;
            }
        }
        if (callSuccess) {
            try {
                smsSuccess = insertSmsRows(_data.get(new OldSmsEntry().getTableKey()));
            } catch (Exception e) {
                smsSuccess = false;
            }
        }
        return contactSuccess && callSuccess && smsSuccess;
    }

    public boolean hasAnyData() {
        boolean resultFlag = false;
        try {
            OldContactEntry contact = new OldContactEntry();
            HashMap<String, ArrayList<ContentValues>> _data = contact.loadFromJsonFile(context, "Mcu_contactOld", getTableNames());
            // Returns true if any of the three table lists has a row. A read failure or any other
            // exception leaves the result false.
            if (_data.get(new OldContactEntry().getTableKey()).size() > 0 || _data.get(new OldCallLogEntry().getTableKey()).size() > 0 || _data.get(new OldSmsEntry().getTableKey()).size() > 0) {
                resultFlag = true;
            }
        } catch (Exception e) {
        }
        return resultFlag;
    }



//*************************************************
//         내부에서만 사용할 private method
//*************************************************

    private boolean clearTables() {
        SQLiteDatabase db = getWritableDb();
        boolean cleared = true;
        for (String table : getTableNames()) {
            // The &= keeps going after a failed table, so every table is still cleared, and the
            // result is false if any one of them failed.
            cleared &= SqliteUtil.clearTable(db, table);
        }
        // Closes the writable handle obtained above.
        db.close();
        return cleared;
    }

    //데이터 directly 삽입 method
    private boolean insertSmsRows(ArrayList<ContentValues> smsList) {
        OldSmsEntry sms = new OldSmsEntry(DbRecord.MODE_VALUES);
        sms.setDatabase(getWritableDb());
        boolean isInserted = sms.insertAll(smsList);
        sms.close();
        return isInserted;
    }

    private boolean insertCallRows(ArrayList<ContentValues> callList) {
        OldCallLogEntry call = new OldCallLogEntry(DbRecord.MODE_VALUES);
        call.setDatabase(getWritableDb());
        boolean isInserted = call.insertAll(callList);
        call.close();
        return isInserted;
    }

    private boolean insertContactRows(ArrayList<ContentValues> contactList) {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        contact.setDatabase(getWritableDb());
        boolean isInserted = contact.insertAll(contactList);
        contact.close();
        return isInserted;
    }

    /**
     * 데이터 읽어오는 method
     */
    private ArrayList<ContentValues> querySms() {
        OldSmsEntry sms = new OldSmsEntry(DbRecord.MODE_VALUES);
        sms.setDatabase(getReadableDb());
        // A null condition and a null sort return every row as raw ContentValues for the backup.
        ArrayList<ContentValues> smsList = sms.queryValues(null, null);

        sms.close();
        return smsList;
    }

    private ArrayList<ContentValues> queryContacts() {
        OldContactEntry contact = new OldContactEntry(DbRecord.MODE_VALUES);
        contact.setDatabase(getReadableDb());

        ArrayList<ContentValues> contacts = contact.queryValues(null, null);
        contact.close();
        return contacts;
    }

    private ArrayList<ContentValues> queryCalls() {
        OldCallLogEntry call = new OldCallLogEntry(DbRecord.MODE_VALUES);
        call.setDatabase(getReadableDb());

        ArrayList<ContentValues> calls = call.queryValues(null, null);
        call.close();

        return calls;
    }


    private ArrayList<String> getTableNames() {

        // This order (contacts, calls, SMS) is relied on by backupAll's data list and by the key
        // check in restoreBackup.
        ArrayList<String> tableName = new ArrayList<>();
        tableName.add(new OldContactEntry().getTableKey());
        tableName.add(new OldCallLogEntry().getTableKey());
        tableName.add(new OldSmsEntry().getTableKey());
        return tableName;
    }

    /**
     * Database 쓰기와 읽기 환경 만드는 method
     *
     * @return 읽기나 쓰기를 쓸려고 하는 db
     */
    private synchronized SQLiteDatabase getWritableDb() {
        // Synchronized on this ContactDatabase, so two threads cannot open a handle from the
        // helper at the same time.
        return dbHelper.getWritableDatabase();
    }

    private synchronized SQLiteDatabase getReadableDb() {
        return dbHelper.getReadableDatabase();
    }

    /**
     * 최초에 db 만드는 method
     */
    public class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // Database file "travel.db" at schema version 1, with no cursor factory.
            super(context, "travel.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // getTableName supplies SQL that can be executed to create the table, while
            // getTableKey is the bare table name used in DROP and as the backup key.
            db.execSQL(new OldContactEntry().getTableName());
            db.execSQL(new OldCallLogEntry().getTableName());
            db.execSQL(new OldSmsEntry().getTableName());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops all three tables and recreates them empty, so stored rows are lost.
            db.execSQL("DROP TABLE IF EXISTS " + new OldContactEntry().getTableKey());
            db.execSQL("DROP TABLE IF EXISTS " + new OldCallLogEntry().getTableKey());
            db.execSQL("DROP TABLE IF EXISTS " + new OldSmsEntry().getTableKey());
            onCreate(db);
        }
    }


}
