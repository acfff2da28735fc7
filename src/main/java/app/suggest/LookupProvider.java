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
         * A word-char row counts only when its many is at least level; for example, many 3 with
         * level 5 is passed over. A missing or too-small key row still tries the alias.
         */
        public String findBest(Catalog.Entry entry, int level) {
            WordCharDaoFactory.WordChar wordChar = AppDatabase.get(context).wordChars().findByKey(entry.getKey());
            if (wordChar != null) {
                if (wordChar.getMany() >= level) {
                    return wordChar.getWordCom();
                } else {
                    // find by alias
                    if (entry.hasAlias()) {
                        wordChar = AppDatabase.get(context).wordChars().findByKey(entry.getAlias());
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
                    wordChar = AppDatabase.get(context).wordChars().findByKey(entry.getAlias());
                    if (wordChar != null) {
                        if (wordChar.getMany() >= level) {
                            return wordChar.getWordCom();
                        }
                    }
                }
            }

            // Syllable rows are used with no level check, by key and then by alias; null when
            // neither exists.
            SyllableDaoFactory.SyllableRecord syllableRecord3 = AppDatabase.get(context).syllables().findByKey(entry.getKey());
            if (syllableRecord3 != null) {
                return syllableRecord3.getWordCom();
            } else {
                // find by alias
                if (entry.hasAlias()) {
                    syllableRecord3 = AppDatabase.get(context).syllables().findByKey(entry.getAlias());
                    if (syllableRecord3 != null) {
                        return syllableRecord3.getWordCom();
                    }
                }
            }
            return null;
        }

        /**
         * A word pair found by key or alias is returned whatever the level; level only matters in
         * the findBest fallback.
         */
        public String findLabel (Catalog.Entry entry, int level) {
            WordPairStore.Entry pair = AppDatabase.get(context).wordPairs().findByKey(entry.getKey());
            if(pair != null) {
                return pair.getWordCom();
            } else {
                // find by alias
                if(entry.hasAlias()) {
                    pair = AppDatabase.get(context).wordPairs().findByKey(entry.getAlias());
                    if(pair != null) {
                        return pair.getWordCom();
                    }
                }
            }
            return findBest( entry,  level);
        }

        /**
         * Same pattern as findLabel, using word joins before falling back to findBest.
         */
        public String findCategory(Catalog.Entry entry, int level) {
            WordJoinStore.Entry pair = AppDatabase.get(context).wordJoins().findByKey(entry.getKey());
            if(pair != null) {
                return pair.getWordCom();
            } else {
                // find by alias
                if(entry.hasAlias()) {
                    pair = AppDatabase.get(context).wordJoins().findByKey(entry.getAlias());
                    if(pair != null) {
                        return pair.getWordCom();
                    }
                }
            }
            return findBest( entry,  level);
        }

        /**
         * Same pattern as findLabel, using word norths before falling back to findBest.
         */
        public String findKind(Catalog.Entry entry, int level) {
            WordNorthStore.Entry pair = AppDatabase.get(context).wordNorths().findByKey(entry.getKey());
            if(pair != null) {
                return pair.getWordCom();
            } else {
                // find by alias
                if(entry.hasAlias()) {
                    pair = AppDatabase.get(context).wordNorths().findByKey(entry.getAlias());
                    if(pair != null) {
                        return pair.getWordCom();
                    }
                }
            }
            return findBest( entry,  level);
        }

        /**
         * Same pattern as findLabel, using word regions before falling back to findBest.
         */
        public String findGroup(Catalog.Entry entry, int level) {
            WordRegionStore.Entry pair = AppDatabase.get(context).wordRegions().findByKey(entry.getKey());
            if(pair != null) {
                return pair.getWordCom();
            } else {
                // find by alias
                if(entry.hasAlias()) {
                    pair = AppDatabase.get(context).wordRegions().findByKey(entry.getAlias());
                    if(pair != null) {
                        return pair.getWordCom();
                    }
                }
            }

            return findBest( entry,  level);
        }

    }
}
