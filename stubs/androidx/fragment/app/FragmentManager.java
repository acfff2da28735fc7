package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment.app.FragmentManager: hands on to the platform's
 * android.app.FragmentManager of the activity.
 */
public class FragmentManager {

    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
