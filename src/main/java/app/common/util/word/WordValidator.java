package app.common.util.word;

import android.content.Context;

import ui.grid.Toaster;

/**
 * The word rule of the game and of the user's dictionary: two or more Hangul syllables and
 * nothing else. A refused word is explained in a toast.
 */
public class WordValidator {

    private static WordValidator instance;

    private WordValidator() {}

    public static WordValidator getInstance() {
        if (instance == null) instance = new WordValidator();
        return instance;
    }

    public boolean isValidWord(Context context, String word) {
        if (isWord(word)) return true;
        if (context != null) Toaster.make(context, "두 글자 이상의 한글 단어를 입력하세요").show();
        return false;
    }

    public boolean isAllowed(Context context, String word) {
        return isValidWord(context, word);
    }

    static boolean isWord(String word) {
        if (word == null || word.length() < 2) return false;
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            if (c < '\uAC00' || c > '\uD7A3') return false;
        }
        return true;
    }
}
