/*
 * Maps the SQLite table DWordRegionEty onto an Entry entity whose columns are id, regTime,
 * syllStart, many and wordCom, and a Manager that queries and writes it. All Manager methods work
 * through a single Entry held in the entity field: they set the values a statement needs and then
 * query, check, update or save. That field is set only in createEntry, so createEntry must come
 * first, and overlapping calls on one Manager would overwrite each other's values.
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
import app.ads.support.DeviceInfo;

import java.util.ArrayList;

public class WordRegionStore {
	private static WordRegionStore instance;

	private WordRegionStore() {
	}

    private Manager createManager(final SQLiteOpenHelper helper, final DatabaseConfig config) {
        return new Manager(helper, config);
    }

    /**
     * A new Manager per call; the lazily created instance holds no state and only provides
     * createManager.
     */
    public static Manager getManager(final SQLiteOpenHelper helper, final DatabaseConfig config) {
        if (instance == null) {
            instance = new WordRegionStore();
        }
        return instance.createManager(helper, config);
    }

    public static class Manager extends BaseManager
    {
        /**
         * Shared by every method of this Manager and null until createEntry, so earlier calls
         * throw NullPointerException.
         */
        public Entry entity;

        private Manager(final SQLiteOpenHelper helper, final DatabaseConfig config) {
            super(helper, config);
        }

        public boolean createTable() {
            return ensureTable();
        }

        @Override
        public Entity createEntry() {
            return this.entity = new Entry(config);
        }

        /**
         * SQLite refuses to add a column that already exists, so this throws on a second run; the
         * state column is also absent from getColumnNames.
         */
        public void addStateColumn(final Context context) {
            config.getDatabase().execSQL("ALTER TABLE " + this.entity.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
        }

        /**
         * clear() first, then setId, so only the id narrows the query; queryOne's result is cast
         * to Entry, and a null passes through as null.
         */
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
         * Returns an empty list for null input; otherwise inserts each ContentValues separately in
         * list order, adding each result at the matching index.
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
         * Checks presence by id with exists() without loading the row, using the same
         * clear-then-setId order as findById.
         */
        public boolean checkById(final int n) {
            this.entity.clear();
            this.entity.setId(n);
            return this.entity.exists();
        }

        /**
         * Filters on syllStart only; which row comes back when several share the syllable is up to
         * queryOne.
         */
        public Entry findBySyllable(final String s) {
            this.entity.clear();
            this.entity.setSyllableStart(s);
            return this.entity.asEntry(this.entity.queryOne());
        }

        /**
         * Each statement consumes the values set before it, so only the new regTime is saved
         * (with nothing left from an earlier call).
         */
        public boolean containsWord(final String s) {
            // Performs no lookup; it saves the value of DeviceInfo.of(s).getValue() as regTime and
            // returns save()'s result.
            this.entity.setRegTime(DeviceInfo.of(s).getValue());
            return this.entity.save();
        }

        /**
         * Each statement consumes the values set before it, so an id set by findById or
         * checkById is not saved with this row.
         */
        public boolean insertEntry(final String s, final int n, final String s2) {
            this.entity.setSyllableStart(s);
            this.entity.setCount(n);
            this.entity.setWordCombination(s2);
            return this.entity.save();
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
			return "DWordRegionEty";
		}

		@Override
		public Entity fromCursor(Cursor cursor) {
			Entry entry = new Entry(cursor);
            // Reading each column through its getter and writing it back through its setter leaves
            // the typed field and the putString or putInt value equal.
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
		/**
		 * Element-by-element cast; empty input gives an empty list, and a non-Entry element throws
		 * ClassCastException.
		 */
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
			// The column list matches getColumnNames in order; id is INTEGER PRIMARY KEY, so
			// SQLite assigns it as the rowid on insert, and many defaults to 0.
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
