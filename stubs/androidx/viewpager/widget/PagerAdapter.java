/*
 * Only the deprecated View-taking page calls exist here, and notifyDataSetChanged is missing,
 * unlike the library's PagerAdapter.
 */
package androidx.viewpager.widget;

import android.os.Parcelable;
import android.view.View;

/**
 * Stand-in for androidx.viewpager.widget.PagerAdapter (the AAR is not usable here): supplies the
 * pages of a {@link ViewPager}.
 */
public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void startUpdate(View container) {
    }

    public void finishUpdate(View container) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
