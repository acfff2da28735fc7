/*
 * Checks one stored int against a varargs list by a linear scan; isOneOf just forwards to isAnyOf.
 */
package app.ads.support;

/** Whether a value is one of some values. */
public class IntMatcher {
    private final int value;

    private IntMatcher(int value) {
        this.value = value;
    }

    public static IntMatcher of(int value) {
        return new IntMatcher(value);
    }

    public boolean isOneOf(int... values) {
        return isAnyOf(values);
    }

    public boolean isAnyOf(int... values) {
        // An empty list gives false.
        for (int v : values) if (v == value) return true;
        return false;
    }
}
