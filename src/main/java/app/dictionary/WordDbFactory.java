/*
 * Builds two helpers around word-add records. The first is a writer that sends insert, update, add
 * and delete calls to its base class's product-scoped methods and hands each finished result to a
 * callback. The second is an adder that uses that writer for a single word. The adder's addWord
 * creates a writer and calls its addWord. When the base class later calls finish, the callback
 * builds a new record, saves it with a second writer that has no callback, and tells the adder's
 * listener the outcome.
 */
package app.dictionary;

import android.content.ContentValues;
import android.content.Context;

import app.ads.support.DeviceInfo;
import app.audio.StringUtils;
import app.db.WordAddDaoFactory;
import app.data.AppDatabase;
import app.prefs.PrefsBase;

import model.PromoResult;
import promo.PromoBase;

import java.util.ArrayList;

public class WordDbFactory {

    private WordDbFactory() {
    }

    public static WordAdder createAdder(Context context) {
        return new WordAdder(context);
    }

    public static WordDbWriter createWriter(Context context, WordDbWriter.WordWriteCallback callback) {
        return new WordDbWriter(context, callback);
    }

    /**
     * The base class runs the writes and reports back through finish; this subclass supplies the
     * record type through createRecord.
     */
    public static class WordDbWriter extends PromoBase {
        /**
         * This constant is not blank, so each branch below that tests it takes the product-scoped
         * path; the else branches run only if it is set to blank.
         */
        private static final String PREMIUM_PRODUCT_ID = "com.elvoro.game.word.end.zero.free";
        private WordWriteCallback callback;

        private WordDbWriter(Context context, WordWriteCallback callback) {
            super(context);
            this.callback = callback;
        }


        /**
         * Null input gives an empty list rather than null, so the callback can iterate
         * wordRecordList without a null check.
         */
        private ArrayList<WordAddDaoFactory.WordAddRecord> toWordList(ArrayList<ContentValues> valuesList) {
            if (valuesList != null)
                return AppDatabase.getDatabase(context).getWordAddDao().fromValuesList(valuesList);
            else return new ArrayList<>();
        }

        /**
         * Unlike toWordList, null input stays null; the adder's callback treats a null record as
         * the case with no existing entry.
         */
        private WordAddDaoFactory.WordAddRecord toWord(ContentValues values) {
            if (values == null) return null;
            return AppDatabase.getDatabase(context).getWordAddDao().fromValues(values);
        }

        public void insertWord(WordAddDaoFactory.WordAddRecord wordRecord) {
            if (StringUtils.isNotBlank(PREMIUM_PRODUCT_ID))
                insertForProduct(wordRecord, wordRecord.getWord(), PREMIUM_PRODUCT_ID);
            else
                insertLegacy(wordRecord, wordRecord.getWord());
        }

        public void updateWord(WordAddDaoFactory.WordAddRecord wordRecord) {
            if (StringUtils.isNotBlank(PREMIUM_PRODUCT_ID))
                updateForProduct(wordRecord, wordRecord.getWord(), PREMIUM_PRODUCT_ID);
            else
                updateLegacy(wordRecord, wordRecord.getWord());

        }

        @Override
        public PromoResult createRecord() {
            return new WordAddDaoFactory.WordAddRecord();
        }

        /**
         * The base class calls this with the write outcome; the raw ContentValues are turned into
         * records before they reach the callback. When finish is true, the callback is dropped
         * after this call, so any later finish returns true without telling anyone. With no
         * callback the method also returns true.
         */
        @Override
        public boolean finish(boolean completed, ContentValues fType,
                              ArrayList<ContentValues> valuesList, boolean finish) {

            if (callback != null) {
                boolean result = callback.onComplete(completed, toWord(fType), toWordList(valuesList), valuesList);

                if (finish) this.callback = null;

                return result;

            } else return true;
        }

        @Override
        public void deleteWord(String word) {
            if (StringUtils.isNotBlank(PREMIUM_PRODUCT_ID))
                deleteWordForProduct(word, PREMIUM_PRODUCT_ID);
            else
                deleteWord(word);
        }

        @Override
        public void addWord(String word) {
            if (StringUtils.isNotBlank(PREMIUM_PRODUCT_ID))
                addWordForProduct(word, PREMIUM_PRODUCT_ID);
            else
                addWordLegacy(word, PREMIUM_PRODUCT_ID);
        }

        /**
         * Receives both the converted records and the original ContentValues list; its boolean
         * return becomes the return value of finish.
         */
        public interface WordWriteCallback {
            /**
             * Called when the word write process finishes.
             */
            public boolean onComplete(boolean result, WordAddDaoFactory.WordAddRecord wordRecord,
                                      ArrayList<WordAddDaoFactory.WordAddRecord> wordRecordList, ArrayList<ContentValues> contentValuesList);
        }


    }

    public static class WordAdder extends PrefsBase {
        private WordAddListener listener;

        private WordAdder(Context context) {
            super(context);
        }

        private void notifyListener(boolean success, int pos) {
            if (listener != null) listener.onResult(success, pos);
        }

        /**
         * Replaces any earlier listener, so only the latest caller of addWord or setListener is
         * told the result.
         */
        public void addWord(final String word, WordAddListener listener) {
            this.listener = listener;

            // A one-element array lets the anonymous callback assign the record, because a
            // captured local must be effectively final.
            final WordAddDaoFactory.WordAddRecord[] wordAdd = new WordAddDaoFactory.WordAddRecord[1];

            createWriter(context, new WordDbWriter.WordWriteCallback() {
                @Override
                public boolean onComplete(boolean result, WordAddDaoFactory.WordAddRecord record,
                                          ArrayList<WordAddDaoFactory.WordAddRecord> wordRecordList, ArrayList<ContentValues> contentValuesList) {

                    if (result) {

                        wordAdd[0] = new WordAddDaoFactory.WordAddRecord(true);
                        wordAdd[0].setMany(0);
                        wordAdd[0].setWord(word);
                        wordAdd[0].setOwnerId(DeviceInfo.getInstance().getDeviceId());

                        // With no existing record, the new record keeps many 0 and is saved
                        // through updateWord. With an existing record of many 2, the new one gets
                        // 3 and is inserted.
                        if (record == null) {
                            // Writers made with a null callback return true from finish and report
                            // nothing back.
                            createWriter(context, null).updateWord(wordAdd[0]);
                        } else {
                            wordAdd[0].setMany(record.getMany() + 1);
                            createWriter(context, null).insertWord(wordAdd[0]);
                        }


                    }

                    // The listener learns whether the word was new and, if so, the many count
                    // it was stored with.
                    notifyListener(result, result ? wordAdd[0].getMany() : -1);
                    // Returning false makes this writer's finish return false to its base class.
                    return false;
                }

            }).addWord(word);
        }

        public void setListener(WordAddListener listener) {
            this.listener = listener;
        }

        public interface WordAddListener {
            void onResult(boolean success, int pos);
        }
    }
}
