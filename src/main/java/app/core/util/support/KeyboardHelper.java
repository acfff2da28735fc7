package app.core.util.support;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard, for one view or for the whole screen.
 */
public class KeyboardHelper {

    private final Context context;

    private KeyboardHelper(Context context) {
        this.context = context;
    }

    public static KeyboardHelper with(Context context) {
        return new KeyboardHelper(context);
    }

    public static KeyboardHelper from(Context context) {
        return new KeyboardHelper(context);
    }

    public void hide(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard of the screen, whichever view has it. */
    public void hideAll() {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        View focus = activity.getCurrentFocus();
        hide(focus != null ? focus : activity.getWindow().getDecorView());
    }
}
