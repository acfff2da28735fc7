package core.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Base of the app's dialogs: a dialog window over its own layout, without title or frame, so the
 * layout's own shapes show. The inflated layout is set before a subclass's fields are, under
 * every name the subclasses read. Cancelling (back key, or a touch outside after
 * setCloseOnTouch(true)) closes it and calls onCancel(); the back key also calls onBackKey().
 */
public class BaseDialog {

    public Context context;
    public View root;
    public View view;
    public View rootView;
    public View contentView;

    protected final Dialog dialog;

    public BaseDialog(Context context, int layoutRes, boolean cancelable) {
        this.context = context;
        // Inflated against a frame so the layout keeps its own size and margins in the window.
        root = view = rootView = contentView = LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, root.getLayoutParams());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> onCancel());
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onBackKey();
            }
            return false;
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void open() {
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public void show() {
        open();
    }

    public void close() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public void dismiss() {
        close();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** A touch outside the dialog cancels it. */
    public void setCloseOnTouch(boolean closeOnTouch) {
        dialog.setCanceledOnTouchOutside(closeOnTouch);
    }

    /** Called when the dialog is cancelled (back key or outside touch), after it closes. */
    public void onCancel() {
    }

    /** Called on the back key, whether or not the dialog may be cancelled. */
    public void onBackKey() {
    }
}
