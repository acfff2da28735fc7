/*
 * Maintains the word dictionary table with bulk deletions and a reload from a bundled JSON asset.
 * Each getInstance call returns a fresh editor, and every editor method returns that editor so
 * calls can be chained. Each delete method first removes rows by one criterion, then removes every
 * word that contains an entry from the profile's bad-word list, logging change counts after each
 * step. importWords clears the table, parses every JSON entry into ContentValues held on the
 * editor, and inserts them all in one call.
 */
package app.dictionary;

import android.content.ContentValues;
import android.content.Context;

import app.ads.support.AssetReader;
import app.ads.support.LogUtils;
import app.ads.support.NumberText;
import app.ads.support.WordJsonParser;
import app.data.AppDatabase;
import app.profile.ProfileManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class WordDictionaryManager {

    /**
     * Created lazily on the first getInstance call and then kept; it only serves as the outer
     * instance for editors.
     */
    private static WordDictionaryManager instance;

    private WordDictionaryManager() {
    }

    private WordDictionaryEditor createEditor(Context context) {
        return new WordDictionaryEditor(context);
    }

    /**
     * Returns a new editor on every call, not a shared one, although the manager itself is kept as
     * one instance.
     */
    public static WordDictionaryEditor getInstance(Context context) {
        if (instance == null) instance = new WordDictionaryManager();
        return instance.createEditor(context);
    }

    public class WordDictionaryEditor {
        /**
         * Never cleared, so it keeps growing across importWords calls made on the same editor.
         */
        private ArrayList<ContentValues> contentValues;
        private Context context;

        private WordDictionaryEditor(Context context) {
            contentValues = new ArrayList<ContentValues>();
            this.context = context;
        }

        /**
         * Keeps only rows whose dic0User1Bad9 is 8. It then drops every word whose end syllable is
         * not the start syllable of any word, and finally drops bad words.
         */
        public WordDictionaryEditor deleteSpecialWords() {
            AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where dic0User1Bad9 <> 8 ");
            LogUtils.log("순수한, 일반 명사. unknown0notNoun1Join2old3north4region5etc6normal9" + " <> 8 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());

            // The left join pairs end-syllable groups with start-syllable groups; rows where
            // syllStart is null are end syllables that start no word. The order by clauses inside
            // the subqueries don't change which rows match.
            AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where syllEnd in (\n" +
                    "select syllEnd from (\n" +
                    "select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n" +
                    ") c left join (\n" +
                    "select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n" +
                    ") d on c.syllEnd = d.syllStart where syllStart is null\n" +
                    ")");
            LogUtils.log("WordDic endSyll이 한방 단어 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());

            // Each bad word is matched as a substring, so longer words that contain it are removed
            // too.
            ArrayList<String> badWords = ProfileManager.getInstance(context).getBadWords();
            for (int i = 0; i < badWords.size(); i++) {
                // Quotes are doubled so a word cannot break out of the SQL literal
                AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where " +
                        "word like '%" + String.valueOf(badWords.get(i)).replace("'", "''") + "%'");
            }
            LogUtils.log("WordDic 욕 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());
            return this;
        }

        /**
         * This is the inverse of the end-syllable step in deleteSpecialWords: it keeps only words
         * whose end syllable starts no word, and it applies no dic0User1Bad9 filter first.
         */
        public WordDictionaryEditor deleteNonSingleEndWords() {
            AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where syllEnd not in (\n" +
                    "select syllEnd from (\n" +
                    "select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n" +
                    ") c left join (\n" +
                    "select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n" +
                    ") d on c.syllEnd = d.syllStart where syllStart is null\n" +
                    ")");
            LogUtils.log("WordDic endSyll이 한방 단어 아닌 것 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());

            ArrayList<String> badWords = ProfileManager.getInstance(context).getBadWords();
            for (int i = 0; i < badWords.size(); i++) {
                // Quotes are doubled so a word cannot break out of the SQL literal
                AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where " +
                        "word like '%" + String.valueOf(badWords.get(i)).replace("'", "''") + "%'");
            }
            LogUtils.log("WordDic 욕 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());
            return this;
        }

        /**
         * Keeps only rows whose dic0User1Bad9 is 2, then drops bad words as the other delete
         * methods do.
         */
        public WordDictionaryEditor deleteCompoundWords() {
            AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where dic0User1Bad9 <> 2 ");
            LogUtils.log("합성어 빼고 삭제. unknown0notNoun1Join2old3north4region5etc6normal9" + " <> 2 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());

            ArrayList<String> badWords = ProfileManager.getInstance(context).getBadWords();
            for (int i = 0; i < badWords.size(); i++) {
                // Quotes are doubled so a word cannot break out of the SQL literal
                AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where " +
                        "word like '%" + String.valueOf(badWords.get(i)).replace("'", "''") + "%'");
            }
            LogUtils.log("WordDic 욕 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());
            return this;
        }

        /**
         * Same steps as deleteCompoundWords, with 4 as the kept value.
         */
        public WordDictionaryEditor deleteNorthKoreanWords() {
            AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where dic0User1Bad9 <> 4 ");
            LogUtils.log("북한어 빼고 삭제. unknown0notNoun1Join2old3north4region5etc6normal9" + " <> 4 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());

            ArrayList<String> badWords = ProfileManager.getInstance(context).getBadWords();
            for (int i = 0; i < badWords.size(); i++) {
                // Quotes are doubled so a word cannot break out of the SQL literal
                AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where " +
                        "word like '%" + String.valueOf(badWords.get(i)).replace("'", "''") + "%'");
            }
            LogUtils.log("WordDic 욕 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());
            return this;
        }

        /**
         * Same steps as deleteCompoundWords, with 5 as the kept value.
         */
        public WordDictionaryEditor deleteRegionalWords() {
            AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where dic0User1Bad9 <> 5 ");
            LogUtils.log("지역어 빼고 삭제. unknown0notNoun1Join2old3north4region5etc6normal9" + " <> 5 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());

            ArrayList<String> badWords = ProfileManager.getInstance(context).getBadWords();
            for (int i = 0; i < badWords.size(); i++) {
                // Quotes are doubled so a word cannot break out of the SQL literal
                AppDatabase.getDatabase(context).getWordDictionaryDao().execSql("delete from DWordDicEty where " +
                        "word like '%" + String.valueOf(badWords.get(i)).replace("'", "''") + "%'");
            }
            LogUtils.log("WordDic 욕 deleted, count: " , NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());
            return this;
        }

        /**
         * The table is cleared before parsing. If parsing throws partway, the entries read before
         * the failure are still inserted, because the insert comes after the catch; an error on
         * the first entry leaves the table empty.
         */
        public WordDictionaryEditor importWords() {
            AppDatabase.getDatabase(context).getWordDictionaryDao().clearTable();

            String jsonString = AssetReader.getInstance(context).readAsset("mcuword-DWordDicEty-export.json");

            LogUtils.log("=====>", "WordDic Data loading..");
            try {

                // Each key's value is read as a string and parsed by WordJsonParser into one row;
                // the keys themselves are not stored.
                JSONObject wordMap = new JSONObject(jsonString);
                Iterator<String> iterator = wordMap.keys();

                int count = 0;
                while(iterator.hasNext()) {
                    count++;
                    String key = iterator.next();
                    String wordData = wordMap.getString(key);

                    contentValues.add(WordJsonParser.parse(wordData).toContentValues());

                    // Logs progress every 100 entries, at 100, 200 and so on.
                    if (count % 100 == 0) LogUtils.log("word load count: " + NumberText.of(count).text());
                }
                LogUtils.log("=====>", "WordDic Data loaded. Inserting..");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even after a parse failure and inserts whatever was collected in contentValues.
            AppDatabase.getDatabase(context).getWordDictionaryDao().insertAll(contentValues);

            LogUtils.log("WordDic Insert complete, count: ", NumberText.of(AppDatabase.getDatabase(context).getWordDictionaryDao().getChangedRows()).text());

            return this;
        }

    }
}
