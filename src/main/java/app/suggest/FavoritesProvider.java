/*
 * Keeps the user's favorite words in the syllables table, one record per catalog group, whose word
 * combination holds that group's favorites as one joined string. Favorites is created fresh per
 * getInstance call with the given Context. It looks up a word's group in the catalog, then reads,
 * appends to, trims or deletes that group's record. isSaved first consults the word judges table
 * and checks favorites only when no judge record exists for the group and word.
 */
package app.suggest;

import android.content.Context;

import app.ads.support.Patterns;
import app.ads.util.Catalog;
import app.ads.util.TextJoiner;
import app.data.AppDatabase;
import app.db.SyllableDaoFactory;
import app.db.WordJudgeStore;
import app.dictionary.WordDbFactory;

import java.util.ArrayList;

public class FavoritesProvider {
    private static FavoritesProvider instance;

    private FavoritesProvider() {

    }
    private Favorites create(Context context) {
        return new Favorites(context);
    }

    public static Favorites getInstance(Context context) {
        if (instance == null) {
            instance = new FavoritesProvider();
        }
        return instance.create(context);
    }

    public class Favorites {
        private Context context;

        private Favorites(Context context) {
            this.context = context;
        }

        /**
         * True when any part of the judge record's split word combination matches picked; a null
         * record counts as not contained.
         */
        private boolean containsInEntry(String picked, WordJudgeStore.Entry entry) {
            if(entry == null) return false;

            ArrayList<String> temp = TextJoiner.of(entry.getWordCombination()).split();
            for(int a = 0; a < temp.size(); a++) {
                if(Patterns.compile(temp.get(a)).matches(picked)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Flattens every syllable record's word combination into one list in record order;
         * duplicates across records are kept.
         */
        public ArrayList<String> listAll() {
            ArrayList<String> ret = new ArrayList<>();
            ArrayList<SyllableDaoFactory.SyllableRecord> record = AppDatabase.get(context).syllables().findAll();
            for(int a = 0; a < record.size(); a++) {
                ArrayList<String> temp = TextJoiner.of(record.get(a).getWordCom()).split();
                for(int b =0; b < temp.size(); b++) {
                    ret.add(temp.get(b));
                }
            }
            return ret;
        }

        public boolean isFavorite(String picked) {
            Catalog catalog = Catalog.instance();
            Catalog.Entry entry = catalog.lookup(picked);
            // The query already filters by group and word, yet the split list is still scanned, so
            // true results only when one part matches picked.
            SyllableDaoFactory.SyllableRecord record = AppDatabase.get(context).syllables().findBySyllableAndWordCom(entry.getGroup(), picked);
            if(record != null) {
                ArrayList<String> temp = TextJoiner.of(record.getWordCom()).split();
                for(int a = 0; a < temp.size(); a++) {
                    if(Patterns.compile(temp.get(a)).matches(picked)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Besides storing the word through the word adder, appends picked after a comma to the
         * group's existing record, or inserts a new record with count 1 when the group has none. A
         * word already in the record is appended again.
         */
        public boolean addFavorite(String picked) {
            WordDbFactory.createAdder(context).addWord(picked, null);
            Catalog catalog = Catalog.instance();
            Catalog.Entry entry = catalog.lookup(picked);
            SyllableDaoFactory.SyllableRecord record = AppDatabase.get(context).syllables().findBySyllable(entry.getGroup());
            if(record != null) {
                String temp = record.getWordCom() + "," + picked;
                return AppDatabase.get(context).syllables().updateWordComByMany(record.getId(), temp);
            } else {
                return AppDatabase.get(context).syllables().insertRecord(entry.getGroup(), 1, picked);
            }
        }

        public boolean removeFavorite(String picked) {
            Catalog catalog = Catalog.instance();
            Catalog.Entry entry = catalog.lookup(picked);
            SyllableDaoFactory.SyllableRecord record = AppDatabase.get(context).syllables().findBySyllableAndWordCom(entry.getGroup(), picked);
            if(record != null) {
                ArrayList<String> list = TextJoiner.of(record.getWordCom()).split();
                // With more than one word, only the first matching entry is dropped and the rest
                // rewritten. With exactly one word, the whole group record is deleted rather than
                // left with an empty combination. An empty split list falls through to false.
                if(list.size() > 1) {
                    for(int a = 0; a < list.size(); a++) {
                        if(Patterns.compile(list.get(a)).matches(picked)) {
                            list.remove(a);
                            break;
                        }
                    }
                    String temp = TextJoiner.of("").join(list);
                    return AppDatabase.get(context).syllables().updateWordComByMany(record.getId(), temp);
                } else if(list.size() == 1) {
                    return AppDatabase.get(context).syllables().deleteBySyllable(entry.getGroup());
                }
            }
            return false;
        }

        public boolean isSaved(String picked) {
            Catalog catalog = Catalog.instance();
            Catalog.Entry entry = catalog.lookup(picked);
            WordJudgeStore.Entry judge = AppDatabase.get(context).wordJudges().findBySyllableAndWord(entry.getGroup(), picked);
            // A judge record found for the group and word settles the answer on its own, even when
            // it does not contain picked.
            if(judge != null) {
                return containsInEntry(picked, judge);
            } else {
                return isFavorite(picked);
            }
        }

    }
}
