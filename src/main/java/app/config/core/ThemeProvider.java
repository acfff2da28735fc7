package app.config.core;

import android.content.Context;

/**
 * The app's one colour palette. Every view asks here for its fill, stroke and text colours, so a
 * change of palette recolours all screens. getColor(0..8) are the nine palette colours that the
 * colour editor cycles through; the named colours are picked from the same palette.
 */
public class ThemeProvider {
    private static ThemeProvider instance;

    private static final int[] PALETTE = {
            0xFF2E6F9E, // 0 base blue
            0xFF43A047, // 1 green
            0xFF00838F, // 2 dark cyan
            0xFFF4511E, // 3 orange
            0xFFE8EAF6, // 4 pale indigo (text on colour 0)
            0xFF757575, // 5 grey (finished, disabled)
            0xFFEC407A, // 6 pink
            0xFF26A69A, // 7 teal
            0xFF6D4C41, // 8 brown
    };

    private static final int WHITE = 0xFFFFFFFF;
    private static final int LIGHT = 0xFFF3F6FA;
    private static final int DARK_TEXT = 0xFF212121;

    private ThemeProvider() {
    }

    public static ThemeProvider get(Context context) {
        if (instance == null) instance = new ThemeProvider();
        return instance;
    }

    public static ThemeProvider getInstance(Context context) {
        return get(context);
    }

    public static ThemeProvider getTheme(Context context) {
        return get(context);
    }

    /** Indexes outside 0..8 wrap around the palette. */
    public int getColor(int index) {
        int n = PALETTE.length;
        return PALETTE[((index % n) + n) % n];
    }

    public int getColor() {
        return getColor(0);
    }

    public int dp(int index) {
        return getColor(index);
    }

    public int alphaAt(int index) {
        return getColor(index);
    }

    public int getGradientStop(int index) {
        return getColor(index);
    }

    public int getThemeColor() {
        return getColor(0);
    }

    public int getHeaderColor() {
        return getColor(0);
    }

    public int getTitleColor() {
        return DARK_TEXT;
    }

    public int getTitle() {
        return getTitleColor();
    }

    public int getBodyColor() {
        return DARK_TEXT;
    }

    public int getBody() {
        return getBodyColor();
    }

    public int getBackgroundColor() {
        return LIGHT;
    }

    public int getPanelColor() {
        return WHITE;
    }

    public int getDefaultColor() {
        return WHITE;
    }

    public int getButtonColor() {
        return getColor(7);
    }

    public int getSecondButtonColor() {
        return getColor(5);
    }

    public int getButtonTextColor() {
        return WHITE;
    }

    public int getAccentColor() {
        return getColor(3);
    }

    public int getHighlightColor() {
        return getColor(6);
    }

    public int getShapeAlpha() {
        return getColor(4);
    }

    public int primaryAlpha() {
        return getColor(0);
    }

    public int buttonAlpha() {
        return getColor(7);
    }

    public int getTextStroke() {
        return DARK_TEXT;
    }

    public int textStroke() {
        return getTextStroke();
    }

    public int getTitleStroke() {
        return getColor(0);
    }

    public int titleStroke() {
        return getTitleStroke();
    }

    public int getBodyStroke() {
        return DARK_TEXT;
    }

    public int bodyStroke() {
        return getBodyStroke();
    }

    /** The label colour on a buttonAlpha() button. */
    public int buttonStroke() {
        return getButtonTextColor();
    }
}
