/*
 * Tests PromoManager against a local PromoServer that setUp starts on a free port before each test
 * and stops afterwards. The server's metadata address is stored under promo_meta_url in the
 * default shared preferences, where the download reads it, and the server is given two entries.
 * The first test loads through PromoManager and waits for the listener's PromoData; the second
 * parses a metadata line directly with PromoPreferences and checks the random index it picks.
 */
package promo;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import server.promo.PromoServer;
import ui.grid.ViewFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoManagerTest {

    private PromoServer server;
    private Application context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new PromoServer();
        // Port 0 lets the server bind any free port; start returns the one it got.
        int port = server.start(0);
        // commit() writes at once, so the address is stored before the test runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("promo_meta_url", "http://127.0.0.1:" + port + PromoServer.META_PATH).commit();
        // Argument order is package, promotions, repeat, timer divide, timer gap, timers and
        // campaigns, as the first test maps the second entry onto PromoData's getters.
        server.addEntry("com.example.first", Arrays.asList("p1", "p2", "p3"), 5, 4, 1.5,
                Arrays.asList(0, 2), Arrays.asList("c1"));
        server.addEntry("com.example.second", Arrays.asList("q1", "q2", "q3"), 3, 2, 0.5,
                Arrays.asList(1), Arrays.asList("d1", "d2"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadedMetadataParsesIntoTheChosenEntrysLists() throws Exception {
        // A one-element array lets the anonymous listener hand its result back through a final
        // local.
        final PromoManager.PromoData[] loaded = new PromoManager.PromoData[1];
        PromoManager.create(context).setListener(new PromoManager.PromoBuilder.PromoListener() {
            @Override
            public void onLoaded(PromoManager.PromoData promoData) {
                loaded[0] = promoData;
            }
        }).loadPromotions(1, new ArrayList<ViewFactory.ViewBuilder>());
        // Sleeps in real time and drains the main looper each round, up to 500 rounds of 20 ms
        // (about 10 s); if nothing arrives, loaded[0] stays null and assertNotNull fails.
        for (int i = 0; i < 500 && loaded[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        PromoManager.PromoData data = loaded[0];
        assertNotNull(data);
        assertEquals("com.example.second", data.getPackageName());
        assertEquals(Arrays.asList("q1", "q2", "q3"), data.promotions);
        assertEquals(Arrays.asList("d1", "d2"), data.campaigns);
        assertEquals(3, data.getRepeat());
        assertEquals(2, data.getTimerDivide());
        assertEquals(0.5, data.getTimerGap(), 0.0);
        assertEquals(Arrays.asList(1), data.timers);
    }

    @Test
    public void randomPickStaysInsideTheEntries() {
        // One entry in the comma-separated form PromoPreferences parses.
        String body = "com.example.only,p1,p2,p3,1/1/1/0,c1";
        // The pick is random, so it is repeated 40 times; with one entry every index must be 0.
        for (int i = 0; i < 40; i++) {
            PromoManager.PromoPreferences prefs =
                    new PromoManager.PromoPreferences(context, PromoManager.PromoPreferences.SAVEDPROMO, body);
            assertEquals(1, prefs.getSize());
            assertTrue(prefs.getIxNow() < prefs.getSize());
        }
    }
}
