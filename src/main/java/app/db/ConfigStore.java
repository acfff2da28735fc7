/*
 * Keeps rows of configuration values in one SQLite table through the app.orm layer: each row has
 * checker and name texts, an int, a double and two more texts. ConfigStore.getInstance hands out a
 * ConfigDao, and every query, insert, update and delete on that DAO goes through the one
 * ConfigRecord held in its record field, so createRecord must have assigned it before any other
 * DAO method runs. ConfigRecord describes the table with its create statement, column list and
 * three index statements. It also moves each column between a typed field and the record's
 * put/read store, and turns cursor rows into new ConfigRecord objects in fromCursor.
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

public class ConfigStore {
    /**
     * Created on the first getInstance call and reused after that; it holds no state of its own.
     */
    private static ConfigStore obj;

    private ConfigStore() {

    }

    private ConfigDao _getInstance(SQLiteOpenHelper h, DbOptions opt){
        return new ConfigDao(h, opt);
    }

    /**
     * The store object is made once, but each call builds a fresh ConfigDao from h and opt, so two
     * calls give two DAOs, each with its own record.
     */
    public static ConfigDao getInstance(SQLiteOpenHelper h, DbOptions opt) {
        if (obj == null) obj = new ConfigStore();
        return obj._getInstance(h, opt);
    }

    public static class ConfigDao extends BaseDao {
        /**
         * Every method below writes conditions or values onto this one object, so each call works
         * on whatever the previous call left here unless it resets first.
         */
        public ConfigRecord record;

        private ConfigDao(SQLiteOpenHelper h, DbOptions opt) {
            super(h, opt);
        }


        /**
         * Assigns the record field that all other methods dereference; before this has run, they
         * fail with a NullPointerException.
         */
        @Override
        public BaseDbRecord createRecord() {
            record = new ConfigRecord(this.options);
            return record;
        }

        /**
         * Conditions are reset first so a filter left on the shared record by an earlier call does
         * not narrow this lookup; id is then the only match.
         */
        public ConfigRecord findById(int id) {
            record.resetConditions();
            record.setId(id);
            return record.cast(record.selectOne());
        }

        /**
         * The returned BaseDbRecord is cast directly, so a result of any other type throws
         * ClassCastException.
         */
        public ConfigRecord insert(ContentValues eachValue) {
            return record.cast(record.insertValues(eachValue));
        }

        /**
         * No reset happens here, so any condition an earlier call left on record is still set when
         * selectList runs.
         */
        public ArrayList<ConfigRecord> findAll() {
            return record.castList(record.selectList());
        }

        /**
         * A null list gives an empty list rather than an error; otherwise each entry goes through
         * insert in order, so three values give three records whose positions match their inputs.
         */
        public ArrayList<ConfigRecord> insertAll(ArrayList<ContentValues> listValue) {
            ArrayList<ConfigRecord> castedRecords = new ArrayList<ConfigRecord>();
            if (listValue == null) {
                return castedRecords;
            }
            ConfigRecord eachRecord;
            for (int i = 0; i < listValue.size(); i++) {
                eachRecord = insert(listValue.get(i));
                castedRecords.add(eachRecord);
            }
            return castedRecords;
        }

        /**
         * After clearing conditions, regTime is set to the text DeviceInfo.of(key).asText()
         * returns for key, and rows matching that regTime are deleted.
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

        /**
         * Raw select over the whole table with no where clause, so conditions set on record have
         * no effect here.
         */
        public  ArrayList<ConfigRecord> findAllRows() {
            String sql= " select * from " + record.getTableName() + " ";
            return record.castList(record.selectListRaw(sql));
        }

        public boolean createTable() {
            return this.ensureTable();
        }

        /**
         * key is staged as the new regTime value before the condition reset, and id is set
         * afterwards as the match; updateRow then applies the staged value.
         */
        public boolean updateById(int id, String key) {
            record.setRegTime(key);
            record.resetConditions();
            record.setId(id);
            return record.updateRow();
        }

        /**
         * Adds a state INTEGER column with default 0 through the options' database. SQLite rejects
         * adding a column that already exists, so a second run throws from execSQL.
         */
        public void addStateColumn(Context ctx) {
            SQLiteDatabase db = this.options.getDatabase();
            String sql = "ALTER TABLE "+record.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 " ;
            db.execSQL( sql );
        }
    }


    public static class ConfigRecord extends DbRecord {
        private static final long serialVersionUID = 1L;

        private String checker;
        private String name;
        private int valueInt;
        private double valueDouble;
        private String valueStr;
        private String valueRef;

        public ConfigRecord() {

        }

        public ConfigRecord(Cursor aCursor) {
            super(aCursor);
        }

        public ConfigRecord(DbOptions opt) {
            super(opt);
        }

        public ConfigRecord(boolean aSetUserOn) {
            super(aSetUserOn);
        }

        public ConfigRecord cast(BaseDbRecord aBaseDbRecord) {
            return (ConfigRecord) aBaseDbRecord;
        }

        /**
         * Builds a new record from the cursor's current row, then sends every column, id and
         * regTime included, through its getter and setter so the typed field and the put store
         * both hold the row's value.
         */
        @Override
        public BaseDbRecord fromCursor(Cursor aCursor) {
            ConfigRecord obj = new ConfigRecord(aCursor);

            obj.setId(obj.getId());
            obj.setRegTime(obj.getRegTime());

            obj.setChecker(obj.getChecker());
            obj.setName(obj.getName());
            obj.setValueInt(obj.getValueInt());
            obj.setValueDouble(obj.getValueDouble());
            obj.setValueStr(obj.getValueStr());
            obj.setValueRef(obj.getValueRef());

            return obj;
        }

        /**
         * Element-wise cast: list must not be null, and an element that is not a ConfigRecord
         * throws ClassCastException.
         */
        public ArrayList<ConfigRecord> castList(ArrayList<BaseDbRecord> list) {
            ConfigRecord record;
            ArrayList<ConfigRecord> castList = new ArrayList<ConfigRecord>();
            for (int i = 0; i < list.size(); i++) {
                record = (ConfigRecord) list.get(i);
                castList.add(record);
            }
            return castList;
        }

        /**
         * The current field is passed as readString's second argument and the result replaces the
         * field, so the field follows what the record's store returns.
         */
        public String getChecker() {
            checker = readString("checker", checker);
            return checker;
        }

        /**
         * The three index statements cover checker, name and valueInt; valueDouble, valueStr and
         * valueRef get no index.
         */
        @Override
        public String getFirstIndexSql() {
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( checker )";
        }

        public String getName() {
            name = readString("name", name);
            return name;
        }

        @Override
        public String getSecondIndexSql() {
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( name )";
        }

        public double getValueDouble() {
            valueDouble = readDouble("valueDouble", valueDouble);
            return valueDouble;
        }

        @Override
        public String getThirdIndexSql() {
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( valueInt )";
        }

        public int getValueInt() {
            valueInt = readInt("valueInt", valueInt);
            return valueInt;
        }

        public String getValueRef() {
            valueRef = readString("valueRef", valueRef);
            return valueRef;
        }

        public String getValueStr() {
            valueStr = readString("valueStr", valueStr);
            return valueStr;
        }

        /**
         * Each setter writes the typed field and the same-named column value together, keeping the
         * two in step.
         */
        public void setChecker(String aChecker) {
            checker = aChecker;
            putString("checker", aChecker);
        }

        public void setName(String aName) {
            name = aName;
            putString("name", aName);
        }

        public void setValueDouble(double aValueDouble) {
            valueDouble = aValueDouble;
            putDouble("valueDouble", aValueDouble);
        }

        /**
         * Column order matches getColumnNames; the state column from addStateColumn appears in
         * neither list.
         */
        @Override
        public String getCreateTableSql() {
            String sql = ("CREATE TABLE [") + getTableName() + ("] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT") + (",  [checker] TEXT") + (", [name] TEXT") + (", [valueInt] INTEGER DEFAULT 0") + (", [valueDouble] DOUBLE DEFAULT 0") + (", [valueStr] TEXT") + (", [valueRef] TEXT") + (")");
            return sql;
        }

        public void setValueInt(int aValueInt) {
            valueInt = aValueInt;
            putInt("valueInt", aValueInt);
        }

        @Override
        public String getTableName() {
            return "DConfEty";
        }

        public void setValueRef(String aValueRef) {
            valueRef = aValueRef;
            putString("valueRef", aValueRef);
        }

        @Override
        public String[] getColumnNames() {
            return new String[]{"id","regTime","checker","name","valueInt","valueDouble","valueStr","valueRef"};
        }

        public void setValueStr(String aValueStr) {
            valueStr = aValueStr;
            putString("valueStr", aValueStr);
        }

    }
}
