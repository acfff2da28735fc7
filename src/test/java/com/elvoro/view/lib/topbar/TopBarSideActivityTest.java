/*
 * Robolectric drives a minimal TopBarSideActivity subclass that asks for a secondary list-mode top
 * bar with one left item and two right items, and records which right row is clicked. The single
 * test walks one path through the panels in order: the home-up control opens the left panel, the
 * menu key swaps it for the right list, a click on that list's second row reaches
 * onRightItemClick, and back closes the right list.
 */
package com.elvoro.view.lib.topbar;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopBarSideActivityTest {

	/** The library's caller: a list screen with a left menu and a right legend. */
	public static class SideActivity extends TopBarSideActivity {
		/**
		 * Stays -1 until onRightItemClick runs, so the later check for 1 also proves the click
		 * reached the override.
		 */
		int rightClicked = -1;

		@Override
		public TopBarConfig createConfig(TopBarConfig config) {
			config.setMode(TopBarConfig.MODE_SECONDARY, TopBarConfig.TYPE_LIST);
			return config;
		}

		@Override
		public ArrayList<TopBarSideItem> getLeftItems(ArrayList<TopBarSideItem> items) {
			items.add(new TopBarSideItem(R.drawable.icon_call, "call"));
			return items;
		}

		@Override
		public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> items) {
			items.add(new TopBarSideItem(R.drawable.icon_call, "a"));
			items.add(new TopBarSideItem(R.drawable.icon_group, "b"));
			return items;
		}

		@Override
		public void onRightItemClick(int index) {
			rightClicked = index;
		}
	}

	@Test
	public void homeOpensTheLeftPanelAndMenuKeyTheRightOne() {
		SideActivity activity = Robolectric.setupActivity(SideActivity.class);
		// Advances the main looper's fake clock by 100 ms and runs whatever setup posted, so the
		// visibility checks see the settled layout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View left = activity.findViewById(R.id.topSideView);
		ListView right = activity.findViewById(R.id.topHelpView);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.relHomeUp).getVisibility());

		activity.findViewById(R.id.relHomeUp).performClick();
		assertEquals(View.VISIBLE, left.getVisibility());
		// With the left panel open, relHomeDown is shown too.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.relHomeDown).getVisibility());

		// The menu key, sent as a key-up event, hides the left panel and shows the right list.
		activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertEquals(View.GONE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());
		// Position 1 is the second right item, "b"; the view is null and the id 0, and the index
		// passed on is the position.
		right.performItemClick(null, 1, 0);
		assertEquals(1, activity.rightClicked);

		// Back closes the right list.
		activity.onBackPressed();
		assertEquals(View.GONE, right.getVisibility());
	}
}
