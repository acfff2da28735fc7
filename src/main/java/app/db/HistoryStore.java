/*
 * Keeps a per-turn game history in one table: a sequence number, a winner value and two text
 * columns, alpha and user. HistoryStore.getInstance gives a HistoryDao whose record field, set in
 * createRecord, is the one HistoryRecord that every query and write uses. Lookups by id, by seq
 * and winner, and deletes reset its conditions before adding their own, while findWinners builds
 * raw SQL that ignores them. HistoryRecord defines the table and indexes and rebuilds rows in
 * fromCursor; getText, getAltText, getResult and getDate return alpha, user, winner and regTime.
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

public class HistoryStore {
    /**
     * Created lazily by getInstance and kept for later calls.
     */
    private static HistoryStore obj;

    private HistoryStore() {

    }

    private HistoryDao _getInstance(SQLiteOpenHelper h, DbOptions opt){
        return new HistoryDao(h, opt);
    }

    /**
     * Each call returns a new HistoryDao from h and opt; only this holder object is shared.
     */
    public static HistoryDao getInstance(SQLiteOpenHelper h, DbOptions opt) {
        if (obj == null) obj = new HistoryStore();
        return obj._getInstance(h, opt);
    }

    public static class HistoryDao extends BaseDao {
        /**
         * The one record every method below sets conditions or values on.
         */
        public HistoryRecord record;

        private HistoryDao(SQLiteOpenHelper h, DbOptions opt) {
            super(h, opt);
        }


        /**
         * Until this assigns record, every other DAO method throws NullPointerException.
         */
        @Override
        public BaseDbRecord createRecord() {
            record = new HistoryRecord(this.options);
            return record;
        }

        /**
         * The reset drops conditions an earlier call left on the shared record, so only the id is
         * matched.
         */
        public HistoryRecord findById(int id) {
            record.resetConditions();
            record.setId(id);
            return record.cast(record.selectOne());
        }

        public ArrayList<HistoryRecord> getAll() {
            return findAll();
        }

        /**
         * Same path as findBySeqAndWinner.
         */
        public ArrayList<HistoryRecord> getEntries(int seq, int winner) {
            return findBySeqAndWinner(seq, winner);
        }

        public HistoryRecord insert(ContentValues eachValue) {
            return record.cast(record.insertValues(eachValue));
        }

        /**
         * Without a reset, conditions from the previous call, such as seq and winner from
         * findBySeqAndWinner, are still set when selectList runs.
         */
        public ArrayList<HistoryRecord> findAll() {
            return record.castList(record.selectList());
        }

        /**
         * null gives an empty list; each entry is otherwise inserted in order and its record added
         * at the same position.
         */
        public ArrayList<HistoryRecord> insertAll(ArrayList<ContentValues> listValue) {
            ArrayList<HistoryRecord> castedRecords = new ArrayList<HistoryRecord>();
            if (listValue == null) {
                return castedRecords;
            }
            HistoryRecord eachRecord;
            for (int i = 0; i < listValue.size(); i++) {
                eachRecord = insert(listValue.get(i));
                castedRecords.add(eachRecord);
            }
            return castedRecords;
        }

        /**
         * The fixed winner > 0 clause returns rows with winner 1 or 2 but leaves out 0 and
         * negative values.
         */
        public  ArrayList<HistoryRecord> findWinners() {
            String sql= " select * from " + record.getTableName() + " where winner > 0";
            return record.castList(record.selectListRaw(sql));
        }

        /**
         * Both values become equality conditions, so findBySeqAndWinner(3, 0) selects rows with
         * seq 3 and winner 0 only.
         */
        public ArrayList<HistoryRecord> findBySeqAndWinner(int seq, int winner) {
            record.resetConditions();
            record.setSeq( seq );
            record.setWinner( winner );
            return record.castList(record.selectList());
        }

        /**
         * regTime is set to DeviceInfo.of(key).asText() as the match for the delete.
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
         * key is staged as regTime before the reset, and id is set afterwards as the row to
         * update.
         */
        public boolean updateById(int id, String key) {
            record.setRegTime(key);
            record.resetConditions();
            record.setId(id);
            return record.updateRow();
        }

        /**
         * Adds state INTEGER DEFAULT 0; execSQL throws if the column already exists, since SQLite
         * refuses a duplicate.
         */
        public void addStateColumn(Context ctx) {
            SQLiteDatabase db = this.options.getDatabase();
            String sql = "ALTER TABLE "+record.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 " ;
            db.execSQL( sql );
        }
    }

    public static class HistoryRecord extends DbRecord {
        private static final long serialVersionUID = 1L;

        private int seq;
        private String alpha;
        private String user;
        private int winner;

        public HistoryRecord() {

        }

        public HistoryRecord(Cursor aCursor) {
            super(aCursor);
        }

        public HistoryRecord(DbOptions opt) {
            super(opt);
        }

        public HistoryRecord(boolean aSetUserOn) {
            super(aSetUserOn);
        }

        public HistoryRecord cast(BaseDbRecord aBaseDbRecord) {
            return (HistoryRecord) aBaseDbRecord;
        }

        /**
         * Builds the record from the cursor row, then passes each of the six columns through its
         * getter and setter so field and put store agree.
         */
        @Override
        public BaseDbRecord fromCursor(Cursor aCursor) {
            HistoryRecord obj = new HistoryRecord(aCursor);

            obj.setId(obj.getId());
            obj.setRegTime(obj.getRegTime());

            obj.setSeq(obj.getSeq());
            obj.setWinner(obj.getWinner());
            obj.setAlpha(obj.getAlpha());
            obj.setUser(obj.getUser());

            return obj;
        }

        /** The word of the turn: the alpha column; getAltText gives the user column. */
        public String getText() {
            return getAlpha();
        }

        public String getAltText() {
            return getUser();
        }

        public int getResult() {
            return getWinner();
        }

        public String getDate() {
            return getRegTime();
        }

        /**
         * list must be non-null; an element of another type throws ClassCastException.
         */
        public ArrayList<HistoryRecord> castList(ArrayList<BaseDbRecord> list) {
            HistoryRecord record;
            ArrayList<HistoryRecord> castList = new ArrayList<HistoryRecord>();
            for (int i = 0; i < list.size(); i++) {
                record = (HistoryRecord) list.get(i);
                castList.add(record);
            }
            return castList;
        }

        public String getAlpha() {
            alpha = readString("alpha", alpha);
            return alpha;
        }

        /**
         * Indexes cover seq, winner and alpha, which include the columns findBySeqAndWinner and
         * findWinners filter on; user has none.
         */
        @Override
        public String getFirstIndexSql() {
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( seq )";
        }

        public int getSeq() {
            seq = readInt("seq", seq);
            return seq;
        }

        @Override
        public String getSecondIndexSql() {
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( winner )";
        }

        public String getUser() {
            user = readString("user", user);
            return user;
        }

        @Override
        public String getThirdIndexSql() {
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( alpha )";
        }

        public int getWinner() {
            winner = readInt("winner", winner);
            return winner;
        }

        public void setAlpha(String aAlpha) {
            alpha = aAlpha;
            putString("alpha", aAlpha);
        }

        public void setSeq(int aSeq) {
            seq = aSeq;
            putInt("seq", aSeq);
        }

        public void setUser(String aUser) {
            user = aUser;
            putString("user", aUser);
        }

        public void setWinner(int aWinner) {
            winner = aWinner;
            putInt("winner", aWinner);
        }

        /**
         * Column order matches getColumnNames; seq and winner default to 0, so an insert without
         * winner is left out by findWinners.
         */
        @Override
        public String getCreateTableSql() {
            String sql = ("CREATE TABLE [") + getTableName() + ("] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT") + (",  [seq] INTEGER DEFAULT 0") + (", [winner] INTEGER DEFAULT 0") + (", [alpha] TEXT") + (", [user] TEXT") + (")");
            return sql;
        }

        @Override
        public String getTableName() {
            return "DHistEnty";
        }

        @Override
        public String[] getColumnNames() {
            return new String[]{"id","regTime","seq","winner","alpha","user"};
        }


    }
}
