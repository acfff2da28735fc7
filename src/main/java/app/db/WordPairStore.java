/*
 * Gives the DWordPairEty table the same access as the word-join table. Manager builds this file's
 * Entry, and Entry differs from its parent only in the table name it reports and the class it
 * builds from a cursor.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.data.orm.Entity;
import app.ads.data.orm.config.DatabaseConfig;

/**
 * Access to the DWordPairEty table. It has the columns and queries of DWordJoinEty, so its Manager
 * and Entry are WordJoinStore's under the other table name.
 */
public class WordPairStore {
	private static WordPairStore instance;

	private WordPairStore() {
	}

    public static Manager getManager(final SQLiteOpenHelper helper, final DatabaseConfig config) {
        if (instance == null) {
            instance = new WordPairStore();
        }
        return new Manager(helper, config);
    }

    public static class Manager extends WordJoinStore.Manager {

        private Manager(final SQLiteOpenHelper helper, final DatabaseConfig config) {
            super(helper, config);
        }

        @Override
        public Entity createEntry() {
            // Stores the new entry in the inherited entity field as well as returning it, so the
            // manager's entity reports DWordPairEty.
            return this.entity = new Entry(config);
        }

        @Override
        public Entry findBySyllable(final String s) {
            // The cast holds only when the parent builds its result through newEntry, which Entry
            // overrides below.
            return (Entry) super.findBySyllable(s);
        }
    }

	public static class Entry extends WordJoinStore.Entry {
		private static final long serialVersionUID = 1L;

		public Entry(Cursor cursor) {
			super(cursor);
		}

		public Entry(DatabaseConfig config) {
			super(config);
		}

		@Override
		public String getTableName() {
			return "DWordPairEty";
		}

		@Override
		protected WordJoinStore.Entry newEntry(Cursor cursor) {
			// Rows read from a cursor become this Entry, so they keep the DWordPairEty table name.
			return new Entry(cursor);
		}
	}
}
