package app.ads.util;

import java.util.ArrayList;

/**
 * The word catalog of the word-chain game. lookup(word) gives the entry that the chain rules work
 * on: the word's own first syllable (its group), the syllable that the next word must start with
 * (its key, the last syllable) and that key under the initial-sound rule (its alias, 력 → 역,
 * 녀 → 여, 라 → 나). The characters and the suggest providers fill in the candidate words
 * (complement) and the words already played (labels) before a word is chosen.
 */
public class Catalog {
    private static final int HANGUL_FIRST = 0xAC00;
    private static final int HANGUL_LAST = 0xD7A3;
    private static final int INITIAL_N = 2;
    private static final int INITIAL_R = 5;
    private static final int INITIAL_NONE = 11;

    private static Catalog instance;

    private Catalog() {
    }

    public static Catalog instance() {
        if (instance == null) instance = new Catalog();
        return instance;
    }

    public Entry lookup(String word) {
        return new Entry(word);
    }

    /**
     * The syllable under the initial-sound rule, or null when the rule does not change it. ㄹ
     * becomes ㅇ before ㅑ ㅒ ㅕ ㅖ ㅛ ㅠ ㅣ and ㄴ before the other vowels; ㄴ becomes ㅇ before
     * ㅑ ㅒ ㅕ ㅖ ㅛ ㅠ ㅣ.
     */
    public static String aliasOf(String syllable) {
        if (syllable == null || syllable.length() != 1) return null;
        int code = syllable.charAt(0);
        if (code < HANGUL_FIRST || code > HANGUL_LAST) return null;
        code -= HANGUL_FIRST;
        int initial = code / 588;
        int medial = (code % 588) / 28;
        boolean yVowel = medial == 2 || medial == 3 || medial == 6 || medial == 7 || medial == 12
                || medial == 17 || medial == 20;
        int alias;
        if (initial == INITIAL_R) alias = yVowel ? INITIAL_NONE : INITIAL_N;
        else if (initial == INITIAL_N && yVowel) alias = INITIAL_NONE;
        else return null;
        return String.valueOf((char) (HANGUL_FIRST + alias * 588 + code % 588));
    }

    public static class Entry {
        private final String word;
        private String complement = "";
        private ArrayList<String> labels = new ArrayList<>();
        private final ArrayList<Rank> ranks = new ArrayList<>();

        public Entry(String word) {
            this.word = word == null ? "" : word.trim();
        }

        public String getWord() {
            return word;
        }

        /** The word a Rank is made for. */
        public String getPriority() {
            return word;
        }

        /** The word's first syllable; words are stored in the tables under it. */
        public String getGroup() {
            return word.length() > 0 ? word.substring(0, 1) : "";
        }

        /** The word's last syllable, which the next word must start with. */
        public String getKey() {
            return word.length() > 0 ? word.substring(word.length() - 1) : "";
        }

        public String getAlias() {
            return aliasOf(getKey());
        }

        public boolean hasAlias() {
            return getAlias() != null;
        }

        /** The syllables the next word may start with, e.g. "력(역)". */
        public String getText() {
            return hasAlias() ? getKey() + "(" + getAlias() + ")" : getKey();
        }

        public void setComplement(String complement) {
            this.complement = complement;
        }

        /** The candidate words, a comma list as the tables keep it. */
        public String getWordList() {
            return complement;
        }

        public void setLabels(ArrayList<String> labels) {
            this.labels = labels;
        }

        /** The words already played, which may not be played again. */
        public ArrayList<String> getExcludes() {
            return labels;
        }

        public ArrayList<Rank> getRanks() {
            return ranks;
        }
    }

    /** A candidate word with its key and the score it is ranked by. */
    public static class Rank {
        private final String word;
        private String key;
        private int score;

        public Rank(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
