/*
 * Reads dimension resources of a context as whole pixels. Each factory method makes a new wrapper
 * around the given context, and each accessor forwards to px.
 */
package app.ui.widget.builder;

import android.content.Context;

/**
 * Dimension resources in pixels.
 */
public class Dimens {

    private final Context context;

    private Dimens(Context context) {
        this.context = context;
    }

    /**
     * Nothing is cached, so each call makes a new Dimens.
     */
    public static Dimens get(Context context) {
        return new Dimens(context);
    }

    public int px(int dimenRes) {
        // getDimensionPixelSize rounds to an integer, and a non-zero size comes out as at least
        // one pixel.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static Dimens getInstance(Context context) {
        return get(context);
    }

    public static Dimens with(Context context) {
        return get(context);
    }

    public static Dimens of(Context context) {
        return get(context);
    }

    public int getDimen(int dimenRes) {
        return px(dimenRes);
    }

    public int getSize(int dimenRes) {
        return px(dimenRes);
    }

    public int dimen(int dimenRes) {
        return px(dimenRes);
    }
}
