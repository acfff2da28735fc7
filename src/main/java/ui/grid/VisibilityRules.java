package ui.grid;

import android.widget.ImageView;

/**
 * Visibility rules for the icons of list rows.
 */
public class VisibilityRules {

    private VisibilityRules() {}

    public interface VisibilityRule {
        /** Binds the icon; true when its container should be visible. */
        boolean apply(ImageView view);
    }
}
