/*
 * Cuts a text into trimmed, non-empty parts at a literal separator; the parts are fixed when the
 * object is built, and toList hands out a copy.
 */
package app.ads.support;

import java.util.ArrayList;
import java.util.regex.Pattern;

/** Splits text at a separator, trimming the parts; fields() splits an entry at commas. */
public class TextSplitter {
    public static final String FIELD_SEPARATOR = ",";

    private final ArrayList<String> parts = new ArrayList<>();

    private TextSplitter(String separator, String text) {
        // A null text leaves the list empty.
        if (text == null) return;
        // Quoting makes the separator literal, so " a , ,b" split at "," gives ["a", "b"], with
        // the blank middle part dropped below.
        for (String part : text.split(Pattern.quote(separator))) {
            String s = part.trim();
            if (s.length() > 0) parts.add(s);
        }
    }

    public static TextSplitter split(String separator, String text) {
        return new TextSplitter(separator, text);
    }

    public static TextSplitter fields(String text) {
        return new TextSplitter(FIELD_SEPARATOR, text);
    }

    public ArrayList<String> toList() {
        return new ArrayList<>(parts);
    }
}
