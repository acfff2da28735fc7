package app.ui.layout.bar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the screen parts (bars, panels, list bodies, setting rows): inflates its layout into the
 * parent view given. The context and the inflated view are set here, before a subclass's own
 * field initialisers run, under every name the subclasses read.
 */
public class BaseBarLayout {

    public Context context;
    public Context ctx;

    public View root;
    public View rootView;
    public View bodyView;
    public View rowView;
    public View itemView;
    public View contentView;
    public View view;

    /** The part's kind, as its subclass sets it (0 unless set). */
    protected int mode = 0;

    public BaseBarLayout(Context context, View parent, int layoutRes) {
        this.context = context;
        this.ctx = context;
        View v;
        if (parent instanceof ViewGroup) {
            v = LayoutInflater.from(context).inflate(layoutRes, (ViewGroup) parent, false);
            ((ViewGroup) parent).addView(v);
        } else {
            v = LayoutInflater.from(context).inflate(layoutRes, null, false);
        }
        root = rootView = bodyView = rowView = itemView = contentView = view = v;
    }

    public void setLayoutMode(int mode) {
        this.mode = mode;
    }

    public void setBarMode(int mode) {
        setLayoutMode(mode);
    }

    public void setBarIndex(int mode) {
        setLayoutMode(mode);
    }

    public void setBarType(int mode) {
        setLayoutMode(mode);
    }

    public void setLayoutType(int mode) {
        setLayoutMode(mode);
    }
}
