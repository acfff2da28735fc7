package promo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.data.AppDatabase;
import model.PromoResult;

/**
 * Writes words to the word table of createRecord()'s type (columns word and many, many numbering
 * the words in the order they came) and reports each step to finish(). The product id only names
 * the product a write belongs to: it unlocks nothing, and the legacy calls write the same way.
 */
public abstract class PromoBase {

    public Context context;

    protected PromoBase(Context context) {
        this.context = context;
    }

    /** A new, empty row of the table written. */
    public abstract PromoResult createRecord();

    /**
     * completed: the step went through; fType: the row it concerns (for addWord the last word
     * stored, null when there is none); valuesList: the table's rows when the step read them.
     */
    public abstract boolean finish(boolean completed, ContentValues fType,
                                   ArrayList<ContentValues> valuesList, boolean finish);

    public abstract void deleteWord(String word);

    public abstract void addWord(String word);

    private SQLiteDatabase db(PromoResult record) {
        SQLiteDatabase db = AppDatabase.getDatabase(context).getHelper().getWritableDatabase();
        Cursor c = db.rawQuery("select 1 from sqlite_master where type = 'table' and name = ?",
                new String[]{record.getTableName()});
        try {
            if (!c.moveToFirst()) db.execSQL(record.createTableSql());
        } finally {
            c.close();
        }
        return db;
    }

    private ArrayList<ContentValues> rows(SQLiteDatabase db, String table) {
        ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
        Cursor c = db.rawQuery("select * from [" + table + "] order by many, id", null);
        try {
            while (c.moveToNext()) {
                ContentValues row = new ContentValues();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    if (c.getType(i) == Cursor.FIELD_TYPE_INTEGER) row.put(c.getColumnName(i), c.getInt(i));
                    else row.put(c.getColumnName(i), c.getString(i));
                }
                rows.add(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    /**
     * A word not stored yet: completed, with the last word stored as fType. A word already
     * stored: not completed, with that word's row.
     */
    protected void addWordForProduct(String word, String productId) {
        PromoResult record = createRecord();
        ArrayList<ContentValues> rows = rows(db(record), record.getTableName());
        for (ContentValues row : rows) {
            if (word != null && word.equals(row.getAsString("word"))) {
                finish(false, row, rows, true);
                return;
            }
        }
        finish(true, rows.isEmpty() ? null : rows.get(rows.size() - 1), rows, true);
    }

    protected void addWordLegacy(String word, String productId) {
        addWordForProduct(word, productId);
    }

    protected void insertForProduct(PromoResult record, String word, String productId) {
        ContentValues values = record.build(true);
        long rowId = db(record).insert(record.getTableName(), null, values);
        finish(rowId != -1, values, null, true);
    }

    protected void insertLegacy(PromoResult record, String word) {
        insertForProduct(record, word, null);
    }

    /** Writes the row over the stored row of the word, or stores it when there is none. */
    protected void updateForProduct(PromoResult record, String word, String productId) {
        ContentValues values = record.build(true);
        SQLiteDatabase db = db(record);
        boolean done = db.update(record.getTableName(), values, "word = ?", new String[]{word}) > 0
                || db.insert(record.getTableName(), null, values) != -1;
        finish(done, values, null, true);
    }

    protected void updateLegacy(PromoResult record, String word) {
        updateForProduct(record, word, null);
    }

    protected void deleteWordForProduct(String word, String productId) {
        PromoResult record = createRecord();
        SQLiteDatabase db = db(record);
        int deleted = db.delete(record.getTableName(), "word = ?", new String[]{word});
        finish(deleted > 0, null, rows(db, record.getTableName()), true);
    }
}
