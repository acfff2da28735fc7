package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every prefs-backed store ("wallets", settings). All stores share one preferences file,
 * so a key written by one store can be read by another.
 */
public abstract class PrefsBase {
    public static final String PREFS_NAME = "app_prefs";
    /** Separator of stored lists: "1,5,10" for ints, and the unit separator for strings. */
    public static final String INT_SEPARATOR = ",";
    public static final String STRING_SEPARATOR = "\u001f";

    public Context context;

    protected PrefsBase(Context context) {
        this.context = context;
    }

    protected SharedPreferences prefs() {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Stored as the exact bits of the double, so no precision is lost. */
    public double getDouble(String key, double def) {
        if (!prefs().contains(key)) return def;
        return Double.longBitsToDouble(prefs().getLong(key, Double.doubleToRawLongBits(def)));
    }

    public void putDouble(String key, double value) {
        prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    /** An unset key reads as an empty list. */
    public ArrayList<String> getStringList(String key) {
        ArrayList<String> list = new ArrayList<>();
        String text = prefs().getString(key, null);
        if (text == null || text.length() == 0) return list;
        String[] parts = text.split(STRING_SEPARATOR, -1);
        for (String part : parts) list.add(part);
        return list;
    }

    /** A null list removes the key; an empty list is stored as empty text. */
    public void putStringList(String key, List<String> values) {
        if (values == null) {
            remove(key);
            return;
        }
        putString(key, join(values, STRING_SEPARATOR));
    }

    /** Items that are not numbers are skipped. */
    public ArrayList<Integer> getIntList(String key) {
        ArrayList<Integer> list = new ArrayList<>();
        String text = prefs().getString(key, null);
        if (text == null || text.length() == 0) return list;
        for (String part : text.split(INT_SEPARATOR)) {
            try {
                list.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
            }
        }
        return list;
    }

    public void putIntList(String key, List<Integer> values) {
        if (values == null) {
            remove(key);
            return;
        }
        putString(key, join(values, INT_SEPARATOR));
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    private static String join(List<?> values, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(values.get(i));
        }
        return sb.toString();
    }
}
