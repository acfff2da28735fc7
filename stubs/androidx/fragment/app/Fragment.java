package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for androidx.fragment.app.Fragment (the AAR is not usable here). It is the platform's
 * android.app.Fragment, so fragments really attach, inflate and get their lifecycle; the
 * lifecycle steps are also offered under the minified names the project overrides and calls.
 */
public class Fragment extends android.app.Fragment {

    /** getContext */
    public Context l() {
        return getContext();
    }

    /** setRetainInstance */
    public void L1(boolean retain) {
        setRetainInstance(retain);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        x0(savedInstanceState);
    }

    /** onCreate */
    public void x0(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        r0(savedInstanceState);
    }

    /** onActivityCreated */
    public void r0(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        R0();
    }

    /** onResume */
    public void R0() {
        super.onResume();
    }

    @Override
    public void onPause() {
        N0();
    }

    /** onPause */
    public void N0() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        E0();
    }

    /** onDestroy */
    public void E0() {
        super.onDestroy();
    }
}
