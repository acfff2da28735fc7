/*
 * Runs an abstract screen that pairs a calendar view with a list view; subclasses provide the
 * calendar circles, the list rows and whether days are visible. onRefresh gathers this data into
 * the circleList and listItems fields, and onAfterRefresh pushes those fields into the two views,
 * so an apply step always shows what the last load left there. The calendar's item, left and right
 * listeners change calendar state and then call the inherited scheduleRefresh, while list clicks
 * and the top toggle are forwarded to overridable hook methods. onCreate must run before any other
 * method, because it looks up every view these methods use.
 */
package com.elvoro.view.lib.topcalendar;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.topbar.TopSideActivity;
import com.elvoro.view.lib.windowview.WinItem;
import com.elvoro.view.lib.windowview.WinListView;

import java.util.ArrayList;

public abstract class CalendarPanel extends TopSideActivity {
	private ICalendarView calendarView;
	private WinListView listView;
	private ArrayList<CalendarDay> circleList;
	private ArrayList<WinItem> listItems;
	private TextView headerView;
	private TextView footerView;

	/**
	 * Day visibility is set on the view before its circle list is read. The subclass's
	 * buildCircleList receives that list and its return value replaces circleList, so whatever it
	 * returns, null included, is what applyCircleList later passes to updateCircles.
	 */
	private void loadCircles() {
		calendarView.setDayVisible(isDayVisible());
		circleList = calendarView.getCircleList();
		circleList = buildCircleList(circleList);
	}

	private void loadListItems() {
		listItems = buildListItems();
	}

	private void applyCircleList() {
		calendarView.updateCircles(circleList);
	}

	/**
	 * When there is no list view or buildListItems returned null, setItems is not called and the
	 * list keeps the rows it already shows.
	 */
	private void applyListItems() {
		if (listView != null && listItems != null) {
			listView.setItems(listItems);
		}
	}

	/**
	 * The three date getters only delegate to calendarView, so they work only after onCreate has
	 * assigned it.
	 */
	public String getClickedDate() {
		return calendarView.getDateClick();
	}

	public String getEndDate() {
		return calendarView.getDateEnd();
	}

	public String getStartDate() {
		return calendarView.getDateStart();
	}

	public abstract ArrayList<WinItem> buildListItems();

	/**
	 * Gets the calendar's current circle list and returns the list to display, either the same
	 * instance changed in place or a new one.
	 */
	public abstract ArrayList<CalendarDay> buildCircleList(
			ArrayList<CalendarDay> list);

	public abstract boolean isDayVisible();

	/**
	 * The three list hooks do nothing by default; subclasses override only the ones they need.
	 */
	public void onListItemClick(int position) {

	}

	public void onListItemLongClick(int position) {

	};

	public void onListRightClick(int position) {

	};

	public abstract void onTopToggled(boolean checked);

	@Override
	public void onAfterRefresh() {
		// Circles are applied before list rows, and each uses the field set by the matching load
		// step in onRefresh.
		applyCircleList();
		applyListItems();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// contentView, inherited from TopSideActivity, is read only after super.onCreate has
		// returned.
		super.onCreate(savedInstanceState);

		// findViews

		calendarView = (ICalendarView) contentView
				.findViewById(R.id.iCalView);
		listView = (WinListView) contentView.findViewById(R.id.winListView);
		headerView = (TextView) contentView.findViewById(R.id.calHeader);
		footerView = (TextView) contentView.findViewById(R.id.calFooter);

		// registerListener
		listView.setWinListListener(new ListItemClickListener());
		listView.setWinListRightListener(new ListRightClickListener());
		listView.setWinListLongListener(new ListLongClickListener());

		calendarView.setRightListener(new CalendarRightListener());
		calendarView.setLeftListener(new CalendarLeftListener());
		calendarView.setTopListener(new CalendarTopListener());
		calendarView.setItemListener(new CalendarItemListener());

	}

	@Override
	public void onRefresh() {
		loadCircles();
		loadListItems();
	}

	/**
	 * A null text hides the footer, while an empty string keeps it visible with no text;
	 * setHeaderText follows the same rule.
	 */
	public void setFooterText(String text) {
		if (text == null) {
			footerView.setVisibility(View.GONE);
		} else {
			footerView.setText(text);
			footerView.setVisibility(View.VISIBLE);
		}
	}

	public void setHeaderText(String text) {
		if (text == null) {
			headerView.setVisibility(View.GONE);
		} else {
			headerView.setText(text);
			headerView.setVisibility(View.VISIBLE);
		}
	}

	private class ListItemClickListener implements WinListView.ItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			onListItemClick(position);
		}
	}

	private class ListLongClickListener implements WinListView.ItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			onListItemLongClick(position);
			// Returns false, so the long press is reported to the list as not handled.
			return false;
		}

	}

	private class ListRightClickListener implements WinListView.RightClickListener {
		@Override
		public void onRightClick(int position) {
			onListRightClick(position);

		}

	}

	private class CalendarItemListener implements CalendarView2.ItemSelectListener {
		@Override
		public void onItemSelected(int position) {
			// The tapped day is selected in the view first, so the refresh that follows reads the
			// new selection.
			calendarView.selectDay(position);
			scheduleRefresh();
		}
	}

	private class CalendarTopListener implements CalendarView2.TopToggleListener {
		@Override
		public void onTopToggled(boolean checked) {
			CalendarPanel.this.onTopToggled(checked);

		}
	}

	private class CalendarLeftListener implements CalendarView2.LeftClickListener {
		@Override
		public void onLeftClick() {
			// Stores the calendar's previous circle list and then asks for a refresh; the next
			// onRefresh calls loadCircles, which reassigns circleList from getCircleList.
			circleList = calendarView.getPrev_CircleList();
			scheduleRefresh();
		}
	}

	private class CalendarRightListener implements CalendarView2.RightClickListener {
		@Override
		public void onRightClick() {
			circleList = calendarView.getNext_CircleList();
			scheduleRefresh();
		}
	}
}
