package app.base.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the popups: a PopupWindow over the layout that getLayoutId() names, inflated in the
 * constructor so a subclass can look up its views right after super(context).
 */
public abstract class BasePopup {

    public Context context;
    public View view;
    protected final PopupWindow popup;

    public BasePopup(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    public abstract int getLayoutId();

    /** Shows the popup in the middle of the window that holds popView. */
    public BasePopup show(View popView) {
        if (!popup.isShowing()) popup.showAtLocation(popView, Gravity.CENTER, 0, 0);
        return this;
    }

    /** Shows the popup below the anchor, offset pixels down; animated uses the dialog motion. */
    public BasePopup showAt(View anchor, boolean animated, int offset) {
        if (popup.isShowing()) return this;
        popup.setAnimationStyle(animated ? android.R.style.Animation_Dialog : 0);
        popup.showAsDropDown(anchor, 0, offset);
        return this;
    }

    public BasePopup dismiss() {
        if (popup.isShowing()) popup.dismiss();
        return this;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }
}
