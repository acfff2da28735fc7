/*
 * Receives fixes from the platform LocationManager, drops those too close in distance or time to
 * the last accepted fix, fills in bearing and speed, and passes the rest to the abstract
 * onLocation. The two filters store the measured distance and elapsed seconds in the fix's extras
 * Bundle, and the speed step then reads them back. lastLocation is assigned only after onLocation,
 * so rejected fixes are measured against the last accepted one, not against each other.
 */
package app.sensor;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.audio.DateBase;
import app.audio.LocationUtils;
import app.location.LocationInterval;

public abstract class LocationTracker extends SensorSource {

    public static int PROVIDER_NONE = 0;
    public static int PROVIDER_GPS = 1;
    public static int PROVIDER_NETWORK = 2;

    public static String KEY_DISTANCE = "distance";
    public static String KEY_TIME_STAY = "timeStay";

    LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // A fresh Bundle lets the filters store KEY_DISTANCE and KEY_TIME_STAY; on the first
            // fix neither is written.
            location.setExtras(new Bundle());

            // apply distance filter
            if (!passesDistanceFilter(location)) {
                return;
            }
            // apply time filter
            if (!passesTimeFilter(location)) {
                return;
            }

            // A zero bearing is replaced by the bearing from the previous accepted fix, if there
            // is one.
            if (location.getBearing() == 0 && lastLocation != null) {
                location.setBearing(lastLocation.bearingTo(location));
            }

            if (location.getSpeed() == 0) {
                // speed(km/h) = (d(m) * 3600) / (t(sec) * 1000)

                Bundle extras = location.getExtras();
                // Bundle.getInt returns 0 for a missing key, so on the first fix both values are 0
                // and speed stays 0. Example: 100 m over 20 s gives 100 * 3600 / (20 * 1000) = 18
                // km/h.
                float distance = extras.getInt(KEY_DISTANCE);
                int timeStay = extras.getInt(KEY_TIME_STAY);
                float speed = 0;
                if (timeStay != 0) {
                    speed = (float) (distance * 3600d / (timeStay * 1000d));
                }

                if (lastLocation != null) { // ignore first speed
                    location.setSpeed(speed);
                }
            } else {

                // speed-prov(m/s) x 3600 sec = distance represented in meter for an hour = (km/hr)
                location.setSpeed((float) (location.getSpeed() * 3600d / 1000d));
            }

            onLocation(location);
            lastLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public Context context;
    public LocationManager locationManager;

    private Location lastLocation;
    public int provider;

    public LocationTracker(Context context, int provider) {
        this.context = context;
        this.provider = provider;
    }

    private boolean passesDistanceFilter(Location location) {
        if (lastLocation != null) {
            // Distance in metres is truncated to an int before it is stored and compared, e.g.
            // 14.9 m counts as 14.
            int distance = (int) location.distanceTo(lastLocation);
            Bundle extras = location.getExtras();
            extras.putInt(KEY_DISTANCE, distance);
            location.setExtras(extras);

            if (distance < getMinDistance()) {
                return false;
            }
        }
        return true;
    }

    private boolean passesTimeFilter(Location location) {
        if (lastLocation != null) {
            // Elapsed whole seconds between the two fix times as computed by DateBase, compared
            // against getMinTime().
            int duration = DateBase.secondsBetween(
                    DateBase.toSeconds(lastLocation.getTime()),
                    DateBase.toSeconds(location.getTime()));

            Bundle extras = location.getExtras();
            extras.putInt(KEY_TIME_STAY, duration);
            location.setExtras(extras);

            if (duration < getMinTime()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void stop() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void start() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        try {
            // Any exception here, such as a SecurityException when location permission is missing,
            // is printed and swallowed, so start returns normally and no fixes arrive.
            locationManager.requestLocationUpdates(getProvider(), getTimeThreshold(), getDistanceThreshold(), locationListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    abstract public void onLocation(Location location);

    abstract public float getDistanceThreshold();

    abstract public long getTimeThreshold();

    public int getMinDistance() {
        return LocationInterval.scaleInterval((int) getDistanceThreshold());
    }

    public int getMinTime() {
        return LocationInterval.unscaleInterval((int) getTimeThreshold());
    }

    /**
     * PROVIDER_NONE and unknown codes fall back to NETWORK_PROVIDER. getBestProvider returns null
     * when no enabled provider matches, and NETWORK_PROVIDER is then kept.
     */
    public String getProvider() {
        String providerName = LocationManager.NETWORK_PROVIDER;
        if (provider == PROVIDER_NETWORK) {
            // This branch uses locationManager, which only start assigns, so with PROVIDER_NETWORK
            // getProvider must run after start.
            String bestProvider = locationManager.getBestProvider(
                    LocationUtils.createCriteria(3),
                    true);
            if (bestProvider != null) {
                providerName = bestProvider;
            }
        } else if (provider == PROVIDER_NONE) {
            // keeps the network provider
        } else if (provider == PROVIDER_GPS) {
            providerName = LocationManager.GPS_PROVIDER;
        }

        return providerName;
    }
}
