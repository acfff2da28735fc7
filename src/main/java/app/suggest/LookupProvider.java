/*
 * Resolves a catalog entry to a stored word combination string by querying several database tables
 * in a fixed order. Each public lookup first tries its own table by the entry's key, then by its
 * alias when the entry has one, and on a miss delegates to findComplement. findComplement tries
 * the word chars table, accepting a row only when its count reaches the requested level, then the
 * syllables table, which has no level check. Null means every source missed. Lookup instances are
 * built per getInstance call and carry only the Context used to reach the database.
 */
package app.suggest;

import android.content.Context;

import app.ads.util.Catalog;
import app.data.AppDatabase;
import app.db.SyllableDaoFactory;
import app.db.WordCharDaoFactory;
import app.db.WordJoinStore;
import app.db.WordNorthStore;
import app.db.WordPairStore;
import app.db.WordRegionStore;

public class LookupProvider {
    private static LookupProvider instance;

    private LookupProvider() {
    }

    private Lookup create(Context context) {
        return new Lookup(context);
    }

    public static Lookup getInstance(Context context) {
        if (instance == null) {
            instance = new LookupProvider();
        }
        return instance.create(context);
    }


    public class Lookup {
        private Context context;

        private Lookup(Context context) {
            this.context = context;
        }


        /**
         * Tries, in order: word char by key, word char by alias, syllable by key, syllable by
         * alias. A key row below level still lets the alias row be tried; e.g. with level 3, a key
         * row of count 2 and an alias row of count 5, the alias row's combination is returned.
         */
        public String findComplement(Catalog.Entry entry, int level) {
            WordCharDaoFactory.WordChar wordChar = AppDatabase.get(context).wordChars().findBySyllStart(entry.getKey());
            if (wordChar != null) {
                // The test is inclusive, so a count equal to level is accepted.
                if (wordChar.getMany() >= level) {
                    return wordChar.getWordCom();
                } else {
                    // find by alias
                    if (entry.hasAlias()) {
                        wordChar = AppDatabase.get(context).wordChars().findBySyllStart(entry.getAlias());
                        if (wordChar != null) {
                            if (wordChar.getMany() >= level) {
                                return wordChar.getWordCom();
                            }
                        }
                    }
                }
            } else {
                // find by alias
                if (entry.hasAlias()) {
                    wordChar = AppDatabase.get(context).wordChars().findBySyllStart(entry.getAlias());
                    if (wordChar != null) {
                        if (wordChar.getMany() >= level) {
                            return wordChar.getWordCom();
                        }
                    }
                }
            }

            // Reached when neither word char row met the level; a syllable record here wins
            // regardless of its count.
            SyllableDaoFactory.SyllableRecord syllableRecord3 = AppDatabase.get(context).syllables().findBySyllable(entry.getKey());
            if (syllableRecord3 != null) {
                return syllableRecord3.getWordCom();
            } else {
                // find by alias
                if (entry.hasAlias()) {
                    syllableRecord3 = AppDatabase.get(context).syllables().findBySyllable(entry.getAlias());
                    if (syllableRecord3 != null) {
                        return syllableRecord3.getWordCom();
                    }
                }
            }
            // Null only when all of the queries found nothing usable.
            return null;
        }

        /**
         * A word pair found by key or alias is returned whatever the level; level only matters in
         * the findComplement fallback.
         */
        public String findLabel (Catalog.Entry entry, int level) {
            // The alias query runs only after the key misses, so a key row always shadows an alias
            // row.
            WordPairStore.Entry pair = AppDatabase.get(context).wordPairs().findBySyllable(entry.getKey());
            if(pair != null) {
                return pair.getWordCom();
            } else {
                // find by alias
                if(entry.hasAlias()) {
                    pair = AppDatabase.get(context).wordPairs().findBySyllable(entry.getAlias());
                    if(pair != null) {
                        return pair.getWordCom();
                    }
                }
            }
            return findComplement( entry,  level);
        }

        /**
         * Same pattern as findLabel, using word joins before falling back to findComplement.
         */
        public String findCategory(Catalog.Entry entry, int level) {
            // Word joins are checked by key then alias; only on a double miss does the level reach
            // findComplement, which may still return null.
            WordJoinStore.Entry pair = AppDatabase.get(context).wordJoins().findBySyllable(entry.getKey());
            if(pair != null) {
                return pair.getWordCom();
            } else {
                // find by alias
                if(entry.hasAlias()) {
                    pair = AppDatabase.get(context).wordJoins().findBySyllable(entry.getAlias());
                    if(pair != null) {
                        return pair.getWordCom();
                    }
                }
            }
            return findComplement( entry,  level);
        }

        /**
         * Same pattern as findLabel, using word norths before falling back to findComplement.
         */
        public String findKind(Catalog.Entry entry, int level) {
            // Word norths are checked by key then alias; a hit returns at once without any count
            // check.
            WordNorthStore.Entry pair = AppDatabase.get(context).wordNorths().findBySyllable(entry.getKey());
            if(pair != null) {
                return pair.getWordCom();
            } else {
                // find by alias
                if(entry.hasAlias()) {
                    pair = AppDatabase.get(context).wordNorths().findBySyllable(entry.getAlias());
                    if(pair != null) {
                        return pair.getWordCom();
                    }
                }
            }
            return findComplement( entry,  level);
        }

        /**
         * Same pattern as findLabel, using word regions before falling back to findComplement.
         */
        public String findGroup(Catalog.Entry entry, int level) {
            // Word regions are checked by key then alias before the level-aware fallback.
            WordRegionStore.Entry pair = AppDatabase.get(context).wordRegions().findBySyllable(entry.getKey());
            if(pair != null) {
                return pair.getWordCom();
            } else {
                // find by alias
                if(entry.hasAlias()) {
                    pair = AppDatabase.get(context).wordRegions().findBySyllable(entry.getAlias());
                    if(pair != null) {
                        return pair.getWordCom();
                    }
                }
            }

            return findComplement( entry,  level);
        }

    }
}
