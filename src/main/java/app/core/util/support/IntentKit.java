package app.core.util.support;

import android.content.Context;
import android.content.Intent;

/**
 * What a receiver got (context and intent), and the matcher that hands it to a listener when the
 * intent's action is the one asked for.
 */
public class IntentKit {

    public static class Received {
        private final Context context;
        private final Intent intent;

        public Received(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public Context getContext() {
            return context;
        }

        public Intent getIntent() {
            return intent;
        }
    }

    public static class Matcher {
        public interface Listener {
            void onMatched(Context context, Received result);
        }

        protected final Context context;
        protected final Intent intent;

        protected Matcher(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        /** Calls the listener when the intent carries the action; returns whether it did. */
        protected boolean on(String action, Listener listener) {
            if (intent == null || listener == null || !action.equals(intent.getAction())) return false;
            listener.onMatched(context, new Received(context, intent));
            return true;
        }
    }
}
