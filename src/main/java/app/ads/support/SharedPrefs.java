/*
 * Holds one text and reports whether it contains a part; a null on either side gives false.
 */
package app.ads.support;

/** Null-safe "text contains part". */
public class SharedPrefs {
    private final String text;

    private SharedPrefs(String text) {
        this.text = text;
    }

    public static SharedPrefs of(String text) {
        return new SharedPrefs(text);
    }

    public boolean contains(String part) {
        // An empty part is found in any non-null text.
        return text != null && part != null && text.contains(part);
    }
}
