/*
 * Checks whether the device is inside any of a set of target locations by sampling several
 * positions after each accepted fix. Each onLocation from LocationTracker reloads the targets and,
 * when there are any, starts an IntervalTimer built from getMinTime() and sampleSize. Every tick
 * feeds the provider's last known position to each target's countHitIfWithin. On completion,
 * targets that pass updateStateFromCount(hitThreshold) are reported through onTargetsActive.
 */
package app.sensor;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

import app.location.LocationTarget;
import app.notification.IntervalTimer;

public abstract class GeoTargetTracker extends LocationTracker {

    /**
     * Replaced on every onLocation call; the timer callbacks read this field, not a copy.
     */
    public ArrayList<LocationTarget> targets;

    private final int sampleSize = 3;
    private final int hitThreshold = 2;

    private IntervalTimer scheduler;

    public GeoTargetTracker(Context context, int provider) {
        super(context, provider);

    }

    /**
     * Retrieve target locations satisfying at least hitThreshold samples out of sampleSize
     */
    private ArrayList<LocationTarget> getActiveTargets() {
        // Every target is asked once per run, in list order, and the result keeps that order.
        ArrayList<LocationTarget> active = new ArrayList<LocationTarget>();

        int i;

        for (i = 0; i < targets.size(); i++) {
            if (targets.get(i).updateStateFromCount(hitThreshold)) {
                active.add(targets.get(i));
            }
        }

        return active;
    }

    public abstract ArrayList<LocationTarget> loadTargets();

    public abstract void onTargetsActive(ArrayList<LocationTarget> active);

    private void startScheduler() {
        // one sampling run at a time: a newer fix replaces the running one
        if (scheduler != null) {
            scheduler.stop();
        }
        scheduler = new IntervalTimer(getMinTime(), sampleSize);
        scheduler.setIntervalTickListener(new IntervalTimer.OnIntervalTickListener() {
            @Override
            public void onTick(int duration, int interval) {

                // take a available geo-located sample from provider
                // check whether it is within any target locations

                String provider = getProvider();
                Location lastLocation = locationManager.getLastKnownLocation(provider);
                // A missing last known position skips this tick, so a run may count fewer than
                // sampleSize positions.
                if (lastLocation == null) {
                    return;
                }

                // check if within any
                int i;
                for (i = 0; i < targets.size(); i++) {
                    targets.get(i).countHitIfWithin(
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(), lastLocation.getAccuracy());
                }
            }
        }).setCompleteListener(new IntervalTimer.OnCompleteListener() {
            @Override
            public void onComplete() {
                // check active target lists
                ArrayList<LocationTarget> active = getActiveTargets();
                // An empty result is not reported, so subclasses only hear about runs with at
                // least one active target.
                if (active.size() > 0) {
                    onTargetsActive(active);
                }
            }
        });

        scheduler.start();
    }

    @Override
    public void stop() {
        super.stop();
        if (scheduler != null) {
            scheduler.stop();
        }
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void onLocation(Location location) {
        targets = loadTargets();

        if (targets != null && targets.size() > 0) {
            startScheduler();
        }
    }
}
