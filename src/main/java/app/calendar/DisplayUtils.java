/*
 * Converts dp to whole pixels using the display metrics of a context. It offers one instance
 * method for float values and several static and instance forms for int values, all of which reach
 * toPx.
 */
package app.calendar;

import android.content.Context;
import android.util.TypedValue;

/** dp to pixels on the context's display; the three names are one conversion. */
public class DisplayUtils {
    private final Context context;

    private DisplayUtils(Context context) {
        this.context = context;
    }

    public static DisplayUtils getInstance(Context context) {
        return new DisplayUtils(context);
    }

    public int toPixels(int dp) {
        return toPx(context, dp);
    }

    public int toPixels(float dp) {
        // Rounds to the nearest pixel: at density 2.0, 1.3 dp is 2.6 and gives 3 px, and 1.2 dp is
        // 2.4 and gives 2 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int toPx(Context context, int dp) {
        // For example, 16 dp at density 1.5 is 24.0, which Math.round returns as 24.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, int dp) {
        return toPx(context, dp);
    }

    public static int toPixels(Context context, int dp) {
        return toPx(context, dp);
    }
}
