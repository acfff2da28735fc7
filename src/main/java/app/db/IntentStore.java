/*
 * Stores intent rows, each with keyTime, intent, target, desc, keywordComma and msg texts and a
 * credit number. IntentStore.getInstance returns an IntentDao whose one IntentRecord, assigned by
 * createRecord, holds the conditions and values for every condition-based call. Two raw-SQL reads
 * sort the table by keyTime in descending order, one returning all rows and one only the first.
 * IntentRecord supplies the table layout, three indexes and fromCursor, and mirrors each column
 * between a typed field and the record's put/read store.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.support.DeviceInfo;
import app.orm.BaseDao;
import app.orm.BaseDbRecord;
import app.orm.DbRecord;
import app.orm.config.DbOptions;

import java.util.ArrayList;

public class IntentStore {
    /**
     * Built on the first getInstance call and kept afterwards.
     */
    private static IntentStore obj;

    private IntentStore() {

    }

    private IntentDao _getInstance(SQLiteOpenHelper h, DbOptions opt){
        return new IntentDao(h, opt);
    }

    /**
     * Every call creates a new IntentDao from h and opt; only this holder is reused.
     */
    public static IntentDao getInstance(SQLiteOpenHelper h, DbOptions opt) {
        if (obj == null) obj = new IntentStore();
        return obj._getInstance(h, opt);
    }

    public static class IntentDao extends BaseDao {
        /**
         * Each DAO method sets its conditions or values on this shared object.
         */
        public IntentRecord record;

        private IntentDao(SQLiteOpenHelper h, DbOptions opt) {
            super(h, opt);
        }


        /**
         * record stays null until this runs, so other DAO methods throw NullPointerException
         * before it.
         */
        @Override
        public BaseDbRecord createRecord() {
            record = new IntentRecord(this.options);
            return record;
        }

        /**
         * Earlier conditions are cleared so id alone decides the match.
         */
        public IntentRecord findById(int id) {
            record.resetConditions();
            record.setId(id);
            return record.cast(record.selectOne());
        }

        public IntentRecord insert(ContentValues eachValue) {
            return record.cast(record.insertValues(eachValue));
        }

        /**
         * No reset happens, so conditions left by an earlier call on record still apply to
         * selectList.
         */
        public ArrayList<IntentRecord> findAll() {
            return record.castList(record.selectList());
        }

        /**
         * A null list gives an empty result; otherwise each entry is inserted in order and its
         * record kept at the same index.
         */
        public ArrayList<IntentRecord> insertAll(ArrayList<ContentValues> listValue) {
            ArrayList<IntentRecord> castedRecords = new ArrayList<IntentRecord>();
            if (listValue == null) {
                return castedRecords;
            }
            IntentRecord eachRecord;
            for (int i = 0; i < listValue.size(); i++) {
                eachRecord = insert(listValue.get(i));
                castedRecords.add(eachRecord);
            }
            return castedRecords;
        }

        /**
         * keyTime is a TEXT column, so SQLite compares it as text: in descending order "9" comes
         * before "10", since "9" is greater than "1" as the first character.
         */
        public  ArrayList<IntentRecord> findAllLatestFirst() {
            String sql= " select * from " + record.getTableName() + " order by keyTime desc ";
            return record.castList(record.selectListRaw(sql));
        }

        /**
         * Same text ordering as findAllLatestFirst, cut to one row by limit 1; conditions on
         * record are ignored.
         */
        public  IntentRecord findLatest() {
            String sql= " select * from " + record.getTableName() + " order by keyTime desc limit 1 ";
            return record.cast(record.selectOneRaw(sql));
        }

        /**
         * Clears conditions, then matches rows on regTime set to DeviceInfo.of(key).asText() and
         * deletes them.
         */
        public boolean deleteByKey(String key) {
            record.resetConditions();
            record.setRegTime(DeviceInfo.of(key).asText());
            return record.deleteMatching();
        }

        public boolean deleteById(int id) {
            record.resetConditions();
            record.setId(id);
            return record.deleteRow();
        }

        public boolean createTable() {
            return this.ensureTable();
        }

        /**
         * regTime gets key before the reset, and id becomes the match afterwards for updateRow.
         */
        public boolean updateById(int id, String key) {
            record.setRegTime(key);
            record.resetConditions();
            record.setId(id);
            return record.updateRow();
        }

        /**
         * Adds state INTEGER DEFAULT 0; SQLite refuses a second copy of the column, so a repeat
         * call makes execSQL throw.
         */
        public void addStateColumn(Context ctx) {
            SQLiteDatabase db = this.options.getDatabase();
            String sql = "ALTER TABLE "+record.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 " ;
            db.execSQL( sql );
        }
    }


    public static class IntentRecord extends DbRecord {
        private static final long serialVersionUID = 1L;

        private double credit;
        private String desc;
        private String intent;
        private String keyTime;
        private String keywordComma;
        private String msg;
        private String target;

        public IntentRecord() {

        }

        public IntentRecord(Cursor aCursor) {
            super(aCursor);
        }

        public IntentRecord(DbOptions opt) {
            super(opt);
        }

        public IntentRecord(boolean aSetUserOn) {
            super(aSetUserOn);
        }

        public IntentRecord cast(BaseDbRecord aBaseDbRecord) {
            return (IntentRecord) aBaseDbRecord;
        }

        /**
         * Builds a record from the current cursor row and runs each of the nine columns through
         * its getter and setter so field and put store match.
         */
        @Override
        public BaseDbRecord fromCursor(Cursor aCursor) {
            IntentRecord obj = new IntentRecord(aCursor);

            obj.setId(obj.getId());
            obj.setRegTime(obj.getRegTime());

            obj.setKeyTime(obj.getKeyTime());
            obj.setIntent(obj.getIntent());
            obj.setTarget(obj.getTarget());
            obj.setDesc(obj.getDesc());
            obj.setKeywordComma(obj.getKeywordComma());
            obj.setMsg(obj.getMsg());
            obj.setCredit(obj.getCredit());

            return obj;
        }

        /**
         * list must not be null; a non-IntentRecord element throws ClassCastException.
         */
        public ArrayList<IntentRecord> castList(ArrayList<BaseDbRecord> list) {
            IntentRecord record;
            ArrayList<IntentRecord> castList = new ArrayList<IntentRecord>();
            for (int i = 0; i < list.size(); i++) {
                record = (IntentRecord) list.get(i);
                castList.add(record);
            }
            return castList;
        }

        /**
         * The field is the second argument to readDouble and takes its result.
         */
        public double getCredit() {
            credit = readDouble("credit", credit);
            return credit;
        }

        /**
         * Indexes are on keyTime, intent and target; the keyTime index matches the ordering both
         * raw reads use.
         */
        @Override
        public String getFirstIndexSql() {
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( keyTime )";
        }

        public String getDesc() {
            desc = readString("desc", desc);
            return desc;
        }

        @Override
        public String getSecondIndexSql() {
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( intent )";
        }

        public String getIntent() {
            intent = readString("intent", intent);
            return intent;
        }

        @Override
        public String getThirdIndexSql() {
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( target )";
        }

        public String getKeyTime() {
            keyTime = readString("keyTime", keyTime);
            return keyTime;
        }

        public String getKeywordComma() {
            keywordComma = readString("keywordComma", keywordComma);
            return keywordComma;
        }

        public String getMsg() {
            msg = readString("msg", msg);
            return msg;
        }

        public String getTarget() {
            target = readString("target", target);
            return target;
        }

        public void setCredit(double aCredit) {
            credit = aCredit;
            putDouble("credit", aCredit);
        }

        public void setDesc(String aDesc) {
            desc = aDesc;
            putString("desc", aDesc);
        }

        /**
         * desc is wrapped in brackets here; since DESC is an SQL keyword, raw SQL that names this
         * column needs the same quoting. credit defaults to 0 when an insert omits it.
         */
        @Override
        public String getCreateTableSql() {
            String sql = ("CREATE TABLE [") + getTableName() + ("] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT") + (",  [keyTime] TEXT") + (", [intent] TEXT") + (", [target] TEXT") + (", [desc] TEXT") + (", [keywordComma] TEXT") + (", [msg] TEXT") + (", [credit] DOUBLE DEFAULT 0") + (")");
            return sql;
        }

        public void setIntent(String aIntent) {
            intent = aIntent;
            putString("intent", aIntent);
        }

        /**
         * All built and raw statements in this file target this table name.
         */
        @Override
        public String getTableName() {
            return "DAntentEty";
        }

        public void setKeyTime(String aKeyTime) {
            keyTime = aKeyTime;
            putString("keyTime", aKeyTime);
        }

        @Override
        public String[] getColumnNames() {
            return new String[]{"id","regTime","keyTime","intent","target","desc","keywordComma","msg","credit"};
        }

        public void setKeywordComma(String aKeywordComma) {
            keywordComma = aKeywordComma;
            putString("keywordComma", aKeywordComma);
        }

        public void setMsg(String aMsg) {
            msg = aMsg;
            putString("msg", aMsg);
        }

        public void setTarget(String aTarget) {
            target = aTarget;
            putString("target", aTarget);
        }

    }
}
