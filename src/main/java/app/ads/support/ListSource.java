/*
 * Keeps the given array and copies it into a new, resizable ArrayList on each toArrayList call.
 */
package app.ads.support;

import java.util.ArrayList;
import java.util.Arrays;

/** Varargs or an array as an ArrayList. */
public class ListSource {
    private final String[] items;

    private ListSource(String[] items) {
        this.items = items;
    }

    public static ListSource of(String... items) {
        return new ListSource(items);
    }

    public ArrayList<String> toArrayList() {
        // A null array, as from of((String[]) null), gives an empty list instead of failing.
        return items == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(items));
    }
}
