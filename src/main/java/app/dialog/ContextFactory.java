/*
 * Returns a new ContextView, a PrefsBase built on the given Context, on every get call; the lazily
 * created static factory supplies the enclosing instance that the inner ContextView class
 * requires.
 */
package app.dialog;

import android.content.Context;

import app.prefs.PrefsBase;

public class ContextFactory {
    private static ContextFactory instance;

    private ContextFactory() {}

    private ContextView newView(Context context) {
        return new ContextView(context);
    }

    public static ContextView get(Context context) {
        if(instance == null) instance = new ContextFactory();
        return instance.newView(context);
    }

    public class ContextView extends PrefsBase {

        private ContextView(Context context) {
            super(context);
        }
    }
}
