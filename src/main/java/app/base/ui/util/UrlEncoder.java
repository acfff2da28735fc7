/*
 * Holds the UTF-8 form encoding of a text, computed once in encode and read back through getValue.
 */
package app.base.ui.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A text encoded for a URL query (UTF-8).
 */
public class UrlEncoder {

    private final String value;

    private UrlEncoder(String value) {
        this.value = value;
    }

    public static UrlEncoder encode(String text) {
        try {
            // Null text gives an empty value, and the catch branch only runs for non-null text, so
            // getValue never returns null.
            return new UrlEncoder(text == null ? "" : URLEncoder.encode(text, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Keeps the raw text if UTF-8 is reported as unsupported.
            return new UrlEncoder(text);
        }
    }

    public String getValue() {
        return value;
    }
}
