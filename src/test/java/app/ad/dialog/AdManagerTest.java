/*
 * Serves a package name from a local CrossPromoServer and points the ad manager's package URL
 * preference at it. The test then checks that openStore launches the store page for that package.
 * The server is stopped in finally even when the assert fails.
 */
package app.ad.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.crosspromo.CrossPromoServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdManagerTest {

    @Test
    public void downloadedPackageIsTheOneTheStoreOpens() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CrossPromoServer server = new CrossPromoServer();
        server.setPackageName("com.example.other");
        // start returns the port in use, and the preference URL below is built from it.
        int port = server.start(0);
        try {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(AdManager.AdLoader.KEY_PACKAGE_URL, "http://127.0.0.1:" + port + CrossPromoServer.PACKAGE_PATH).commit();
            AdManager.AdLoader loader = AdManager.getInstance(activity).load();
            Intent opened = null;
            // Polls up to 100 times, 50 ms apart. The sleep gives work off the main thread time to
            // finish, idle runs whatever it posted, and openStore is retried until the started
            // intent ends with the served name.
            for (int i = 0; i < 100 && (opened == null || !opened.getDataString().endsWith("other")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                loader.openStore();
                opened = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("market://details?id=com.example.other", opened.getDataString());
        } finally {
            server.stop();
        }
    }
}
