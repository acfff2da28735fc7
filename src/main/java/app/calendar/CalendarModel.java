/*
 * Holds the calendar state for one screen: a GregorianCalendar for the date in view, plus
 * yyyy-MM-dd strings derived from it for that date, its week, month and year bounds, and cell
 * lists for a month grid and a week row. Every navigation method moves the calendar with add and
 * then calls refresh, which rebuilds all derived fields. Each builder shifts the shared calendar
 * to read bounds, then sets the saved day, month and year back. refresh also resets selectedDate
 * to the date in view, so a pick from selectMonthDate or selectWeekDate lasts only until the next
 * move.
 */
package app.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarModel {

	/**
	 * The date in view; the builders move it temporarily and restore it from saved fields.
	 */
	private GregorianCalendar calendar;

	private String today; // year-month-day
	private String currentDate; // year-month-day
	private String yearStart; // year-month-day
	private String yearEnd;// year-month-day
	private String monthStart; // year-month-day
	private String monthEnd;// year-month-day
	private String weekStart; // year-month-day
	private String weekEnd;// year-month-day

	private ArrayList<String> monthDates;
	private ArrayList<Integer> monthDayNumbers;

	private ArrayList<String> weekDates;
	private ArrayList<Integer> weekDayNumbers;

	private String selectedDate;

	/**
	 * Starts on today's date; refresh then sets selectedDate from the calendar, which holds the
	 * same day.
	 */
	public CalendarModel() {
		calendar = DateUtil.currentCalendarDate();
		today = DateUtil.todayDateString();
		selectedDate = today;

		refresh();

	}

	private void refresh() {
		updateCurrentDate();
		buildWeekGrid();
		buildMonthGrid();
		buildYearRange();
	}

	private void updateCurrentDate() {
		currentDate = DateUtil.formatDate(calendar);
		selectedDate = currentDate;
	}

	/**
	 * Pads the month to whole Sunday-first weeks: gapStart cells before day 1, one cell per day,
	 * then gapEnd cells after the last day. Padding cells hold "" with day number -1 before and -2
	 * after. Example: a 30-day month starting on a Wednesday (DAY_OF_WEEK 4) gets 3 leading cells,
	 * ends on a Thursday (5) and gets 2 trailing cells, 35 in all.
	 */
	private void buildMonthGrid() {
		int currentDay = calendar.get(Calendar.DATE);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentYear = calendar.get(Calendar.YEAR);

		selectedDate = DateUtil.formatDate(calendar);

		calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));

		monthStart = DateUtil.formatDate(calendar);

		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so a month starting on Sunday gets no
		// leading cells.
		int gapStart = calendar.get(Calendar.DAY_OF_WEEK) - 1;

		calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
		monthEnd = DateUtil.formatDate(calendar);

		int gapEnd = 7 - calendar.get(Calendar.DAY_OF_WEEK);

		monthDates = new ArrayList<String>();

		monthDayNumbers = new ArrayList<Integer>();

		for (int i = 0; i < gapStart; ++i) {
			monthDates.add("");
			monthDayNumbers.add(-1);
		}

		for (int day = 0; day < calendar.getActualMaximum(Calendar.DAY_OF_MONTH); ++day) {
			calendar.set(Calendar.DATE, day + 1);
			monthDates.add(DateUtil.formatDate(calendar));
			monthDayNumbers.add(calendar.get(Calendar.DAY_OF_MONTH));
		}

		for (int i = 0; i < gapEnd; ++i) {
			monthDates.add("");
			monthDayNumbers.add(-2);
		}

		calendar.set(Calendar.DATE, currentDay);
		calendar.set(Calendar.MONTH, currentMonth);
		calendar.set(Calendar.YEAR, currentYear);

	}

	/**
	 * Steps back DAY_OF_WEEK - 1 days to the Sunday, then records six days, advancing one day
	 * after each. The list therefore holds Sunday to Friday, and weekEnd, read after the sixth
	 * step, is the Saturday. For a Wednesday in view, weekStart is three days earlier, across a
	 * month boundary if needed.
	 */
	private void buildWeekGrid() {
		int currentDay = calendar.get(Calendar.DATE);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentYear = calendar.get(Calendar.YEAR);

		selectedDate = DateUtil.formatDate(calendar);

		int gapStart = (calendar.get(Calendar.DAY_OF_WEEK) - 1);
		calendar.add(Calendar.DATE, -gapStart);

		weekStart = DateUtil.formatDate(calendar);
		weekDates = new ArrayList<String>();
		weekDayNumbers = new ArrayList<Integer>();

		// six days starting from the first day of the week
		for (int i = 0; i < 6; ++i) {
			weekDates.add(DateUtil.formatDate(calendar));
			weekDayNumbers.add(calendar.get(Calendar.DAY_OF_MONTH));

			calendar.add(Calendar.DATE, 1);
		}

		weekEnd = DateUtil.formatDate(calendar);

		calendar.set(Calendar.DATE, currentDay);
		calendar.set(Calendar.MONTH, currentMonth);
		calendar.set(Calendar.YEAR, currentYear);

	}

	/**
	 * Moves to January 1 and then to December 31 of the calendar's year for the two bounds.
	 */
	private void buildYearRange() {
		int currentDay = calendar.get(Calendar.DATE);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentYear = calendar.get(Calendar.YEAR);

		selectedDate = DateUtil.formatDate(calendar);

		calendar.set(Calendar.MONTH, calendar.getActualMinimum(Calendar.MONTH));
		calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));

		yearStart = DateUtil.formatDate(calendar);

		calendar.set(Calendar.MONTH, calendar.getActualMaximum(Calendar.MONTH));
		calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));

		yearEnd = DateUtil.formatDate(calendar);

		calendar.set(Calendar.DATE, currentDay);
		calendar.set(Calendar.MONTH, currentMonth);
		calendar.set(Calendar.YEAR, currentYear);
	}

	/**
	 * Returns false and leaves the selection unchanged for positions past the end or for padding
	 * cells, whose day numbers are -1 or -2.
	 */
	public boolean selectMonthDate(int position) {
		if (monthDates == null || monthDates.size() <= position) {
			return false;
		}

		if (monthDayNumbers == null || monthDayNumbers.size() <= position) {
			return false;
		}

		if (monthDayNumbers.get(position) <= 0) {
			return false;
		}

		selectedDate = monthDates.get(position);
		return true;
	}

	/**
	 * Week cells always hold real days, so only positions past the end are rejected.
	 */
	public boolean selectWeekDate(int position) {
		if (weekDates == null || weekDates.size() <= position) {
			return false;
		}

		if (weekDayNumbers == null || weekDayNumbers.size() <= position) {
			return false;
		}

		if (weekDayNumbers.get(position) <= 0) {
			return false;
		}

		selectedDate = weekDates.get(position);

		return true;
	}

	public void previousDay() {
		calendar.add(Calendar.DATE, -1);
		refresh();
	}

	/**
	 * Adding WEEK_OF_MONTH moves by seven days, crossing month and year boundaries.
	 */
	public void previousWeek() {
		calendar.add(Calendar.WEEK_OF_MONTH, -1);
		refresh();
	}

	/**
	 * Calendar.add keeps the day inside the new month: one month back from March 31 lands on the
	 * last day of February.
	 */
	public void previousMonth() {
		calendar.add(Calendar.MONTH, -1);
		refresh();
	}

	public void previousYear() {
		calendar.add(Calendar.YEAR, -1);
		refresh();
	}

	public void nextDay() {
		calendar.add(Calendar.DATE, 1);
		refresh();
	}

	public void nextWeek() {
		calendar.add(Calendar.WEEK_OF_MONTH, 1);
		refresh();
	}

	public void nextMonth() {
		calendar.add(Calendar.MONTH, 1);
		refresh();
	}

	public void nextYear() {
		calendar.add(Calendar.YEAR, 1);
		refresh();
	}

	/**
	 * Overrides only the stored string; the next refresh recomputes it from the calendar.
	 */
	public void setYearEnd(String yearEnd) {
		this.yearEnd = yearEnd;
	}

	public void setYearStart(String yearStart) {
		this.yearStart = yearStart;
	}

	/**
	 * Falls back to today only after setSelectedDate(null), since refresh always fills the field.
	 */
	public String getSelectedDate() {
		return selectedDate == null ? today : selectedDate;
	}

	public String getToday() {
		return today;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public String getMonthEnd() {
		return monthEnd;
	}

	public String getMonthStart() {
		return monthStart;
	}

	public ArrayList<Integer> getMonthDayNumbers() {
		return monthDayNumbers;
	}

	public ArrayList<String> getMonthDates() {
		return monthDates;
	}

	public String getWeekEnd() {
		return weekEnd;
	}

	public String getWeekStart() {
		return weekStart;
	}

	public ArrayList<Integer> getWeekDayNumbers() {
		return weekDayNumbers;
	}

	public ArrayList<String> getWeekDates() {
		return weekDates;
	}

	public String getYearEnd() {
		return yearEnd;
	}

	public String getYearStart() {
		return yearStart;
	}

	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	public void setToday(String today) {
		this.today = today;
	}

}
