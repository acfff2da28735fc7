/*
 * Data access for the DWordUserEty table, whose rows hold a syllable start, a count named many, a
 * wordCom text and a regTime. getInstance returns a new SyllableDao on each call. Each DAO works
 * through one shared SyllableRecord in its table field: most methods reset it, set the columns to
 * match, then select, insert, update or delete through it. SyllableRecord defines the schema and
 * the three indexes, and its typed column accessors keep a Java field and the record's value store
 * in step.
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
 * DWordUserEty 테이블
 * - xxxDao 클래스
 * - xxxDaoFactory 클래스
 *
 */

public class SyllableDaoFactory {
    private static SyllableDaoFactory instance;

    private SyllableDaoFactory(){

    }

    private SyllableDao newDao(SQLiteOpenHelper db, DbSettings dbPrfs){
        SyllableDao dao = new SyllableDao(db, dbPrfs);

        return dao;
    }

    public static SyllableDao getInstance(SQLiteOpenHelper db, DbSettings dbPrfs){
        if(instance == null){
            instance = new SyllableDaoFactory();
        }
        return instance.newDao(db, dbPrfs);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static class SyllableDao extends TableDao {
        /**
         * Only createRecord assigns this and every other method dereferences it, so createRecord
         * must have run before any query.
         */
        public SyllableRecord table;

        private SyllableDao(SQLiteOpenHelper db, DbSettings dbPrfs) {
            super(db, dbPrfs);
        }

        @Override
        public DbRecord createRecord() {
            table = new SyllableRecord(settings);
            return table;
        }

        /**
         * Matches on the id column, using c.
         */
        public SyllableRecord findByMany(int c) {
            table.reset();
            table.setId(c);
            return table.asRecord(table.select());
        }

        public SyllableRecord insertValues(ContentValues values){
            return table.asRecord(table.insertFromValues(values));
        }

        public ArrayList<SyllableRecord> findAll(){
            return table.asRecordList(table.selectAll());
        }

        /**
         * A null list gives an empty list. Otherwise rows are inserted one at a time in list
         * order, and each result is kept at the same index.
         */
        public ArrayList<SyllableRecord> insertAll(ArrayList<ContentValues> valuesList){
            ArrayList<SyllableRecord> recoList = new ArrayList<>();
            if(valuesList == null){
                return recoList;
            }
            for(int i=0; i<valuesList.size(); i++){
                recoList.add(insertValues(valuesList.get(i)));
            }
            return recoList;
        }

        public ArrayList<SyllableRecord> findAllRows(){
            String sql = " select * from "+table.getTableName()+" ";
            return table.asRecordList(table.selectListBySql(sql));
        }

        // syllable 오름차순으로 조회하기 ////////////////////////////////////////////////////////////

        public 	ArrayList<SyllableRecord> findAllSortedBySyllable(){
            // order by without a direction sorts ascending, so rows come back from the lowest
            // syllStart to the highest.
            String sql = " select * from "+table.getTableName()+" order by syllStart";
            return table.asRecordList(table.selectListBySql(sql));
        }

        /**
         * Unlike the lookups, this does not call reset first; only the three columns named here
         * are set.
         */
        public boolean insertRecord(String newSyllable, int newMany, String newWordCom) {
            table.setSyllStart(newSyllable);
            table.setMany(newMany);
            table.setWordCom(newWordCom);
            return table.insert();
        }

        public boolean deleteBySyllable(String syllable){
            table.reset();
            table.setSyllStart(syllable);
            return table.delete();
        }

        public boolean deleteByMany(int many){
            table.reset();
            // Despite the parameter name, the row is chosen by id.
            table.setId(many);
            return table.delete();
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        // wordCom Edition
        public boolean updateWordComByMany(int many, String newWordCom){
            table.setWordCom(newWordCom);
            table.reset();
            table.setId(many);
            return table.update();
        }

        public boolean updateWordCom(String newWordCom){
            // Writes DeviceInfo's text for the argument into regTime, then inserts a new row from
            // the record's current values; wordCom itself is not set here.
            table.setRegTime(DeviceInfo.from(newWordCom).asText());
            return table.insert();
        }

        public boolean insertDefaultRows(){
            // Each fragment is the part of an insert statement that follows the table name. Both
            // are queued and then written together by buildTable.
            String sql =  " (syllStart, many, wordCom) values ('를', 1, '를11' )";
            addInsertSql(sql);
            sql =  " (syllStart, many, wordCom) values ('늘', 1, '을11' )";
            addInsertSql(sql);
            return buildTable();
        }

        public void addStateColumn(Context act){
            // SQLite rejects ADD COLUMN for a column that already exists, so this can succeed only
            // once per table; existing rows get state 0.
            String sqlColumn = "ALTER TABLE "+ table.getTableName() +" ADD COLUMN state INTEGER DEFAULT 0 ";
            settings.getDatabase().execSQL(sqlColumn);
        }

        public SyllableRecord findBySyllable(String syllable) {
            table.reset();
            table.setSyllStart(syllable);
            return table.asRecord(table.select());
        }

        public SyllableRecord findBySyllableAndWordCom(String syllable, String andWordCom){
            // 작은따옴표를 이스케이프해서 SQL 문이 깨지지 않게 함
            String safeSyllable = syllable == null ? null : syllable.replace("'", "''");
            String safeWordCom = andWordCom == null ? null : andWordCom.replace("'", "''");
            // Substring match: because of the '%' on both sides, andWordCom '11' finds the default
            // row whose wordCom is '를11'. A null argument is concatenated as the text null, and
            // any % or _ in the argument acts as a LIKE wildcard.
            String sql = "select * from "+ table.getTableName()+ " where syllStart = '"+safeSyllable+"' and wordCom like '%"+safeWordCom+"%'";
            return table.asRecord(table.selectBySql(sql));
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static class SyllableRecord extends TableRecord {
        @Override
        public String createTableSql() {
            // Must list the same columns as getColumnNames; id is the integer primary key and many
            // defaults to 0.
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [syllStart] TEXT, [many] INTEGER DEFAULT 0, [wordCom] TEXT)";
        }

        @Override
        public String getTableName() {
            return "DWordUserEty";
        }

        @Override
        public String[] getColumnNames() {
            return new String[] { "id", "regTime", "syllStart", "many", "wordCom" };
        }

        public SyllableRecord asRecord(DbRecord reco){
            return (SyllableRecord) reco;
        }

        @Override
        public DbRecord fromCursor(Cursor origin) {
            // The cursor constructor loads the row. Each getter then reads its column with the
            // field as fallback, and each setter writes it back, so the Java fields and the value
            // store agree.
            SyllableRecord newObj = new SyllableRecord(origin);
            newObj.setId(newObj.getId());
            newObj.setRegTime(newObj.getRegTime());

            newObj.setSyllStart(newObj.getSyllStart());
            newObj.setMany(newObj.getMany());
            newObj.setWordCom(newObj.getWordCom());
            return newObj;
        }

        public ArrayList<SyllableRecord> asRecordList(ArrayList<DbRecord> origList){
            ArrayList<SyllableRecord> csoList = new ArrayList<>();
            // A null origList throws NullPointerException, and any element that is not a
            // SyllableRecord throws ClassCastException.
            for(int i=0; i<origList.size(); i++){
                csoList.add((SyllableRecord) origList.get(i));
            }
            return csoList;
        }

        /**
         * Column - many
         */
        private int many;

        public int getMany(){
            // Reads the stored column with the current field as default and caches the result in
            // the field.
            return many = getIntValue("many", many);
        }

        public void setMany(int many) {
            this.many = many;
            putIntValue("many", many);
        }

        // Column - many idx
        @Override
        public String createSecondIndexSql() {
            // The second index covers many; the first covers syllStart and the third covers
            // wordCom.
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( many )";
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Column - syllStart
        public String getSyllStart(){
            return syllStart = getStringValue("syllStart", syllStart);
        }

        private String syllStart;

        public void setSyllStart(String syllStart) {
            this.syllStart = syllStart;
            putStringValue("syllStart", syllStart);
        }

        // Column - syllStart idx
        @Override
        public String createFirstIndexSql() {
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( syllStart )";
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Column - wordCom
        public String getWordCom(){
            return wordCom = getStringValue("wordCom", wordCom);
        }

        private String wordCom;

        public void setWordCom(String wordCom) {
            this.wordCom = wordCom;
            putStringValue("wordCom", wordCom);
        }

        // Column - wordCom idx
        @Override
        public String createThirdIndexSql() {
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( wordCom )";
        }

        ////////////////////////////////////////////////////////////////////////////////////////////

        public SyllableRecord(Cursor cursor) {
            super(cursor);
        }

        public SyllableRecord(DbSettings dbPrfs) {
            super(dbPrfs);
        }

        public SyllableRecord(boolean isMaterWrite){
            super(isMaterWrite);
        }

        public SyllableRecord(){
            super();
        }

        private static final long serialVersionUID = 1L;
    }
}
