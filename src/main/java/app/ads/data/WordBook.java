package app.ads.data;

import app.ads.support.AppStrings;
import app.ads.util.Catalog;

/**
 * The word book the engine opens a game from: an opening word for each level, and the catalog
 * entry and start-syllable text of any word. Higher levels open with words whose last syllable
 * starts fewer words.
 */
public class WordBook {
    private static final String[][] OPENING_WORDS = {
            {"사과", "기차", "나무", "바다"},
            {"가방", "우유", "토끼", "자석"},
            {"학교", "거울", "풍선", "장미"},
            {"연필", "시계", "모자", "주사"},
            {"소방차", "다리미", "원숭이", "통조림"}
    };

    private static WordBook instance;

    private WordBook() {
    }

    public static WordBook open() {
        if (instance == null) instance = new WordBook();
        return instance;
    }

    /** Levels run 1 to 5; a level outside is taken as the nearest one. */
    public Catalog.Entry entryForLevel(int level) {
        String[] words = OPENING_WORDS[Math.max(0, Math.min(OPENING_WORDS.length - 1, level - 1))];
        return entryFor(words[AppStrings.getInstance().nextInt(words.length)]);
    }

    public Catalog.Entry entryFor(String word) {
        return Catalog.instance().lookup(word);
    }

    /** The syllables the word after this one may start with, e.g. "력(역)". */
    public String textFor(String word) {
        return entryFor(word).getText();
    }
}
