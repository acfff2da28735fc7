/*
 * Picks the next word to offer in a list screen, avoiding words whose labels already appear among
 * the shown items. When nothing is shown, pickNext starts from a random word char row. Otherwise
 * it tries three sources in turn, word chars, syllables and word judges, each found by the entry's
 * key or else its alias, and returns the first pick with text. Each source's combination string is
 * split and passed to removeExcludedAndPick, which filters against the shown labels and chooses at
 * random. Each getInstance call makes a new Picker holding the Context used for database access.
 */
package app.suggest;

import android.content.Context;

import app.ads.support.AppStrings;
import app.ads.support.Patterns;
import app.audio.StringUtils;
import app.ads.util.Catalog;
import app.ads.util.TextJoiner;
import app.data.AppDatabase;
import app.db.SyllableDaoFactory;
import app.db.WordCharDaoFactory;
import app.db.WordJudgeStore;
import com.solvetro.act.ListScreenFactory.ListItem;

import java.util.ArrayList;

public class PickerProvider {
    private static PickerProvider instance;

    private PickerProvider() {
    }

    private Picker create(Context context) {
        return new Picker(context);
    }

    public static Picker getInstance(Context context) {
        if (instance == null) {
            instance = new PickerProvider();
        }
        return instance.create(context);
    }


    public class Picker {
        private Context context;

        private Picker(Context context) {
            this.context = context;
        }

        /**
         * Returns null when no word char row exists for the key or alias, or when every word of
         * the row is already shown.
         */
        private String pickFromAlbums(Catalog.Entry entry, ArrayList<ListItem> filteredItems) {
            // lookup
            String com;
            WordCharDaoFactory.WordChar wordChar = AppDatabase.get(context).wordChars().findBySyllStart(entry.getKey());
            if (wordChar == null) {
                // find by alias
                if (entry.hasAlias()) {
                    wordChar = AppDatabase.get(context).wordChars().findBySyllStart(entry.getAlias());
                    if (wordChar == null) {
                        return null;
                    } else {
                        com = wordChar.getWordCom();
                    }
                } else {
                    return null;
                }
            } else {
                com = wordChar.getWordCom();
            }
            ArrayList<String> list = TextJoiner.of(com).split();
            String result = removeExcludedAndPick(list, filteredItems);
            return result;
        }

        /**
         * Same lookup and filter as pickFromAlbums, but on the word judges table, reading the
         * judge's word combination.
         */
        private String pickFromArtists(Catalog.Entry entry, ArrayList<ListItem> filteredItems) {
            // lookup
            String com;
            WordJudgeStore.Entry judge = AppDatabase.get(context).wordJudges().findBySyllable(entry.getKey());
            if (judge == null) {
                // find by alias
                if (entry.hasAlias()) {
                    judge = AppDatabase.get(context).wordJudges().findBySyllable(entry.getAlias());
                    if (judge == null) {
                        return null;
                    } else {
                        com = judge.getWordCombination();
                    }
                } else {
                    return null;
                }
            } else {
                com = judge.getWordCombination();
            }
            ArrayList<String> list = TextJoiner.of(com).split();
            String result = removeExcludedAndPick(list, filteredItems);
            return result;
        }

        /**
         * Same lookup and filter on the syllables table; a key record shadows any alias record.
         */
        private String pickFromGenres(Catalog.Entry entry, ArrayList<ListItem> filteredItems) {
            // lookup
            String com;
            SyllableDaoFactory.SyllableRecord record = AppDatabase.get(context).syllables().findBySyllable(entry.getKey());
            if (record == null) {
                // find by alias
                if (entry.hasAlias()) {
                    record = AppDatabase.get(context).syllables().findBySyllable(entry.getAlias());
                    if (record == null) {
                        return null;
                    } else {
                        com = record.getWordCom();
                    }
                } else {
                    return null;
                }
            } else {
                com = record.getWordCom();
            }
            ArrayList<String> list = TextJoiner.of(com).split();
            String result = removeExcludedAndPick(list, filteredItems);
            return result;
        }

        /**
         * Changes the list passed in. Iterates backwards so removals do not skip elements; e.g.
         * words a, b, c with b shown leave a and c, and one of them is chosen at random.
         */
        private String removeExcludedAndPick(ArrayList<String> list, ArrayList<ListItem> filteredItems) {
            for (int a = list.size() - 1; a >= 0; a--) {
                for (int b = 0; b < filteredItems.size(); b++) {
                    if (Patterns.compile(list.get(a)).matches(filteredItems.get(b).getLabel())) {
                        list.remove(a); // remove existing word
                        break;
                    }
                }
            }
            if (list.size() > 0) {
                String result = list.get(AppStrings.getInstance().randomIndex(list.size()));
                return result;
            } else {
                return null;
            }


        }

        public String pickNext(ArrayList<ListItem> filteredItems, Catalog.Entry entry) {
            String result;
            // With nothing shown yet, no exclusion applies, and the random row's words are capped
            // to the first ten before one is chosen.
            if (filteredItems.size() == 0) {
                WordCharDaoFactory.WordChar wordChar = AppDatabase.get(context).wordChars().findRandom();
                if (wordChar != null) {
                    ArrayList<String> list = TextJoiner.of(wordChar.getWordCom()).split();
                    for (int a = list.size() - 1; a >= 0; a--) {
                        if (a >= 10) {
                            list.remove(a); // remove
                        }
                    }
                    result = list.get(AppStrings.getInstance().randomIndex(list.size()));
                    // A pick without text falls through to the final return, which hands back that
                    // same pick.
                    if (StringUtils.hasText(result)) {
                        return result;
                    }
                } else {
                    result = null;
                }
            } else {
                // Order decides precedence: a word chars pick wins over syllables, which wins over
                // judges. The judges result is returned as it is, even when null or without text.
                String m = pickFromAlbums(entry, filteredItems);
                if (StringUtils.hasText(m)) {
                    return m;
                }
                m = pickFromGenres(entry, filteredItems);
                if (StringUtils.hasText(m)) {
                    return m;
                }
                result = pickFromArtists(entry, filteredItems);
            }
            return result;
        }
    }
}
