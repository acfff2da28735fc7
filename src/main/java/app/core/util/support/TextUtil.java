package app.core.util.support;

/**
 * Small text checks and cuts: endsWith(text, suffix), and of(text).trimLast() for the text
 * without its last character.
 */
public class TextUtil {
    private final String text;

    private TextUtil(String text) {
        this.text = text == null ? "" : text;
    }

    public static TextUtil of(String text) {
        return new TextUtil(text);
    }

    public static boolean endsWith(String text, String suffix) {
        return text != null && suffix != null && text.endsWith(suffix);
    }

    public String trimLast() {
        return text.isEmpty() ? text : text.substring(0, text.length() - 1);
    }
}
