package app.text;

import android.content.Context;

import app.ads.util.Catalog;
import ui.grid.Toaster;

import java.util.ArrayList;

/**
 * The word-chain rule for a typed word: it must start with the last syllable of the word before
 * it (or that syllable under the initial-sound rule) and must not have been played in this game.
 * Whether the word exists is judged afterwards against the word tables, under keyFor(word).
 */
public class WordChecker {
    private static WordChecker instance;

    private WordChecker() {
    }

    public static WordChecker getInstance() {
        if (instance == null) instance = new WordChecker();
        return instance;
    }

    /** words are the words played so far, oldest first; a refusal is told with a toast. */
    public boolean isKnown(Context context, String text, ArrayList<String> words) {
        String word = text == null ? "" : text.trim();
        if (words == null || words.size() == 0) return true;
        if (words.contains(word)) {
            Toaster.make(context, "이미 나온 단어입니다.").show();
            return false;
        }
        Catalog.Entry last = Catalog.instance().lookup(words.get(words.size() - 1));
        String first = Catalog.instance().lookup(word).getGroup();
        if (first.equals(last.getKey()) || first.equals(last.getAlias())) return true;
        Toaster.make(context, last.getText() + "(으)로 시작하는 단어를 입력하세요.").show();
        return false;
    }

    /** The table key a word is judged under: its first syllable. */
    public String keyFor(String word) {
        return Catalog.instance().lookup(word).getGroup();
    }
}
