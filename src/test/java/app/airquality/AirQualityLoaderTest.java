/*
 * Runs AirQualityLoader against a local AirQualityServer on a free port, pointing the loader at it
 * through the URL and service key in the default SharedPreferences. Setup stores two readings for
 * one station and one reading for another. A request for the first station must return a single
 * row, the later reading, tagged with the station name. A service key that differs from the
 * server's key makes request return false with an empty result list.
 */
package app.airquality;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import server.airquality.AirQualityServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AirQualityLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AirQualityServer server;

    @Before
    public void setUp() throws Exception {
        // The wrong-key test depends on the server refusing any key other than this one.
        server = new AirQualityServer("key 1");
        // Passing 0 lets the server take any free port; the returned port is then written into the
        // loader's URL.
        int port = server.start(0);
        // commit writes synchronously, so a loader built afterwards in the test reads these
        // values.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(AirQualityLoader.KEY_URL, "http://127.0.0.1:" + port + AirQualityServer.PATH)
                .putString(AirQualityLoader.KEY_SERVICE_KEY, "key 1").commit();
        Map<String, String> older = new HashMap<>();
        older.put("pm10Value", "40");
        // The same station at 09:00 and at 10:00; only the 10:00 reading, 55, is expected, not the
        // older 40.
        server.addMeasurement("종로구", "2026-05-01 09:00", older);
        Map<String, String> newer = new HashMap<>();
        newer.put("pm10Value", "55");
        server.addMeasurement("종로구", "2026-05-01 10:00", newer);
        // A second station reusing the older values, so if the station filter let other stations
        // through, the result size would rise above 1.
        server.addMeasurement("중구", "2026-05-01 11:00", older);
    }

    @After
    public void tearDown() {
        // Shuts the server down after each test, since setUp starts a new one every time.
        server.stop();
    }

    @Test
    public void latestMeasurementOfTheStationIsLoaded() throws Exception {
        AirQualityLoader loader = new AirQualityLoader(context).withStationName("종로구");
        assertTrue(loader.request());
        assertEquals(1, loader.getResultList().size());
        assertEquals("55", loader.getResultList().get(0).getString("pm10Value"));
        assertEquals("종로구", loader.getResultList().get(0).getString("station"));
    }

    @Test
    public void wrongServiceKeyLoadsNothing() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(AirQualityLoader.KEY_SERVICE_KEY, "other").commit();
        AirQualityLoader loader = new AirQualityLoader(context).withStationName("종로구");
        assertFalse(loader.request());
        assertTrue(loader.getResultList().isEmpty());
    }
}
