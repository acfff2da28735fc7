package ui.grid;

import android.widget.LinearLayout;

/**
 * Row layout styles: a background and the horizontal placement of the row's content.
 */
public class LayoutStyles {

    private static LayoutStyles instance;

    private LayoutStyles() {}

    public static LayoutStyles getInstance() {
        if (instance == null) instance = new LayoutStyles();
        return instance;
    }

    public interface LayoutStyle {
        void apply(LinearLayout layout);
    }

    /** bgRes 0 keeps the row's background. */
    public LayoutStyle createStyle(final int bgRes, final int gravity) {
        return layout -> {
            if (layout == null) return;
            if (bgRes != 0) layout.setBackgroundResource(bgRes);
            layout.setHorizontalGravity(gravity);
        };
    }
}
