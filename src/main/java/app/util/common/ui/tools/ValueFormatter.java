package app.util.common.ui.tools;

import android.content.Context;

import java.text.DecimalFormat;

/** Chart values as labels: thousands separators and at most one decimal ("12,345.5"). */
public class ValueFormatter {
    private ValueFormatter() {
    }

    public static String format(Context context, double value) {
        return new DecimalFormat("#,##0.#").format(value);
    }
}
