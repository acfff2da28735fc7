package ui.grid;

import android.content.Context;

/**
 * The same resource look-up as ColorResolver, under the name the size setters use.
 */
public class DimenResolver {

    private DimenResolver() {}

    public static ColorResolver of(Context context) {
        return ColorResolver.of(context);
    }
}
