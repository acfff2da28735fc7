package ui.grid;

import android.content.Context;

/**
 * Turns a resource id into the value the builder needs: a colour resource into its colour, a
 * dimension into pixels, an integer into its value. Drawable ids and plain values pass through,
 * so the builder's setters take either a resource id or a ready value.
 */
public class ColorResolver {

    private final Context context;

    private ColorResolver(Context context) {
        this.context = context;
    }

    public static ColorResolver of(Context context) {
        return new ColorResolver(context);
    }

    public int resolve(int id) {
        return ShapeHelper.Res.resolve(context, id);
    }
}
