package ui.grid;

import android.widget.TextView;

/**
 * Text rules for list rows: a rule puts its text on a view and tells whether the view should show.
 */
public class TextRules {

    private static TextRules instance;

    private TextRules() {}

    public static TextRules getInstance() {
        if (instance == null) instance = new TextRules();
        return instance;
    }

    public interface TextRule {
        /** Binds the view; true when it should be visible. */
        boolean apply(TextView view);
    }

    /** Sets the text; an empty text leaves the view as it is shown. */
    public TextRule forText(final String text) {
        return view -> {
            if (view == null) return false;
            view.setText(text);
            return text != null && !text.isEmpty();
        };
    }
}
