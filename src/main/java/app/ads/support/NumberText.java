package app.ads.support;

import java.util.Locale;

/** Numbers as text for logs and labels. */
public class NumberText {
    private final double value;

    private NumberText(double value) {
        this.value = value;
    }

    public static NumberText of(double value) {
        return new NumberText(value);
    }

    /** Whole numbers without decimals ("1200"), others as they are. */
    public String text() {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public String asInteger() {
        return String.valueOf(Math.round(value));
    }

    public String withDecimals(int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
