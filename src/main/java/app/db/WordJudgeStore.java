/*
 * Maps the SQLite table DWordJudgeEty, with the same five columns as the other word stores, onto
 * an Entry entity and a Manager. Besides the id and syllable lookups it offers a random pick and a
 * lookup by syllable plus word fragment, both written as raw SQL against the table name.
 * createEntry must run first on each Manager, since it is the only place the shared entity field
 * is assigned, and every other method sets values on that one object before querying or saving.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.data.orm.BaseEntity;
import app.ads.data.orm.BaseManager;
import app.ads.data.orm.Entity;
import app.ads.data.orm.config.DatabaseConfig;

import java.util.ArrayList;

public class WordJudgeStore {
	private static WordJudgeStore instance;

	private WordJudgeStore() {
	}

    private Manager createManager(final SQLiteOpenHelper helper, final DatabaseConfig config) {
        return new Manager(helper, config);
    }

    /**
     * Each call returns a new Manager; the static instance only serves to reach createManager.
     */
    public static Manager getManager(final SQLiteOpenHelper helper, final DatabaseConfig config) {
        if (instance == null) {
            instance = new WordJudgeStore();
        }
        return instance.createManager(helper, config);
    }

    public static class Manager extends BaseManager
    {
        /**
         * Assigned only by createEntry; shared by every call on this Manager, so each call's
         * values replace the previous call's, and before createEntry any use throws
         * NullPointerException.
         */
        public Entry entity;

        private Manager(final SQLiteOpenHelper helper, final DatabaseConfig config) {
            super(helper, config);
        }

        public boolean createTable() {
            return this.ensureTable();
        }

        @Override
        public Entity createEntry() {
            return this.entity = new Entry(config);
        }

        /**
         * Adds a state column outside createTableSql and getColumnNames; SQLite rejects a column
         * that already exists, so execSQL throws if this runs twice on one table.
         */
        public void addStateColumn(final Context context) {
            config.getDatabase().execSQL("ALTER TABLE " + this.entity.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
        }

        public Entry findById(final int n) {
            this.entity.clear();
            this.entity.setId(n);
            return this.entity.asEntry(this.entity.queryOne());
        }

        public ArrayList<Entry> findAll() {
            return this.entity.castList(this.entity.queryAll());
        }

        public ArrayList<Entry> findAllRaw() {
            return this.entity.castList(this.entity.rawQuery(" select * from " + this.entity.getTableName() + " "));
        }

        public Entry insertValues(final ContentValues contentValues) {
            return this.entity.asEntry(this.entity.insert(contentValues));
        }

        /**
         * A null list yields an empty list; each ContentValues is inserted on its own, in order,
         * and its result added at the same position.
         */
        public ArrayList<Entry> insertAll(final ArrayList<ContentValues> list) {
            final ArrayList<Entry> list2 = new ArrayList<Entry>();
            if (list == null) {
                return list2;
            }
            for (int i = 0; i < list.size(); ++i) {
                list2.add(this.insertValues(list.get(i)));
            }
            return list2;
        }

        public boolean updateEntry(final int n, final String s) {
            this.entity.setRegTime(s);
            this.entity.clear();
            this.entity.setId(n);
            return this.entity.update();
        }

        /**
         * Uses the same clear-then-setId order as findById, answering with exists() rather than
         * loading the row.
         */
        public boolean checkById(final int n) {
            this.entity.clear();
            this.entity.setId(n);
            return this.entity.exists();
        }

        public Entry findBySyllable(final String s) {
            this.entity.clear();
            this.entity.setSyllableStart(s);
            return this.entity.asEntry(this.entity.queryOne());
        }

        /**
         * Each statement consumes the values set before it, so no id or regTime from an earlier
         * call is saved with this row.
         */
        public boolean insertEntry(final String s, final int n, final String s2) {
            this.entity.setSyllableStart(s);
            this.entity.setCount(n);
            this.entity.setWordCombination(s2);
            return this.entity.save();
        }

        public Entry findRandom() {
            // SQLite's random() gives each row a fresh random number and limit 1 keeps the first
            // after sorting, so each call may return a different row; the table name written here
            // matches getTableName.
            return this.entity.asEntry(this.entity.rawQueryOne("select * from DWordJudgeEty order by random() limit 1"));
        }

        public Entry findEntry(final String s, final String s2) {
            return findBySyllableAndWord(s, s2);
        }

        /**
         * Needs an exact syllStart match and wordCom containing s2 anywhere: s = "ka", s2 = "ton"
         * builds where syllStart = 'ka' and wordCom like '%ton%', which matches "button". A % or _
         * inside s2 still acts as a LIKE wildcard, and SQLite's LIKE ignores ASCII case by
         * default.
         */
        public Entry findBySyllableAndWord(final String s, final String s2) {
            return this.entity.asEntry(this.entity.rawQueryOne("select * from DWordJudgeEty where syllStart = '" + escapeSql(s) + "' and wordCom like '%" + escapeSql(s2) + "%'"));
        }

        // Doubles single quotes so the value stays inside its SQL string literal.
        private static String escapeSql(final String value) {
            // A null value comes back null, and string concatenation then writes the text null
            // between the quotes, so the query compares against the word null rather than SQL
            // NULL.
            return value == null ? null : value.replace("'", "''");
        }
    }

	public static class Entry extends  BaseEntity {
		private String syllableStart;
		private int manyCount;
		private String wordCombination;
		private static final long serialVersionUID = 1L;

		public Entry() {
			super();
		}
		public Entry(Cursor cursor) {
			super(cursor);
		}

		public Entry(boolean loadRelated) {
			super(loadRelated);
		}

		public Entry(DatabaseConfig config) {
			super(config);
		}

		@Override
		public String getTableName() {
			return "DWordJudgeEty";
		}

		@Override
		public Entity fromCursor(Cursor cursor) {
			// Each following line reads a column through its getter and writes it back through its
			// setter, so the typed field and the put value agree.
			Entry entry = new Entry(cursor);
            entry.setId(entry.getId());
            entry.setRegTime(entry.getRegTime());
            entry.setSyllableStart(entry.getSyllableStart());
            entry.setCount(entry.getCount());
            entry.setWordCombination(entry.getWordCombination());
			return entry;
		}

		public Entry asEntry(Entity entry){
			return (Entry)entry;

		}
		public ArrayList<Entry> castList(ArrayList<Entity> entries){
			final ArrayList<Entry> list = new ArrayList<Entry>();
			Entry entry;
			for (int i = 0; i < entries.size(); i++){
				entry = (Entry)entries.get(i);
				list.add(entry);
			}
			return list;
		}
		@Override
		public String createTableSql() {
			// id as INTEGER PRIMARY KEY is SQLite's rowid, so rows saved by insertEntry get one
			// from SQLite; many defaults to 0.
			return (("CREATE TABLE ["+getTableName()+"] (")+(" [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [syllStart] TEXT, [many] INTEGER DEFAULT 0, [wordCom] TEXT)"));
		}

		@Override
		public String[] getColumnNames() {
			return new String[]{"id","regTime","syllStart","many","wordCom"};
		}

		public void setSyllableStart(String v){
			syllableStart = v;
			putString("syllStart", v);
		}
		public String getSyllableStart(){
			syllableStart=readString("syllStart",syllableStart);
			return syllableStart;
		}
		public void setCount(int v){
			manyCount = v;
			putInt("many", v);
		}
		public int getCount(){
			manyCount=readInt("many",manyCount);
			return manyCount;
		}
		public void setWordCombination(String v){
			wordCombination = v;
			putString("wordCom", v);
		}
		public String getWordCombination(){
			wordCombination=readString("wordCom",wordCombination);
			return wordCombination;
		}
		public String getWordCom(){
			return getWordCombination();
		}
		@Override
		public String syllableIndexSql() {
			return ("CREATE INDEX ["+getFirstIndexName()+"] ON ["+getTableName()+"] ( syllStart )");
		}
		@Override
		public String countIndexSql() {
			return ("CREATE INDEX ["+getSecondIndexName()+"] ON ["+getTableName()+"] ( many )");
		}
		@Override
		public String wordCombinationIndexSql() {
			return ("CREATE INDEX ["+getThirdIndexName()+"] ON ["+getTableName()+"] ( wordCom )");
		}
	}

}
