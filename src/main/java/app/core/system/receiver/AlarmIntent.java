package app.core.system.receiver;

import android.content.Context;
import android.content.Intent;

import app.core.util.support.IntentKit;

/**
 * The repeating alarm's broadcast: AlarmScheduler sends ACTION_TICK, with the alarm's request
 * code as the "UId" extra.
 */
public class AlarmIntent {

    public static final String ACTION_TICK = "com.elvoro.contactold.free.action.ALARM_TICK";
    public static final String EXTRA_UID = "UId";

    public static Matcher from(Context context, Intent intent) {
        return new Matcher(context, intent);
    }

    public static class Matcher extends IntentKit.Matcher {
        private Matcher(Context context, Intent intent) {
            super(context, intent);
        }

        public Matcher onTick(Listener listener) {
            on(ACTION_TICK, listener);
            return this;
        }
    }
}
