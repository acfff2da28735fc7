/*
 * Extends CalendarView2 with a CalendarModel tracking the shown month and selected date, and
 * builds CalendarDay lists from it for the grid adapter. getNext_CircleList and getPrev_CircleList
 * move the model's month before rebuilding the list; updateCircles then hands a list to the
 * adapter and refreshes the title.
 */
package com.elvoro.view.lib.topcalendar;

import android.content.Context;
import android.util.AttributeSet;

import app.calendar.CalendarModel;

import java.util.ArrayList;

/**
 * Calendar view showing the days of a month as circles.
 */
public class ICalendarView extends CalendarView2 {
	/** The calendar model. */
	private CalendarModel calendar = new CalendarModel();
	/** The adapter model. */
	private CalendarDayAdapter myAdapter = new CalendarDayAdapter(
			super.context, this.calendar, getCircleList());;

	/**
	 * Constructs an ICalendarView.
	 * 
	 * @param context
	 *            The context.
	 * @param attrs
	 *            Attributes of xml.
	 */
	public ICalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Field initializers run after super returns, so the adapter was built with super.context
		// already set.
		super.gridView.setAdapter(myAdapter);
	}

	public void selectDay(int i) {
		// dateText changes only when the model accepts the index, and the title is not redrawn
		// until updateTitle runs.
		if (calendar.selectMonthDate(i)) {
			dateText = calendar.getSelectedDate();
		}
	}

	public void updateCircles(ArrayList<CalendarDay> circles) {
		dateText = calendar.getSelectedDate();
		updateTitle();

		myAdapter.setData(this.calendar, circles);
		myAdapter.notifyDataSetChanged();

	}

	public ArrayList<CalendarDay> getCircleList() {
		ArrayList<CalendarDay> circles = new ArrayList<CalendarDay>();
		ArrayList<String> dates = calendar.getMonthDates();
		for (int k = 0; k < dates.size(); k++) {
			circles.add(new CalendarDay(dates.get(k),
					calendar.getMonthDayNumbers().get(k)));
		}
		return circles;
	}

	public String getDateClick() {
		return calendar.getSelectedDate();
	}

	public String getDateEnd() {
		return calendar.getMonthEnd();
	}

	public String getDateStart() {
		return calendar.getMonthStart();
	}

	public ArrayList<CalendarDay> getNext_CircleList() {
		calendar.nextMonth();
		return getCircleList();
	}

	public ArrayList<CalendarDay> getPrev_CircleList() {
		calendar.previousMonth();
		return getCircleList();
	}
}
