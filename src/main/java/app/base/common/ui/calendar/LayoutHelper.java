package app.base.common.ui.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/** Inflates a layout whose root is a LinearLayout, without a parent. */
public class LayoutHelper {
    private LayoutHelper() {
    }

    public static LinearLayout inflate(Context context, int layoutRes) {
        return (LinearLayout) LayoutInflater.from(context).inflate(layoutRes, null);
    }
}
