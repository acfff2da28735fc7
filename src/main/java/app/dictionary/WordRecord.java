package app.dictionary;

import android.content.Context;

import app.prefs.PrefsBase;

import java.util.ArrayList;

/**
 * The words the player has typed into games, newest last, kept in the preferences up to
 * MAX_WORDS; a word typed again moves to the end.
 */
public class WordRecord extends PrefsBase {
    public static final int MAX_WORDS = 100;
    private static final String KEY_WORDS = "wordRecord";

    private WordRecord(Context context) {
        super(context);
    }

    public static WordRecord getInstance(Context context) {
        return new WordRecord(context);
    }

    public void add(String word) {
        ArrayList<String> words = getStringList(KEY_WORDS);
        words.remove(word);
        words.add(word);
        while (words.size() > MAX_WORDS) words.remove(0);
        putStringList(KEY_WORDS, words);
    }
}
