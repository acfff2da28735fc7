package app.core.util.text;

/**
 * Converts a name or word into the form it is shown in: without surrounding blanks, with inner
 * runs of blanks made single.
 */
public class TextConverter {
    private static TextConverter instance;

    private TextConverter() {
    }

    public static TextConverter getInstance() {
        if (instance == null) instance = new TextConverter();
        return instance;
    }

    public String convert(String text) {
        return text == null ? "" : text.trim().replaceAll("\\s+", " ");
    }
}
