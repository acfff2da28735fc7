/*
 * Loads the stroke.ttf font from the app assets once and applies it to text views built with
 * ViewFactory. The holder is kept in a static field. Later calls reuse the loaded Typeface and
 * only swap the stored context for the caller's application context.
 */
package app.setup;

import android.content.Context;
import android.graphics.Typeface;

import ui.grid.ViewFactory;

public class TypefaceManager {
    private static TypefaceManager instance = null;
    private static TypefaceHolder fontHolder;

    private TypefaceManager() {}

    private TypefaceHolder create(Context context) {
        return new TypefaceHolder(context);
    }

    /**
     * Unlike the other managers, one holder is kept, so the font asset is loaded once. Each call
     * rebinds the holder to the caller's application context.
     */
    public static TypefaceHolder get(Context context) {
        if (instance == null)
            instance = new TypefaceManager();
        if (fontHolder == null)
            fontHolder = instance.create(context);
        fontHolder.updateContext(context);
        return fontHolder;
    }

    public class TypefaceHolder {
        private Context context;
        private Typeface typeface;

        private TypefaceHolder(Context context) {
            // The application context is kept instead of the caller's, so the shared static holder
            // does not keep a screen's context alive.
            this.context = context.getApplicationContext();
            typeface = Typeface.createFromAsset(context.getAssets(), "stroke.ttf");
        }

        /**
         * The font is set only when the builder has a text view, so other builders pass through
         * unchanged. Returns the holder for chaining.
         */
        public TypefaceHolder applyFont(ViewFactory.ViewBuilder builder) {
            if (builder.getTextView() != null)
                builder.setTypeface(typeface);
            return this;
        }

        protected void updateContext(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
