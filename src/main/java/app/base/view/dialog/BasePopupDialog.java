package app.base.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import core.ui.dialog.base.BaseDialog;

/**
 * A dialog in two layouts: a base frame (view) and a content layout (popView) that goes into the
 * frame's view anchorId, or into the frame itself when it has no such view. The parent is the
 * view the dialog was opened from.
 */
public class BasePopupDialog extends BaseDialog {

    public View popView;

    public BasePopupDialog(Context context, int baseLayout, int contentLayout, View parent, int anchorId, boolean cancelable) {
        super(context, baseLayout, cancelable);
        View anchor = view.findViewById(anchorId);
        ViewGroup host = anchor instanceof ViewGroup ? (ViewGroup) anchor
                : view instanceof ViewGroup ? (ViewGroup) view : null;
        popView = android.view.LayoutInflater.from(context).inflate(contentLayout, host, false);
        if (host != null) host.addView(popView);
    }
}
