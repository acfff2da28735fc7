package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the minified Play services ad request (ads are not rebuilt). It only keeps what its
 * builder a_2 was given: e = add test device, d = add network extras, o = tag for child-directed
 * treatment, f = build.
 */
public class d_2 {

    private final List<String> testDevices;
    private final Bundle extras;
    private final boolean childDirected;

    private d_2(a_2 builder) {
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

    public static class a_2 {
        private final List<String> testDevices = new ArrayList<>();
        private Bundle extras = new Bundle();
        private boolean childDirected;

        /** addTestDevice */
        public a_2 e(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** addNetworkExtrasBundle */
        public a_2 d(Class<?> adapter, Bundle networkExtras) {
            extras = networkExtras;
            return this;
        }

        /** tagForChildDirectedTreatment */
        public a_2 o(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        /** build */
        public d_2 f() {
            return new d_2(this);
        }
    }
}
