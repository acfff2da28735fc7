/*
 * Drives GeoTargetTracker with simulated GPS locations and Robolectric's main looper. Its one
 * target sits at the same point as every simulated location, with range 50, so every sample falls
 * inside. Counting onTargetsActive calls shows that stopping drops a pending sampling run, and
 * that a restarted tracker reports exactly once.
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

import java.time.Duration;
import java.util.ArrayList;

import app.location.LocationTarget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeoTargetTrackerTest {

    /**
     * Builds a GPS location at a fixed point, with wall time and elapsed time taken from the same
     * second count so gaps between locations are exact.
     */
    private static Location fix(long seconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(37.5);
        location.setLongitude(127.0);
        location.setTime(seconds * 1000);
        location.setElapsedRealtimeNanos(seconds * 1000000000L);
        return location;
    }

    @Test
    public void onlyTheNewestSamplingRunsAndStopEndsIt() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final int[] activations = new int[1];
        // The anonymous subclass supplies the targets and thresholds, and a zero distance
        // threshold lets every location pass on distance.
        GeoTargetTracker tracker = new GeoTargetTracker(context, LocationTracker.PROVIDER_GPS) {
            @Override public ArrayList<LocationTarget> loadTargets() {
                LocationTarget target = new LocationTarget();
                target.setTargetLati(37.5);
                target.setTargetLongi(127.0);
                target.setTargetRange(50);
                ArrayList<LocationTarget> list = new ArrayList<>();
                list.add(target);
                return list;
            }
            @Override public void onTargetsActive(ArrayList<LocationTarget> active) { activations[0]++; }
            @Override public float getDistanceThreshold() { return 0; }
            // 100 unscales to 10 s: three samples, one every 3 s
            @Override public long getTimeThreshold() { return 100; }
        };

        tracker.start();
        locations.simulateLocation(fix(0));
        // A second location 20 s later arrives while the first sampling may still be pending.
        locations.simulateLocation(fix(20));
        shadowOf(Looper.getMainLooper()).idle();
        tracker.stop();
        // After stop, 30 s of looper time gives any queued sampling room to run, yet nothing is
        // reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, activations[0]);

        tracker.start();
        locations.simulateLocation(fix(40));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After the restart, one location and 30 s of looper time give exactly one activation.
        assertEquals(1, activations[0]);
        tracker.stop();
    }
}
