package app.core.base.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import core.ui.dialog.base.BaseDialog;

/**
 * A BaseDialog whose layout takes typing: the window makes room for the keyboard and shows it
 * when a field has focus.
 */
public class BaseEditDialog extends BaseDialog {

    public BaseEditDialog(Context context, int layoutRes, boolean cancelable) {
        super(context, layoutRes, cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
