package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play services AdRequest (ads are not rebuilt). It only keeps what its Builder
 * was given.
 */
public class AdRequest {

    private final List<String> testDevices;
    private final Bundle extras;
    private final boolean childDirected;

    private AdRequest(Builder builder) {
        this.testDevices = builder.testDevices;
        this.extras = builder.extras;
        this.childDirected = builder.childDirected;
    }

    public boolean isTestDevice(String id) {
        return testDevices.contains(id);
    }

    public Bundle getNetworkExtras() {
        return extras;
    }

    public boolean isChildDirected() {
        return childDirected;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private Bundle extras = new Bundle();
        private boolean childDirected;

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /**
         * The adapter class is ignored and each call replaces the single kept bundle, whereas the
         * library keeps one bundle per adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras = networkExtras;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
