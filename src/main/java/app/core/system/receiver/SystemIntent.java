/*
 * Matches a received broadcast against the app-update, boot and power-connected actions. Each on…
 * method hands the broadcast to its listener only when the action fits, and returns the matcher so
 * the calls chain.
 */
package app.core.system.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core.util.support.IntentKit;

/**
 * The system broadcasts the export receiver listens for: this app replaced, boot completed,
 * power connected.
 */
public class SystemIntent {

    public static Matcher from(Context context, Intent intent) {
        return new Matcher(context, intent);
    }

    public static class Matcher extends IntentKit.Matcher {
        private Matcher(Context context, Intent intent) {
            super(context, intent);
        }

        /** This app's own update: MY_PACKAGE_REPLACED, or PACKAGE_REPLACED naming this package. */
        public Matcher onPackageReplaced(Listener listener) {
            // The second check runs only when MY_PACKAGE_REPLACED did not match, so the listener
            // is called at most once per call. PACKAGE_REPLACED counts only when the
            // scheme-specific part of its data equals this app's package name.
            if (!on(Intent.ACTION_MY_PACKAGE_REPLACED, listener) && intent != null) {
                Uri data = intent.getData();
                if (data != null && context.getPackageName().equals(data.getSchemeSpecificPart())) {
                    on(Intent.ACTION_PACKAGE_REPLACED, listener);
                }
            }
            return this;
        }

        public Matcher onBootCompleted(Listener listener) {
            on(Intent.ACTION_BOOT_COMPLETED, listener);
            return this;
        }

        public Matcher onPowerConnected(Listener listener) {
            on(Intent.ACTION_POWER_CONNECTED, listener);
            return this;
        }
    }
}
