package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx.fragment.app.FragmentActivity: a platform Activity whose fragment manager
 * is offered under the minified name p().
 */
public class FragmentActivity extends Activity {

    private FragmentManager fragmentManager;

    /** getSupportFragmentManager */
    public FragmentManager p() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }
}
