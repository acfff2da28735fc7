/*
 * Picks one word from a catalog entry's word list as a suggestion, after dropping any word that
 * matches one of the entry's exclusions. The provider instance is created lazily and serves only
 * as the enclosing object of Chooser. Each getInstance call builds a new Chooser bound to the
 * Context passed in, which it uses to reach the app database. The three choosing methods differ in
 * which word they prefer: by stored judge counts, by list position under a cap, or by the entry's
 * own ranks. When no candidate qualifies, each falls back to a random remaining word, or null when
 * none remain.
 */
package app.suggest;

import android.content.Context;

import app.ads.support.AppStrings;
import app.ads.support.Comparisons;
import app.ads.support.Patterns;
import app.ads.util.Catalog;
import app.ads.util.TextJoiner;
import app.data.AppDatabase;
import app.db.WordJudgeStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChooserProvider {
    /**
     * Created on the first getInstance call and reused afterwards; it holds no state of its own.
     */
    private static ChooserProvider instance;

    private ChooserProvider() {

    }
    private Chooser create(Context context) {
        return new Chooser(context);
    }

    /**
     * Returns a fresh Chooser on every call, so one caller's Context is never held by another
     * caller's Chooser.
     */
    public static Chooser getInstance(Context context) {
        if (instance == null) {
            instance = new ChooserProvider();
        }
        return instance.create(context);
    }


    public class Chooser {
        private Context context;

        private Chooser(Context context) {
            this.context = context;
        }

        /**
         * Prefers the surviving word whose catalog key has a judge record with the highest count.
         * If no survivor has a judge record, a random survivor is returned, and null if every word
         * was excluded.
         */
        public String chooseExpertWord(Catalog.Entry entry, int many) {
            ArrayList<String> list = TextJoiner.of(entry.getWordList()).split();
            // Walks backwards so that removing index a does not shift positions still to be
            // visited; the inner break stops at the first matching exclusion because the word is
            // already gone.
            for(int a = list.size() -1; a >=0; a--) {
                for(int b =0; b < entry.getExcludes().size(); b++) {
                    if(Patterns.compile(list.get(a)).matches(entry.getExcludes().get(b))) {
                        list.remove(a);   // remove existing word
                        break;
                    }
                }
            }

            ArrayList<Catalog.Rank> saved = new ArrayList<>();
            for(int b =0; b < list.size(); b++) {
                Catalog.Entry word = Catalog.instance().lookup(list.get(b));
                // One database query per surviving word, keyed by that word's catalog key.
                WordJudgeStore.Entry judge =     AppDatabase.get(context).wordJudges().findBySyllable(word.getKey());
                if(judge != null) {
                    // candidate found
                    Catalog.Rank j = new Catalog.Rank(word.getPriority());
                    j.setKey(word.getKey());
                    j.setScore(judge.getCount());
                    saved.add(j);
                }
            }
            // Sorting in descending order puts the largest count first; e.g. counts 2, 7, 4 become
            // 7, 4, 2 and the entry scored 7 supplies the word.
            Collections.sort(saved, new Comparator<Catalog.Rank>(){
                public int compare(Catalog.Rank o1, Catalog.Rank o2) {
                    int si1 = o1.getScore();
                    int si2 = o2.getScore();
                    return Comparisons.compare(si1, si2).desc();
                };
            });

            if(saved.size() > 0) {
                return saved.get(0).getWord();
            } else {
                if(list.size() > 0) {
                    String result = list.get(AppStrings.getInstance().randomIndex(list.size()));
                    return result;
                } else {
                    return null;
                }
            }
        }

        /**
         * Only the first max words of the split list are kept before exclusions apply, so
         * exclusions can shrink the pool below max. E.g. with max 3 and words w1 to w5, w4 and w5
         * are dropped; if w2 is excluded, the pick is random between w1 and w3. Returns null when
         * nothing survives.
         */
        public String chooseWord(Catalog.Entry entry, int max) {
            String label = null;
            ArrayList<String> list = TextJoiner.of(entry.getWordList()).split();
            for(int a = list.size() -1; a >=0; a--) {
                if(a >= max) {
                    list.remove(a);   // keep only the first max words
                }
            }

            for(int a = list.size() -1; a >=0; a--) {
                for(int b =0; b < entry.getExcludes().size(); b++) {
                    if(Patterns.compile(list.get(a)).matches(entry.getExcludes().get(b))) {
                        list.remove(a);   // remove existing word
                        break;
                    }
                }
            }
            if(list.size() >0) {
                int idx = AppStrings.getInstance().randomIndex(list.size());
                label = list.get(idx);
            }
            return label;
        }

        /**
         * After the same exclusion pass, the entry's ranks are tried in their list order. The
         * first surviving word whose catalog key matches a rank key is returned, so rank order
         * outweighs word order. Without any match it falls back to a random survivor, or null.
         */
        public String chooseByMatch (Catalog.Entry entry, int many) {
            ArrayList<String> list = TextJoiner.of(entry.getWordList()).split();
            for(int a = list.size() -1; a >=0; a--) {
                for(int b =0; b < entry.getExcludes().size(); b++) {
                    if(Patterns.compile(list.get(a)).matches(entry.getExcludes().get(b))) {
                        list.remove(a);   // remove existing word
                        break;
                    }
                }
            }
            // candidates
            ArrayList<Catalog.Rank> candidates = entry.getRanks();
            for (int a = 0; a < candidates.size(); a++) {
                for(int b = 0; b < list.size(); b++) {
                    // Each word is looked up in the catalog again for every rank, so the work
                    // grows with ranks times words.
                    if(Patterns.compile(Catalog.instance().lookup(list.get(b)).getKey()).matches(candidates.get(a).getKey())) {
                        return list.get(b);
                    }
                }
            }
            if(list.size() > 0) {
                String result = list.get(AppStrings.getInstance().randomIndex(list.size()));
                return result;
            } else {
                return null;
            }

        }
    }
}
