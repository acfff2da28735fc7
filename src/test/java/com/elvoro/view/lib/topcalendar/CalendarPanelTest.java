/*
 * Robolectric drives a CalendarPanel subclass set to secondary iCalendar mode, which lists one row
 * for the clicked date, passes the day circles through unchanged, keeps the day grid visible and
 * records each top toggle. The test clicks a grid cell, reads the new clicked date and checks it
 * against the start date, the title and the list, then clicks the date header and checks that the
 * grid views are hidden and the toggle reached the subclass. Each click is followed by settle() so
 * posted work runs before the checks.
 */
package com.elvoro.view.lib.topcalendar;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.windowview.WinItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarPanelTest {

	/** The library's caller: a month of circles with the picked day's rows. */
	public static class MonthActivity extends CalendarPanel {
		/**
		 * A Boolean rather than boolean, so null can mean onTopToggled was never called; the test
		 * expects FALSE after the header click.
		 */
		Boolean toggled;

		@Override
		public TopBarConfig createSettings(TopBarConfig config) {
			config.setMode(TopBarConfig.MODE_SECONDARY, TopBarConfig.TYPE_ICALENDAR);
			return config;
		}

		@Override
		public ArrayList<WinItem> buildListItems() {
			ArrayList<WinItem> items = new ArrayList<WinItem>();
			// A single row built from the currently clicked date, so after a day is picked the
			// list adapter holds exactly one item.
			items.add(new WinItem().configureWithResource(R.drawable.icon_call, getClickedDate(), null, null, WinItem.HIDDEN));
			return items;
		}

		@Override
		public ArrayList<CalendarDay> buildCircleList(ArrayList<CalendarDay> list) {
			// Returns the days it is given without change.
			return list;
		}

		@Override
		public boolean isDayVisible() {
			return true;
		}

		@Override
		public void onTopToggled(boolean checked) {
			toggled = checked;
		}
	}

	private static void settle() {
		// Moves the fake clock 100 ms and runs the tasks due in that span; no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void pickingADayListsItAndTheTitleTogglesTheGrid() {
		MonthActivity activity = Robolectric.setupActivity(MonthActivity.class);
		settle();
		ICalendarView calendar = activity.findViewById(R.id.iCalView);
		GridView grid = activity.findViewById(R.id.gridCalend);
		TextView title = activity.findViewById(R.id.textName);

		String start = activity.getStartDate();
		// Clicks grid cell 20 with a null view and id 0; the checks below only compare prefixes of
		// the picked date, not a particular day.
		grid.performItemClick(null, 20, 0);
		settle();
		String picked = activity.getClickedDate();
		assertEquals(start.substring(0, 8), picked.substring(0, 8));
		// The title then shows the picked date cut to its first seven characters.
		assertEquals(picked.substring(0, 7), title.getText().toString());
		ListView list = activity.findViewById(R.id.winListView);
		assertEquals(1, list.getAdapter().getCount());

		// The date header flips the panel: onTopToggled receives false, the calendar's dayVisible
		// clears, the title switches from the seven-character prefix to the full picked date, and
		// the grid block with its relCalLeft and relCalRight views goes GONE.
		activity.findViewById(R.id.relDate).performClick();
		assertEquals(Boolean.FALSE, activity.toggled);
		assertFalse(calendar.dayVisible);
		assertEquals(picked, title.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.linCalendar).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.relCalLeft).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.relCalRight).getVisibility());
	}
}
