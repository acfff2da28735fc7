/*
 * Hands out one shared CachedContext holder, created lazily on the first request and re-pointed at
 * whichever Context the latest call passes, so every caller gets the same object holding the most
 * recent context.
 */
package app.dialog;

import android.content.Context;

public class CachedContextFactory {
    private static CachedContextFactory instance;
    /**
     * Static, so it outlives any single caller and keeps a reference to the last context passed
     * until the next get replaces it.
     */
    private static CachedContext cached;

    private CachedContextFactory() {
    }

    private CachedContext newCached(Context context) {
        return new CachedContext(context);
    }

    // Reuses one holder and points it at the latest context on every call.
    public static CachedContext get(Context context) {
        if (instance == null) instance = new CachedContextFactory();
        if (cached == null) {
            cached = instance.newCached(context);
        }
        cached.setContext(context);
        return cached;
    }

    public class CachedContext {
        private Context context;

        private CachedContext(Context context) {
            this.context = context;
        }

        protected void setContext(Context context) {
            this.context = context;
        }

        public CachedContext self() {
            return this;
        }


    }
}
