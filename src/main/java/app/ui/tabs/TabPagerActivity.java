/*
 * Serves as a base activity that pairs a ViewPager with up to four tab buttons; subclasses supply
 * the tab titles, the page views and a page-change callback. currentIndex is the shared selection:
 * tab clicks, selectTab, nextPage and previousPage set it, and refreshTabs restyles the buttons
 * and moves the pager to it. The adapter's finishUpdate reads the pager's current item back
 * through selectTab and then calls onPageChanged, which keeps the tab row in step with swipes. The
 * number of pages returned by getPages decides how many tabs show.
 */
package app.ui.tabs;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.topbar.TopSideActivity;

public abstract class TabPagerActivity extends TopSideActivity {

    public int currentIndex;

    private Button tabOne, tabTwo, tabThree, tabFour;
    private View[] pages;
    /**
     * Set in onCreate from the length of getPages(); it stays 0 when that returns null, and values
     * above four leave updateTabs with nothing to do.
     */
    private int tabCount;
    private ViewPager viewPager;

    public abstract String[] getTitles();
    public abstract View[] getPages();
    public abstract void onPageChanged(int curretIndex);

    /**
     * Indexes at or past tabCount are ignored, leaving both the selection and the pager as they
     * were.
     */
    public void selectTab(int index) {
        if (index < tabCount) {
            currentIndex = index;

            refreshTabs();
        }
    }

    /**
     * With three tabs and currentIndex 2, the increment reaches 3, which wraps to 0 when loop is
     * true and is held at 2 otherwise.
     */
    public void nextPage(boolean loop) {

        if (++currentIndex >= tabCount) {

            if (loop == true)
                currentIndex = 0;
            else
                currentIndex = tabCount - 1;
        }

        refreshTabs();
    }

    /**
     * Mirrors nextPage: stepping below 0 wraps to the last tab when loop is true and is held at 0
     * otherwise.
     */
    public void previousPage(boolean loop) {

        if (--currentIndex < 0) {

            if (loop == true)
                currentIndex = tabCount - 1;
            else
                currentIndex = 0;
        }
        refreshTabs();
    }

    private void refreshTabs() {
        // Only indexes 0 to 3 change the button styles, but the pager is moved in every case.
        if (currentIndex == 0)
            updateTabs(true, false, false, false);
        else if (currentIndex == 1)
            updateTabs(false, true, false, false);
        else if (currentIndex == 2)
            updateTabs(false, false, true, false);
        else if (currentIndex == 3)
            updateTabs(false, false, false, true);

        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * The selected tab gets a time_bule_dark background with back_top_black_light text; the others
     * get a back_top_black_light background with text_gray_light text.
     */
    private void styleTab(Button btn, boolean highlighted) {

        if (highlighted) {
            btn.setBackgroundColor(getResources().getColor(
                    R.color.time_bule_dark));

            btn.setTextColor(getResources().getColor(R.color.back_top_black_light));
        } else {
            btn.setBackgroundColor(getResources().getColor(
                    R.color.back_top_black_light));

            btn.setTextColor(getResources().getColor(R.color.text_gray_light));
        }
    }

    /**
     * a to d are the highlight flags of the four buttons in order; the first tabCount buttons are
     * shown and styled, and the rest are hidden.
     */
    private void updateTabs(boolean a, boolean b, boolean c, boolean d) {

        if (tabCount == 1) {
            tabOne.setVisibility(View.VISIBLE);
            tabTwo.setVisibility(View.GONE);
            tabThree.setVisibility(View.GONE);
            tabFour.setVisibility(View.GONE);

            styleTab(tabOne, a);
        } else if (tabCount == 2) {
            tabOne.setVisibility(View.VISIBLE);
            tabTwo.setVisibility(View.VISIBLE);
            tabThree.setVisibility(View.GONE);
            tabFour.setVisibility(View.GONE);

            styleTab(tabOne, a);
            styleTab(tabTwo, b);
        } else if (tabCount == 3) {
            tabOne.setVisibility(View.VISIBLE);
            tabTwo.setVisibility(View.VISIBLE);
            tabThree.setVisibility(View.VISIBLE);
            tabFour.setVisibility(View.GONE);

            styleTab(tabOne, a);
            styleTab(tabTwo, b);
            styleTab(tabThree, c);
        } else if (tabCount == 4) {
            tabOne.setVisibility(View.VISIBLE);
            tabTwo.setVisibility(View.VISIBLE);
            tabThree.setVisibility(View.VISIBLE);
            tabFour.setVisibility(View.VISIBLE);

            styleTab(tabOne, a);
            styleTab(tabTwo, b);
            styleTab(tabThree, c);
            styleTab(tabFour, d);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up in contentView, after super.onCreate has run.
        viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        tabOne = (Button) contentView.findViewById(R.id.pagerOne);
        tabTwo = (Button) contentView.findViewById(R.id.pagerTwo);
        tabThree = (Button) contentView.findViewById(R.id.pagerThr);
        tabFour = (Button) contentView.findViewById(R.id.pagerFou);

        String[] titles = getTitles();

        // Titles beyond the fourth are ignored, and a button with no title keeps whatever text it
        // already had.
        if (titles.length > 0)
            tabOne.setText(titles[0]);
        if (titles.length > 1)
            tabTwo.setText(titles[1]);
        if (titles.length > 2)
            tabThree.setText(titles[2]);
        if (titles.length > 3)
            tabFour.setText(titles[3]);

        tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        tabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        tabThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        tabFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });

        pages = getPages();

        if (pages != null) {
            for (int i = 0; i < pages.length; i++) {
                // Each page carries its position as an Integer tag.
                pages[i].setTag(i);
            }

            tabCount = pages.length;
        }

        // The adapter is set last because getCount reads tabCount, which is only known once
        // getPages has been read.
        viewPager.setAdapter(new PageAdapter());
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {

            return tabCount;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {

            // Every branch amounts to pages[position]. The page view itself is the key object,
            // which is why isViewFromObject compares by identity and destroyItem removes it
            // directly.
            View v = null;

            if (position == 0)
                v = pages[0];
            else if (position == 1)
                v = pages[1];
            else if (position == 2)
                v = pages[2];
            else if (position == 3)
                v = pages[3];
            else
                v = pages[position];

            ((ViewPager) container).addView(v, 0);

            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so notifyDataSetChanged rebuilds them all.
            return POSITION_NONE;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

            // Runs after each adapter update, including swipes, so the highlighted tab follows the
            // shown page, and onPageChanged then gets the same index.
            selectTab(viewPager.getCurrentItem());

            onPageChanged(viewPager.getCurrentItem());
        }

        /**
         * Returns no saved state, so there is nothing for restoreState to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }
    }
}
