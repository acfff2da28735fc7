package ui.grid;

import app.config.core.ThemeProvider;

/**
 * The grid views' access to the theme: the same palette as ThemeProvider, for callers that have
 * no Context at hand.
 */
public class ThemeManager {
    private static ThemeManager instance;
    private final ThemeProvider theme = ThemeProvider.get(null);

    private ThemeManager() {
    }

    public static ThemeManager get() {
        if (instance == null) instance = new ThemeManager();
        return instance;
    }

    public static ThemeManager getInstance() {
        return get();
    }

    /** The base colour of lists and dialogs, also their button labels. */
    public int getColor() {
        return theme.getPanelColor();
    }

    /** The panel colour of the edit dialog, also its button labels. */
    public int baseValue() {
        return theme.getPanelColor();
    }

    public int getAlpha() {
        return theme.getAccentColor();
    }

    public int getTextColor() {
        return theme.getTextStroke();
    }

    public int getStrokeColor() {
        return theme.getColor(4);
    }

    public int getBackgroundColor() {
        return theme.getBackgroundColor();
    }
}
