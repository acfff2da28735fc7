/*
 * Keeps one lazily created ContextSingleton and uses it as the enclosing instance for a new
 * ContextHolder on each getInstance call, so although there is a single factory, every call
 * returns a distinct holder wrapping the Context it was given.
 */
package app.dialog;

import android.content.Context;

public class ContextSingleton {
    private static ContextSingleton instance;


    private ContextSingleton() {
    }

    private ContextHolder createHolder(Context context) {
        return new ContextHolder(context);
    }

    public static ContextHolder getInstance(Context context) {
        if (instance == null) instance = new ContextSingleton();
        return instance.createHolder(context);
    }

    public class ContextHolder {
        private Context context;

        private ContextHolder(Context context) {
            this.context = context;
        }

        public ContextSingleton.ContextHolder self() {
            return this;
        }
    }
}
