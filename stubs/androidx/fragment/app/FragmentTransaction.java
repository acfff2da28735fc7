package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment.app.FragmentTransaction: each minified call hands on to the
 * platform's android.app.FragmentTransaction.
 */
public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add(containerViewId, fragment, tag) */
    public FragmentTransaction g(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** replace(containerViewId, fragment) */
    public FragmentTransaction v(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** replace(containerViewId, fragment, tag) */
    public FragmentTransaction w(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** remove */
    public FragmentTransaction r(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** detach */
    public FragmentTransaction u(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    /** hide */
    public FragmentTransaction J(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** addToBackStack */
    public FragmentTransaction j(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** setTransition */
    public FragmentTransaction H(int transition) {
        transaction.setTransition(transition);
        return this;
    }

    /** commit */
    public int l() {
        return transaction.commit();
    }
}
