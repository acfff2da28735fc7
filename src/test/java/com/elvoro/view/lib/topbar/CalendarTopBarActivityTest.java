/*
 * Checks CalendarTopBarActivity through DayListActivity, which records the days passed to
 * filterCalendarItems and lists one window row for the selected date. The test picks a day from
 * the month grid and expects it to be selected and listed. It then turns the month with the right
 * arrow and compares the title with the next month worked out by GregorianCalendar.
 */
package com.elvoro.view.lib.topbar;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.calendar.CalendarDay;
import com.elvoro.view.lib.windowview.WinItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarTopBarActivityTest {

	/** The library's caller: a day list screen on the calendar base. */
	public static class DayListActivity extends CalendarTopBarActivity {
		/**
		 * The day list last passed in, kept unfiltered and in the grid's order, so index 20 here
		 * is grid cell 20.
		 */
		ArrayList<CalendarDay> shownDays;

		@Override
		public TopBarConfig createSettings(TopBarConfig config) {
			config.setMode(TopBarConfig.MODE_SECONDARY, TopBarConfig.TYPE_CALENDAR);
			return config;
		}

		@Override
		public ArrayList<CalendarDay> filterCalendarItems(ArrayList<CalendarDay> itemList) {
			shownDays = itemList;
			return itemList;
		}

		@Override
		public ArrayList<WinItem> createWindowItems() {
			ArrayList<WinItem> items = new ArrayList<WinItem>();
			// There is no row until a date is picked, so the list stays empty before the first
			// tap.
			if (selectedDate != null) {
				items.add(new WinItem().configureWithResource(R.drawable.icon_call, selectedDate, null, null, WinItem.HIDDEN));
			}
			return items;
		}
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void pickingADayListsItAndArrowsTurnTheMonth() {
		DayListActivity activity = Robolectric.setupActivity(DayListActivity.class);
		settle();
		GridView grid = activity.findViewById(R.id.gridCalend);
		TextView title = activity.findViewById(R.id.textName);
		GregorianCalendar now = new GregorianCalendar();
		// The title reads year, 년, month, 월, with the month counted from 1.
		String thisMonth = now.get(GregorianCalendar.YEAR) + "년 " + (now.get(GregorianCalendar.MONTH) + 1) + "월";
		assertEquals(thisMonth, title.getText().toString());
		// 42 cells make six weeks of seven days, the same count for any month.
		assertEquals(42, grid.getAdapter().getCount());

		CalendarDay picked = activity.shownDays.get(20);
		grid.performItemClick(null, 20, 0);
		settle();
		assertEquals(picked.getDateString(), activity.selectedDate);
		assertTrue(picked.isSelected());
		ListView list = activity.findViewById(R.id.winListView);
		assertEquals(1, list.getAdapter().getCount());

		activity.findViewById(R.id.relCalRight).performClick();
		settle();
		// Day 1 plus one month gives the month the arrow should show.
		now.set(GregorianCalendar.DATE, 1);
		now.add(GregorianCalendar.MONTH, 1);
		assertEquals(now.get(GregorianCalendar.YEAR) + "년 " + (now.get(GregorianCalendar.MONTH) + 1) + "월", title.getText().toString());
	}
}
