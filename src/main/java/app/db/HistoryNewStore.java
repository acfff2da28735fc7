/*
 * Keeps one row per game for a character, holding its name, level and stage, a game-type number, a
 * win flag and a text field, and counts wins by type. HistoryNewStore.getInstance returns a
 * HistoryNewDao whose single HistoryNewRecord, set up by createRecord, carries the conditions and
 * values of every query. The lookups, deletes and counts reset that shared state before filling
 * it, while findAll, insert and the raw read do not. HistoryNewRecord defines the table layout and
 * indexes, converts cursor rows in fromCursor, and mirrors each column between a typed field and
 * the record's put/read store.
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

public class HistoryNewStore {
    /**
     * Made on the first getInstance call and reused after that; it keeps no other state.
     */
    private static HistoryNewStore obj;

    private HistoryNewStore() {

    }

    private HistoryNewDao _getInstance(SQLiteOpenHelper h, DbOptions opt){
        return new HistoryNewDao(h, opt);
    }

    /**
     * Only the store object is shared; every call returns a new HistoryNewDao built from h and
     * opt.
     */
    public static HistoryNewDao getInstance(SQLiteOpenHelper h, DbOptions opt) {
        if (obj == null) obj = new HistoryNewStore();
        return obj._getInstance(h, opt);
    }

    public static class HistoryNewDao extends BaseDao {
        /**
         * Shared by all methods below, which set conditions or values on it before calling its
         * select, count, update or delete.
         */
        public HistoryNewRecord record;

        private HistoryNewDao(SQLiteOpenHelper h, DbOptions opt) {
            super(h, opt);
        }


        /**
         * Assigns record; any other DAO method called before this throws NullPointerException on
         * it.
         */
        @Override
        public BaseDbRecord createRecord() {
            record = new HistoryNewRecord(this.options);
            return record;
        }

        /**
         * Resetting first keeps filters from earlier calls on the shared record out of this
         * lookup, so id is the only condition.
         */
        public HistoryNewRecord findById(int id) {
            record.resetConditions();
            record.setId(id);
            return record.cast(record.selectOne());
        }

        /**
         * Same reset-then-match-on-id path as findById.
         */
        public HistoryNewRecord getRecord(int id) {
            return findById(id);
        }

        public ArrayList<HistoryNewRecord> getRecords() {
            return findAll();
        }

        public boolean deleteRecord(int id) {
            return deleteById(id);
        }

        public HistoryNewRecord insert(ContentValues eachValue) {
            return record.cast(record.insertValues(eachValue));
        }

        /**
         * No reset is done, so conditions left on record by an earlier call, such as a count
         * filter, are still set when selectList runs.
         */
        public ArrayList<HistoryNewRecord> findAll() {
            return record.castList(record.selectList());
        }

        /**
         * A null list returns an empty list; otherwise entries are inserted one at a time in list
         * order, and the result keeps that order.
         */
        public ArrayList<HistoryNewRecord> insertAll(ArrayList<ContentValues> listValue) {
            ArrayList<HistoryNewRecord> castedRecords = new ArrayList<HistoryNewRecord>();
            if (listValue == null) {
                return castedRecords;
            }
            HistoryNewRecord eachRecord;
            for (int i = 0; i < listValue.size(); i++) {
                eachRecord = insert(listValue.get(i));
                castedRecords.add(eachRecord);
            }
            return castedRecords;
        }

        /**
         * Unlike the other lookups this calls resetAll instead of resetConditions, and then sets
         * regTime to the empty string before selecting.
         */
        public ArrayList<HistoryNewRecord> findAllNoFilter() {
            record.resetAll();
            record.setRegTime( "" );
            return record.castList(record.selectList());
        }

        /**
         * Raw select of the whole table; conditions on record are not applied.
         */
        public  ArrayList<HistoryNewRecord> findAllRows() {
            String sql= " select * from " + record.getTableName() + " ";
            return record.castList(record.selectListRaw(sql));
        }

        /**
         * Clears conditions, sets regTime to DeviceInfo.of(key).asText(), then deletes the rows
         * matching it.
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
         * The new regTime is staged before the condition reset and the id is set after it, then
         * updateRow applies the change with id as the match.
         */
        public boolean updateById(int id, String key) {
            record.setRegTime(key);
            record.resetConditions();
            record.setId(id);
            return record.updateRow();
        }

        /**
         * Appends a state INTEGER column defaulting to 0; because SQLite rejects a duplicate
         * column, running this on a table that already has it makes execSQL throw.
         */
        public void addStateColumn(Context ctx) {
            SQLiteDatabase db = this.options.getDatabase();
            String sql = "ALTER TABLE "+record.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 " ;
            db.execSQL( sql );
        }

        // Counts rows of the given game type where winChar0User1 is 0 (character won)
        public int countByWinFlag0(int game1game2){
            // Both values go on as conditions of one query, so countByWinFlag0(2) counts rows with
            // game1game2 = 2 and winChar0User1 = 0 together.
            record.resetConditions();
            record.setGame1game2( game1game2 );
            record.setWinChar0User1( 0 );

            return record.countRows();
        }

        // Counts rows of the given game type where winChar0User1 is 1 (user won)
        public int countByWinFlag1(int game1game2){
            // countByWinFlag0 plus countByWinFlag1 equals the rows for a game type only while
            // winChar0User1 holds nothing but 0 or 1, since setWinChar0User1 accepts any int.
            record.resetConditions();
            record.setGame1game2( game1game2 );
            record.setWinChar0User1( 1 );

            return record.countRows();
        }
    }


    public static class HistoryNewRecord extends DbRecord {
        private static final long serialVersionUID = 1L;

        private String charName;
        private int charLevel;
        private int charStage;
        private int game1game2;
        private String wordCom;
        private int winChar0User1;

        public HistoryNewRecord() {

        }

        public HistoryNewRecord(Cursor aCursor) {
            super(aCursor);
        }

        public HistoryNewRecord(DbOptions opt) {
            super(opt);
        }

        public HistoryNewRecord(boolean aSetUserOn) {
            super(aSetUserOn);
        }

        public HistoryNewRecord cast(BaseDbRecord aBaseDbRecord) {
            return (HistoryNewRecord) aBaseDbRecord;
        }

        /**
         * Creates a record from the cursor's current row and passes every column through its
         * getter and setter, so the field and the put store both carry the row's value.
         */
        @Override
        public BaseDbRecord fromCursor(Cursor aCursor) {
            HistoryNewRecord obj = new HistoryNewRecord(aCursor);

            obj.setId(obj.getId());
            obj.setRegTime(obj.getRegTime());

            obj.setCharName(obj.getCharName());
            obj.setCharLevel(obj.getCharLevel());
            obj.setCharStage(obj.getCharStage());
            obj.setGame1game2(obj.getGame1game2());
            obj.setWinChar0User1(obj.getWinChar0User1());
            obj.setWordCom(obj.getWordCom());

            return obj;
        }

        /**
         * Returns regTime unchanged.
         */
        public String getDate() {
            return getRegTime();
        }

        /**
         * list must not be null; any element that is not a HistoryNewRecord throws
         * ClassCastException.
         */
        public ArrayList<HistoryNewRecord> castList(ArrayList<BaseDbRecord> list) {
            HistoryNewRecord record;
            ArrayList<HistoryNewRecord> castList = new ArrayList<HistoryNewRecord>();
            for (int i = 0; i < list.size(); i++) {
                record = (HistoryNewRecord) list.get(i);
                castList.add(record);
            }
            return castList;
        }

        /**
         * The field is passed as readInt's second argument and replaced by the result.
         */
        public int getCharLevel() {
            charLevel = readInt("charLevel", charLevel);
            return charLevel;
        }

        /**
         * Indexes go on charName, charLevel and charStage; game1game2 and winChar0User1, which the
         * count methods filter on, get none.
         */
        @Override
        public String getFirstIndexSql() {
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( charName )";
        }

        public String getCharName() {
            charName = readString("charName", charName);
            return charName;
        }

        @Override
        public String getSecondIndexSql() {
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( charLevel )";
        }

        public int getCharStage() {
            charStage = readInt("charStage", charStage);
            return charStage;
        }

        @Override
        public String getThirdIndexSql() {
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( charStage )";
        }

        public int getGame1game2() {
            game1game2 = readInt("game1game2", game1game2);
            return game1game2;
        }

        public int getWinChar0User1() {
            winChar0User1 = readInt("winChar0User1", winChar0User1);
            return winChar0User1;
        }

        public String getWordCom() {
            wordCom = readString("wordCom", wordCom);
            return wordCom;
        }

        public void setCharLevel(int aCharLevel) {
            charLevel = aCharLevel;
            putInt("charLevel", aCharLevel);
        }

        public void setCharName(String aCharName) {
            charName = aCharName;
            putString("charName", aCharName);
        }

        public void setCharStage(int aCharStage) {
            charStage = aCharStage;
            putInt("charStage", aCharStage);
        }

        /**
         * Columns appear in the same order as getColumnNames, and the int columns default to 0
         * when an insert leaves them out.
         */
        @Override
        public String getCreateTableSql() {
            String sql = ("CREATE TABLE [") + getTableName() + ("] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT") + (",  [charName] TEXT") + (", [charLevel] INTEGER DEFAULT 0") + (", [charStage] INTEGER DEFAULT 0") + (", [game1game2] INTEGER DEFAULT 0") + (", [winChar0User1] INTEGER DEFAULT 0") + (", [wordCom] TEXT") + (")");
            return sql;
        }

        public void setGame1game2(int aGame1game2) {
            game1game2 = aGame1game2;
            putInt("game1game2", aGame1game2);
        }

        @Override
        public String getTableName() {
            return "DHistNewEty";
        }

        /**
         * Any int is stored; the count methods query only 0 and 1.
         */
        public void setWinChar0User1(int aWinChar0User1) {
            winChar0User1 = aWinChar0User1;
            putInt("winChar0User1", aWinChar0User1);
        }

        @Override
        public String[] getColumnNames() {
            return new String[]{"id","regTime","charName","charLevel","charStage","game1game2","winChar0User1","wordCom"};
        }

        public void setWordCom(String aWordCom) {
            wordCom = aWordCom;
            putString("wordCom", aWordCom);
        }

    }
}
