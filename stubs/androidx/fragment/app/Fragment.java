package androidx.fragment.app;


/**
 * Stand-in for androidx.fragment.app.Fragment (the AAR is not usable here). It is the platform's
 * android.app.Fragment, so fragments really attach, inflate and get their lifecycle.
 */
public class Fragment extends android.app.Fragment {
}
