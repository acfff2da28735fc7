/*
 * Data access for the DWordUserAddEty table, whose rows hold a word, a count named many and a
 * regTime. getInstance returns a new WordAddDao on each call. The DAO routes most work through one
 * shared WordAddRecord in its table field, which is reset and filled before each select, update or
 * delete. fromValues and fromValuesList instead build detached records that are never written.
 * WordAddRecord defines the schema, its indexes and the column accessors.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.lib.data.table.DbRecord;
import app.lib.data.table.TableDao;
import app.lib.data.table.TableRecord;
import app.lib.data.table.config.DbSettings;
import app.ads.support.DeviceInfo;

import java.util.ArrayList;

/**
 * DWordUserAddEty 테이블
 *
 * - xxxDao 클래스
 * - xxxDaoFactory 클래스
 *
 */

public class WordAddDaoFactory {
    private static WordAddDaoFactory instance;

    private WordAddDaoFactory(){

    }

    private WordAddDao newDao(SQLiteOpenHelper db, DbSettings dbPrfs){
        WordAddDao dao = new WordAddDao(db, dbPrfs);

        return dao;
    }

    public static WordAddDao getInstance(SQLiteOpenHelper db, DbSettings dbPrfs){
        if(instance == null){
            instance = new WordAddDaoFactory();
        }
        return instance.newDao(db, dbPrfs);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static class WordAddDao extends TableDao {
        /**
         * Only createRecord assigns this, so any method that uses it needs createRecord to have
         * run.
         */
        public WordAddRecord table;

        private WordAddDao(SQLiteOpenHelper db, DbSettings dbPrfs) {
            super(db, dbPrfs);
        }

        @Override
        public DbRecord createRecord() {
            table = new WordAddRecord(settings);
            return table;
        }

        public boolean createTable() {
            return buildTable();
        }

        /**
         * Looks up by the id column, using c.
         */
        public WordAddRecord findByMany(int c) {
            table.reset();
            table.setId(c);
            return table.asRecord(table.select());
        }

        /** A record holding the given values; nothing is written. */
        public WordAddRecord fromValues(ContentValues values){
            WordAddRecord record = new WordAddRecord();
            record.putValues(values);
            return record;
        }

        /**
         * Unlike insertAll, a null list here throws NullPointerException. Each record is built
         * with fromValues, so nothing reaches the database.
         */
        public ArrayList<WordAddRecord> fromValuesList(ArrayList<ContentValues> valuesList){
            ArrayList<WordAddRecord> records = new ArrayList<>();
            for (int i = 0; i < valuesList.size(); i++) records.add(fromValues(valuesList.get(i)));
            return records;
        }

        public WordAddRecord insertValues(ContentValues values){
            return table.asRecord(table.insertFromValues(values));
        }

        public ArrayList<WordAddRecord> findAll(){
            return table.asRecordList(table.selectAll());
        }

        /**
         * Null gives an empty list; otherwise each ContentValues becomes one inserted row, and
         * results stay in input order.
         */
        public ArrayList<WordAddRecord> insertAll(ArrayList<ContentValues> valuesList){
            ArrayList<WordAddRecord> recoList = new ArrayList<>();
            if(valuesList == null){
                return recoList;
            }
            for(int i=0; i<valuesList.size(); i++){
                recoList.add(insertValues(valuesList.get(i)));
            }
            return recoList;
        }

        public ArrayList<WordAddRecord> findAllRows(){
            String sql = " select * from "+table.getTableName()+" ";
            return table.asRecordList(table.selectListBySql(sql));
        }

        public boolean deleteByMany(int many){
            table.reset();
            table.setId(many);
            return table.delete();
        }

        /**
         * The target row is the one whose id equals many.
         */
        public boolean updateWordAndMany(int many, String newWord){
            table.setRegTime(newWord);
            table.reset();
            table.setId(many);
            return table.update();
        }

        public boolean updateWordCom(String newWordCom){
            // Stores DeviceInfo's text for newWordCom in regTime and inserts a new row from the
            // record's current values; this table has no wordCom column.
            table.setRegTime(DeviceInfo.from(newWordCom).asText());
            return table.insert();
        }

        public void addStateColumn(Context act){
            // Runs directly on the database. Repeating it on the same table fails because SQLite
            // rejects a duplicate column; existing rows get state 0.
            String sqlColumn = "ALTER TABLE "+ table.getTableName() +" ADD COLUMN state INTEGER DEFAULT 0 ";
            settings.getDatabase().execSQL(sqlColumn);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static class WordAddRecord extends TableRecord {
        @Override
        public String createTableSql() {
            // many defaults to 0 for inserts that leave it out, and the column list must match
            // getColumnNames.
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [word] TEXT, [many] INTEGER DEFAULT 0)";
        }

        @Override
        public String getTableName() {
            return "DWordUserAddEty";
        }

        @Override
        public String[] getColumnNames() {
            return new String[] { "id", "regTime", "word", "many" };
        }

        public WordAddRecord asRecord(DbRecord reco){
            return (WordAddRecord) reco;
        }

        @Override
        public DbRecord fromCursor(Cursor origin) {
            // Each getter reads the cursor-loaded column with its field as fallback, and each
            // setter stores the value back, so the fields and the value store match.
            WordAddRecord newObj = new WordAddRecord(origin);
            newObj.setId(newObj.getId());
            newObj.setRegTime(newObj.getRegTime());

            newObj.setWord(newObj.getWord());
            newObj.setMany(newObj.getMany());
            return newObj;
        }

        public ArrayList<WordAddRecord> asRecordList(ArrayList<DbRecord> origList){
            ArrayList<WordAddRecord> csoList = new ArrayList<>();
            // A null origList throws NullPointerException, and any element that is not a
            // WordAddRecord throws ClassCastException.
            for(int i=0; i<origList.size(); i++){
                csoList.add((WordAddRecord) origList.get(i));
            }
            return csoList;
        }

        /**
         * Column - word
         */
        private String word;

        public String getWord(){
            // Falls back to the cached field when the column has no value, and refreshes the field
            // with the result.
            return word = getStringValue("word", word);
        }

        public void setWord(String two) {
            this.word = two;
            putStringValue("word", two);
        }

        // Column - word idx
        @Override
        public String createFirstIndexSql() {
            // The first index is on word and the second is on many.
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( word )";
        }

        ////////////////////////////////////////////////////////////////////////////////////////////

        private int many;

        public int getMany(){
            return many = getIntValue("many", many);
        }

        public void setMany(int many) {
            this.many = many;
            putIntValue("many", many);
        }

        // Column - many idx
        @Override
        public String createSecondIndexSql() {
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( many )";
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Third index - no column
        @Override
        public String createThirdIndexSql() {
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] (  )";
        }
        ////////////////////////////////////////////////////////////////////////////////////////////

        public WordAddRecord(Cursor cursor) {
            super(cursor);
        }

        public WordAddRecord(DbSettings dbPrfs) {
            super(dbPrfs);
        }

        public WordAddRecord(boolean isMaterWrite){
            super(isMaterWrite);
        }

        public WordAddRecord(){
            super();
        }

        /** The device that added the word; kept on the record, not in the table. */
        public void setOwnerId(String ownerId) {
            setDeviceId(ownerId);
        }

        private static final long serialVersionUID = 1L;
    }
}
