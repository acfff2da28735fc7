/*
 * Wraps fragment transactions for a FragmentManager. forManager lazily creates a shared
 * FragmentHelper and returns a new FragmentTransactor on each call, bound to the manager passed
 * in. Each transactor method opens its own transaction, applies one add, replace, remove, detach
 * or hide, and commits it; added fragments get the empty string as their tag. The transactor also
 * remembers the fragment last passed to setCurrentFragment so that detachCurrentFragment can
 * detach it later, and it offers background setters for LinearLayouts in an activity.
 */
package app.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHelper {

    private static FragmentHelper instance;

    private FragmentHelper() { }

    private FragmentTransactor createTransactor(FragmentManager fragmentManager) {
        return new FragmentTransactor(fragmentManager);
    }

    public static FragmentTransactor forManager(FragmentManager fragmentManager) {
        if (FragmentHelper.instance == null) {
            FragmentHelper.instance = new FragmentHelper();
        }

        return FragmentHelper.instance.createTransactor(fragmentManager);
    }

    public class FragmentTransactor {

        /**
         * Set only by setCurrentFragment and read by detachCurrentFragment; it stays null until
         * the first call.
         */
        private Fragment current;
        private FragmentManager fragmentManager;

        private FragmentTransactor(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public void addFragment(int id, Fragment fragment) {
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.add(id, fragment, "");
                fragmentTransaction.commit();
            }
        }

        public void addFragmentToBackStack(int id, Fragment fragment, int animation) {
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.add(id, fragment, "");
                // Recording the add on the back stack lets a back press pop it, which removes the
                // fragment again.
                fragmentTransaction.addToBackStack(null);
                // Takes a FragmentTransaction transition constant, not an animation resource.
                fragmentTransaction.setTransition(animation);
                fragmentTransaction.commit();
            }
        }

        public void addToContent(Fragment fragment) {
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                // android.R.id.content is the activity's root content frame, so the fragment is
                // added over the whole content area.
                fragmentTransaction.add(android.R.id.content, fragment, "");
                fragmentTransaction.commit();
            }
        }

        public void setCurrentFragment(int id, Fragment fragment) {
            if (fragment != null) {
                // Recorded before the commit, so it stays set even if the commit below throws.
                this.current = fragment;
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.add(id, fragment, "");
                try {
                    // A throwing commit, such as one made after the activity state is saved, is
                    // printed instead of propagated.
                    fragmentTransaction.commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        public void setLayoutBackgroundColor(Context context, int layout, int color) {
            // The context must be an Activity, and the id must name a LinearLayout in its current
            // view hierarchy, or the casts fail.
            LinearLayout linLayout = (android.widget.LinearLayout) ((Activity) context).findViewById(layout);
            linLayout.setBackgroundColor(color);
        }

        public void setLayoutBackgroundResource(Context context, int layout, int resource) {
            LinearLayout linLayout = (LinearLayout) ((Activity) context).findViewById(layout);
            linLayout.setBackgroundResource(resource);
        }

        public void removeFragment(Fragment fragment) {
            FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }

        public void detachFragment(Fragment fragment) {
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.detach(fragment);
                fragmentTransaction.commit();
            }
        }

        public void detachCurrentFragment() {
            if (this.current != null) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.detach(this.current);
                fragmentTransaction.commit();
            }
        }

        public void attachFragment(int id, Fragment fragment) {
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                // Despite the name, this replaces whatever fragments are in the container with
                // this one and adds no back stack entry.
                fragmentTransaction.replace(id, fragment);
                fragmentTransaction.commit();
            }
        }

        public void replaceFragmentWithBackStack(int id, Fragment fragment, int animation) {
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                // With a back stack entry, a back press restores the fragments that this replace
                // removed.
                fragmentTransaction.replace(id, fragment, "");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.setTransition(animation);
                fragmentTransaction.commit();
            }
        }

        public void hideFragment(Fragment fragment) {
            FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
            fragmentTransaction.hide(fragment);
            fragmentTransaction.commit();
        }

    }
}
