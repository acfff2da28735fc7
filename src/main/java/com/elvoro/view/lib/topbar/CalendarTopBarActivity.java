/*
 * Pairs a calendar grid with a list of window items and lets a subclass decide which days are kept
 * and which items are listed. onCreate wires listeners onto both views and seeds calendarItems
 * from the calendar's current list. Paging left or right replaces calendarItems with the
 * neighbouring list and calls scheduleRefresh. onRefresh filters the days and rebuilds the items,
 * and onAfterRefresh pushes both lists into the views. Tapping a day records selectedDate and,
 * after a 50 ms delay, rebuilds and shows only the window items.
 */
package com.elvoro.view.lib.topbar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.calendar.CalendarDay;
import com.elvoro.view.lib.calendar.CalendarView;
import com.elvoro.view.lib.windowview.WinItem;
import com.elvoro.view.lib.windowview.WinListView;

import java.util.ArrayList;

public abstract class CalendarTopBarActivity extends TopSideActivity {
	private CalendarView calendarView;
	private WinListView winListView;
	/**
	 * Date string of the last tapped day as returned by getDayDateString; it stays null until a
	 * day is tapped.
	 */
	public String selectedDate;

	private ArrayList<CalendarDay> calendarItems;
	private ArrayList<WinItem> windowItems;

	/**
	 * Bound to the looper of the thread that constructs the activity; each message rebuilds the
	 * window items and shows them without touching the calendar.
	 */
	private Handler refreshHandler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			updateWindowItems();
			refreshWinListView();
			super.handleMessage(msg);
		}
	};

	private void updateCalendarItems() {
		// The filtered result replaces the list, so filtering is applied to whatever list the last
		// page change or onCreate stored.
		calendarItems = filterCalendarItems(calendarItems);
	}

	private void updateWindowItems() {
		windowItems = createWindowItems();
	}

	private void refreshCalendarView() {
		calendarView.setDays(calendarItems);
	}

	private void refreshWinListView() {
		// createWindowItems may return null, and in that case the list view keeps its previous
		// items.
		if (winListView != null && windowItems != null) {
			winListView.setItems(windowItems);
		}
	}

	public abstract ArrayList<CalendarDay> filterCalendarItems(ArrayList<CalendarDay> itemList);

	public abstract ArrayList<WinItem> createWindowItems();

	private class CalendarRightListener implements CalendarView.RightListener {
		@Override
		public void onRightClick(int idx) {
			calendarItems = calendarView.getRightCalendarList();
			scheduleRefresh();
		}
	}

	private class CalendarLeftListener implements CalendarView.LeftListener {
		@Override
		public void onLeftClick(int idx) {
			// The neighbouring list replaces the filtered one, so the next onRefresh filters from
			// scratch.
			calendarItems = calendarView.getLeftCalendarList();
			scheduleRefresh();
		}
	}

	private class CalendarGridClickListener implements CalendarView.ItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The calendar is updated for the tapped position before selectedDate is read from it,
			// and the window items are rebuilt only afterwards so createWindowItems can read the
			// new date.
			calendarView.refreshDaysForItem(position);
			selectedDate = calendarView.getDayDateString(position);
			scheduleRefresh2();
		}
	}

	private class WinListItemClickListener implements WinListView.ItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			onWinListItemClick(position);
		}
	}

	private class WinListRightListener implements WinListView.RightClickListener {
		@Override
		public void onRightClick(int idx) {
			onWinListRightClick(idx);
		}
	}

	private class WinListLongClickListener implements WinListView.ItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			onWinListLongClick(position);
			// Returning false reports the long click as not consumed.
			return false;
		}
	}

	/**
	 * Hook for subclasses, with index being the tapped row of the window list; the default ignores
	 * it.
	 */
	public void onWinListItemClick(int index) {
	}

	public void onWinListRightClick(int index) {
	}

	public void onWinListLongClick(int index) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		calendarView = (CalendarView) contentView.findViewById(R.id.calView);
		winListView = (WinListView) contentView.findViewById(R.id.winListView);
		winListView.setWinListListener(new WinListItemClickListener());
		winListView.setWinListRightListener(new WinListRightListener());
		winListView.setWinListLongListener(new WinListLongClickListener());

		calendarView.setRightListener(new CalendarRightListener());
		calendarView.setLeftListener(new CalendarLeftListener());
		calendarView.setItemListener(new CalendarGridClickListener());
		// Starts from the calendar's current list, unfiltered; filtering happens only in
		// onRefresh.
		calendarItems = calendarView.getThisCalendarList();
	}

	@Override
	public void onRefresh() {
		updateCalendarItems();
		updateWindowItems();
	}

	@Override
	public void onAfterRefresh() {
		refreshCalendarView();
		refreshWinListView();
	}

	/**
	 * Posts one empty message that refreshHandler2 handles after about 50 ms; rapid taps queue one
	 * message each, so the rebuild may run several times.
	 */
	public void scheduleRefresh2() {
		final Message setMsg = Message.obtain();

		refreshHandler2.sendMessageDelayed(setMsg, 50);
	}
}
