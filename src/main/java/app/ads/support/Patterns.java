package app.ads.support;

/** Whether a candidate word is one already played (surrounding spaces aside). */
public class Patterns {
    private final String word;

    private Patterns(String word) {
        this.word = word;
    }

    public static Patterns compile(String word) {
        return new Patterns(word);
    }

    public boolean matches(String text) {
        return word != null && text != null && word.trim().equals(text.trim());
    }
}
