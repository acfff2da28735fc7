/*
 * Holds a single SQLiteOpenHelper for the word game and hands it, through four shared config
 * objects, to the store classes that own each table. getInstance() builds the instance on first
 * use, runs prepare() to create every table, and then imports the shipped words into it. Later
 * calls return the same instance until close() or a call from a different Application context.
 * Tables are made by prepare() through each store's create call, not by the helper's onCreate, and
 * WordDictionaryDao works on the writable database directly with its own SQL.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import app.ads.data.orm.config.DatabaseConfig;
import app.data.sqlite.helper.DatabaseAccess;
import app.db.HistoryNewStore;
import app.db.HistoryStore;
import app.db.SyllableDaoFactory;
import app.db.VoteDaoFactory;
import app.db.WordAddDaoFactory;
import app.db.WordCharDaoFactory;
import app.db.WordJoinStore;
import app.db.WordJudgeStore;
import app.db.WordNorthStore;
import app.db.WordPairStore;
import app.db.WordRegionStore;
import app.dictionary.WordTableImporter;
import app.lib.data.table.config.DbSettings;
import app.orm.config.DbOptions;

import java.util.ArrayList;
import java.util.Map;

/**
 * The game's one SQLite database. Every accessor hands out a fresh DAO whose record is created,
 * so no query state leaks between callers; prepare() creates the tables (and seeds the syllable
 * table) once.
 */
public class AppDatabase {
    public static final String DATABASE_NAME = "wordgame.db";
    /**
     * Raising this calls onUpgrade, which does nothing, so a version bump does not change existing
     * tables.
     */
    public static final int DATABASE_VERSION = 1;

    private static AppDatabase instance;

    private final SQLiteOpenHelper helper;
    private final DbOptions options;
    private final DatabaseConfig config;
    private final DbSettings settings;
    private final DatabaseAccess access;
    private final Context appContext;
    /**
     * Kept per instance, so after close() the next instance prepares and imports again.
     */
    private boolean prepared;

    private AppDatabase(Context context) {
        appContext = context.getApplicationContext();
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The tables are created by prepare(), through each DAO's own SQL.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The four config objects wrap the same helper, so every store works on the one file
        // wordgame.db.
        options = new DbOptions(helper);
        config = new DatabaseConfig(helper);
        settings = new DbSettings(helper);
        access = new DatabaseAccess(helper);
    }

    public static synchronized AppDatabase getInstance(Context context) {
        // A new Application (a new process, or a new test) gets its own database.
        if (instance != null && instance.appContext != context.getApplicationContext()) close();
        if (instance == null) instance = new AppDatabase(context);
        // prepare() creates the tables and returns this instance, which importShipped then fills.
        // This runs only while the instance is unprepared, so on this path it happens once per
        // instance.
        if (!instance.prepared) WordTableImporter.importShipped(context, instance.prepare());
        return instance;
    }

    public static AppDatabase get(Context context) {
        return getInstance(context);
    }

    public static AppDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    /** Closes the database and forgets it (the next access opens it again). */
    public static synchronized void close() {
        // Any later getInstance() builds a new helper and runs prepare() and the import again.
        if (instance != null) instance.helper.close();
        instance = null;
    }

    public SQLiteOpenHelper getHelper() {
        return helper;
    }

    /** Creates every missing table with its indexes; each starts empty. */
    public synchronized AppDatabase prepare() {
        // The flag is set before the tables are made, so a second call returns at once, even a
        // nested call from the same thread while the first is still running.
        if (prepared) return this;
        prepared = true;
        oldHistory().createTable();
        newHistory().createTable();
        syllables().buildTable();
        getWordAddDao().createTable();
        wordJoins().createTable();
        wordJudges().createTable();
        wordNorths().createTable();
        wordRegions().createTable();
        wordPairs().createTable();
        wordChars().ensureTable();
        voteDao().ensureTable();
        // getWordDictionaryDao() opens the writable database, so prepare() ends with the database
        // file open.
        getWordDictionaryDao().createTable();
        return this;
    }

    public HistoryStore.HistoryDao oldHistory() {
        HistoryStore.HistoryDao dao = HistoryStore.getInstance(helper, options);
        dao.createRecord();
        return dao;
    }

    public HistoryNewStore.HistoryNewDao newHistory() {
        HistoryNewStore.HistoryNewDao dao = HistoryNewStore.getInstance(helper, options);
        dao.createRecord();
        return dao;
    }

    public HistoryNewStore.HistoryNewDao historyStore() {
        return newHistory();
    }

    public HistoryNewStore.HistoryNewDao getHistory() {
        return newHistory();
    }

    public SyllableDaoFactory.SyllableDao syllables() {
        SyllableDaoFactory.SyllableDao dao = SyllableDaoFactory.getInstance(helper, settings);
        dao.createRecord();
        return dao;
    }

    public WordAddDaoFactory.WordAddDao getWordAddDao() {
        WordAddDaoFactory.WordAddDao dao = WordAddDaoFactory.getInstance(helper, settings);
        dao.createRecord();
        return dao;
    }

    public WordCharDaoFactory.WordCharDao wordChars() {
        WordCharDaoFactory.WordCharDao dao = WordCharDaoFactory.get(helper, access);
        dao.createRecord();
        return dao;
    }

    public VoteDaoFactory.VoteDao voteDao() {
        VoteDaoFactory.VoteDao dao = VoteDaoFactory.get(helper, access);
        dao.createRecord();
        return dao;
    }

    public WordJoinStore.Manager wordJoins() {
        WordJoinStore.Manager manager = WordJoinStore.getManager(helper, config);
        manager.createEntry();
        return manager;
    }

    public WordJudgeStore.Manager wordJudges() {
        WordJudgeStore.Manager manager = WordJudgeStore.getManager(helper, config);
        manager.createEntry();
        return manager;
    }

    public WordJudgeStore.Manager entryDao() {
        return wordJudges();
    }

    public WordNorthStore.Manager wordNorths() {
        WordNorthStore.Manager manager = WordNorthStore.getManager(helper, config);
        manager.createEntry();
        return manager;
    }

    public WordRegionStore.Manager wordRegions() {
        WordRegionStore.Manager manager = WordRegionStore.getManager(helper, config);
        manager.createEntry();
        return manager;
    }

    public WordPairStore.Manager wordPairs() {
        WordPairStore.Manager manager = WordPairStore.getManager(helper, config);
        manager.createEntry();
        return manager;
    }

    public WordDictionaryDao getWordDictionaryDao() {
        // Returns a new WordDictionaryDao on every call, with no createRecord step. It opens the
        // writable database, which may create the file.
        return new WordDictionaryDao(helper.getWritableDatabase());
    }

    /**
     * The full word list DWordDicEty (word, first and last syllable, and its class
     * dic0User1Bad9), which the dictionary tools rebuild and then cut down with their own SQL.
     */
    public static class WordDictionaryDao {
        public static final String TABLE = "DWordDicEty";
        /**
         * Static, so every WordDictionaryDao shares it: getChangedRows() reports the last execSql
         * or insertAll on any of them, not only on the same object.
         */
        private static int changedRows;
        private final SQLiteDatabase db;

        WordDictionaryDao(SQLiteDatabase db) {
            this.db = db;
        }

        public void createTable() {
            // id is an INTEGER PRIMARY KEY, so it is the rowid, and a row inserted without an id
            // gets the next free number. The two indexes serve lookups by first and by last
            // syllable.
            db.execSQL("CREATE TABLE IF NOT EXISTS [" + TABLE + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, [word] TEXT, [syllStart] TEXT, [syllEnd] TEXT, [dic0User1Bad9] INTEGER DEFAULT 0)");
            db.execSQL("CREATE INDEX IF NOT EXISTS [idx_" + TABLE + "_1] ON [" + TABLE + "] ( syllStart )");
            db.execSQL("CREATE INDEX IF NOT EXISTS [idx_" + TABLE + "_2] ON [" + TABLE + "] ( syllEnd )");
        }

        /** Runs a given statement; getChangedRows() then tells how many rows it changed. */
        public void execSql(String sql) {
            SQLiteStatement st = db.compileStatement(sql);
            try {
                // executeUpdateDelete returns the rows an UPDATE or DELETE changed; clearTable()
                // on 500 rows leaves 500 here.
                changedRows = st.executeUpdateDelete();
            } finally {
                st.close();
            }
        }

        public int getChangedRows() {
            return changedRows;
        }

        public void clearTable() {
            // Removes every row but keeps the table and its indexes.
            execSql("delete from [" + TABLE + "]");
        }

        /** Inserts all rows in one transaction; getChangedRows() then tells how many went in. */
        public void insertAll(ArrayList<ContentValues> rows) {
            int count = 0;
            db.beginTransaction();
            try {
                for (ContentValues row : rows) {
                    ContentValues known = new ContentValues();
                    // Only the six table columns are copied; any other key in a row is dropped
                    // instead of failing the insert.
                    for (Map.Entry<String, Object> e : row.valueSet()) {
                        String k = e.getKey();
                        if (k.equals("id") || k.equals("regTime") || k.equals("word") || k.equals("syllStart")
                                || k.equals("syllEnd") || k.equals("dic0User1Bad9")) {
                            // Values go in as text, and INTEGER affinity turns numeric text such
                            // as 9 back into a number; a null value stays null.
                            known.put(k, e.getValue() == null ? null : e.getValue().toString());
                        }
                    }
                    // insert() returns -1 on a refused row instead of throwing, so the count holds
                    // only rows that went in: 10 rows with one refused give 9.
                    if (db.insert(TABLE, null, known) != -1) count++;
                }
                // If anything throws before this, endTransaction rolls back every row of this call
                // and changedRows keeps its old value.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            changedRows = count;
        }
    }
}
