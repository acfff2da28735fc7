/*
 * Tests how LocationTracker filters locations and what it adds to accepted ones, using simulated
 * providers, plus one LocationInfo getter. started builds a tracker that collects every accepted
 * location with no minimum distance, so only the time threshold and provider state decide. The
 * first test traces a location dropped for arriving early, then the speed, bearing and stay time
 * derived from the accepted pair. The second starts a network tracker with every provider off and
 * shows it still gets locations once network is enabled.
 */
package app.sensor;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import app.location.LocationInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationTrackerTest {

    /**
     * Location at a given latitude on a fixed longitude, with wall and elapsed time from the same
     * seconds so the gaps are exact.
     */
    private static Location fix(double lat, long seconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(127.0);
        location.setTime(seconds * 1000);
        location.setElapsedRealtimeNanos(seconds * 1000000000L);
        return location;
    }

    /** A started tracker that keeps every fix it accepts, with no minimum distance. */
    private static LocationTracker started(Context context, int provider, final long timeThreshold,
                                           final List<Location> accepted) {
        LocationTracker tracker = new LocationTracker(context, provider) {
            @Override public void onLocation(Location location) { accepted.add(location); }
            @Override public float getDistanceThreshold() { return 0; }
            @Override public long getTimeThreshold() { return timeThreshold; }
        };
        // The tracker is returned already started, so callers can feed locations at once and must
        // stop it themselves.
        tracker.start();
        return tracker;
    }

    @Test
    public void fixSoonerThanTheMinimumTimeIsRejected() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<Location> accepted = new ArrayList<>();
        // 100 unscales to a minimum of 10 s between fixes
        LocationTracker tracker = started(context, LocationTracker.PROVIDER_GPS, 100, accepted);

        // The location at 5 s is under the 10 s minimum after 0 s and is dropped, while the one at
        // 20 s is kept.
        locations.simulateLocation(fix(37.0, 0));
        locations.simulateLocation(fix(37.001, 5));
        locations.simulateLocation(fix(37.002, 20));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the locations at 0 s and 20 s are accepted.
        assertEquals(2, accepted.size());
        // KEY_TIME_STAY holds 20, the seconds since the last accepted location, not 15 since the
        // dropped one.
        assertEquals(20, accepted.get(1).getExtras().getInt(LocationTracker.KEY_TIME_STAY));
        // about 222 m in 20 s
        assertEquals(222 * 3600f / 20000f, accepted.get(1).getSpeed(), 1f);
        // heading north, the way it moved
        assertEquals(0f, accepted.get(1).getBearing(), 1f);
        tracker.stop();
    }

    @Test
    public void networkTrackerStartedWithNoProviderOnGetsFixesOnceNetworkIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // With all three providers off, the network tracker has nothing enabled when it starts.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            locations.setProviderEnabled(provider, false);
        }
        List<Location> accepted = new ArrayList<>();
        // A zero time threshold accepts the first location whatever its time.
        LocationTracker tracker = started(context, LocationTracker.PROVIDER_NETWORK, 0, accepted);

        // Network is enabled only after the tracker has started, and the location is tagged
        // network so it comes from that provider.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = fix(37.0, 0);
        fix.setProvider(LocationManager.NETWORK_PROVIDER);
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, accepted.size());
        tracker.stop();
    }

    @Test
    public void reverseBearingIconLeavesTheStoredBearing() {
        LocationInfo info = new LocationInfo();
        info.bearing = 90;
        // Asking for the reversed icon twice gives the same result, and the stored bearing stays
        // 90, so the reverse flag does not write back into the field.
        assertEquals(info.getBearingIcon(true), info.getBearingIcon(true));
        assertEquals(90, info.getBearing(), 0);
    }
}
