package ui.grid;

import android.content.Context;
import android.widget.Toast;

/** Short toasts: make and makeText are the same call. */
public class Toaster {
    private Toaster() {
    }

    public static Toast make(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text) {
        return make(context, text);
    }
}
