/*
 * Compares a held text with another through equals, treating two nulls as equal and null against
 * any text as different.
 */
package app.ads.support;

/** Null-safe text comparison. */
public class TextCheck {
    private final String text;

    private TextCheck(String text) {
        this.text = text;
    }

    public static TextCheck of(String text) {
        return new TextCheck(text);
    }

    public boolean sameAs(String other) {
        return text == null ? other == null : text.equals(other);
    }
}
