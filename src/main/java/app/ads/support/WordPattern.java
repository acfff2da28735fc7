package app.ads.support;

/** Whether a played word is the given word (surrounding spaces aside). */
public class WordPattern {
    private final String word;

    private WordPattern(String word) {
        this.word = word;
    }

    public static WordPattern of(String word) {
        return new WordPattern(word);
    }

    public boolean matches(String text) {
        return word != null && text != null && word.trim().equals(text.trim());
    }
}
