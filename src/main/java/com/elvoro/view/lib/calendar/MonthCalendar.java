/*
 * Builds the 42-cell, Sunday-first month grid that a calendar view pages through. A single cursor,
 * monthCursor, holds the displayed month. previousMonth and nextMonth move it and rebuild, and
 * buildMonthDays turns it into CalendarDay cells padded with the last days of the previous month
 * and the first days of the next. Each cell is named from a fixed holiday table, and the cell
 * equal to today is selected. refresh resets the cursor, today and the holiday table to the
 * current moment.
 */
package com.elvoro.view.lib.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MonthCalendar {
	
	/**
	 * These use the same numbering as Calendar, SUNDAY = 1 up to SATURDAY = 7, and buildMonthDays
	 * compares against SUNDAY.
	 */
	public static int SUNDAY = Calendar.SUNDAY;
	public static int MONDAY = Calendar.MONDAY;
	public static int TUESDAY = Calendar.TUESDAY;
	public static int WEDNESDAY = Calendar.WEDNESDAY;
	public static int THURSDAY = Calendar.THURSDAY;
	public static int FRIDAY = Calendar.FRIDAY;
	public static int SATURDAY = Calendar.SATURDAY;
	
	/**
	 * holidayDates and holidayNames are parallel lists, so entry i of one belongs to entry i of
	 * the other. They are only ever appended and cleared together.
	 */
	ArrayList<GregorianCalendar> holidayDates = new ArrayList<GregorianCalendar>();
	ArrayList<String> holidayNames = new ArrayList<String>();

	int index;
	
	/**
	 * Holds the displayed month. previousMonth, nextMonth and buildMonthDays leave its day at 1,
	 * and refresh replaces it with the current moment.
	 */
	Calendar monthCursor = Calendar.getInstance();
	/**
	 * Only its year, month and date are compared when marking the selected cell.
	 */
	GregorianCalendar today;
	
	
	public MonthCalendar(boolean isHoliday)
	{
		// today takes the cursor's year, month and date, so at construction both describe the same
		// day.
		today = new GregorianCalendar();
		today.set(GregorianCalendar.YEAR, monthCursor.get(GregorianCalendar.YEAR));
		today.set(GregorianCalendar.MONTH, monthCursor.get(GregorianCalendar.MONTH));
		today.set(GregorianCalendar.DATE, monthCursor.get(GregorianCalendar.DATE));
		
		holidayDates = new ArrayList<GregorianCalendar>();
		holidayNames = new ArrayList<String>();
		
		initHolidays(isHoliday);
	}
	
	private void addHoliday(int year, int month, int day, String name)
	{
		// Months arrive 1-based and are stored 0-based, as Calendar.MONTH and getHolidayName
		// expect. The time of day stays at the current time, which the lookup ignores.
		GregorianCalendar holiday = new GregorianCalendar();
		holiday.set(year, month-1, day);
		holidayDates.add(holiday);
		holidayNames.add(name);
	}
	
	/**
	 * Formats only the time part as hour, minute and second.millisecond with unit suffixes and no
	 * zero padding, so 9:05:03.040 shows 9, 5 and 3.40.
	 */
	private String formatTimeMillis(long timeMillis)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);
		
		return calendar.get(Calendar.HOUR_OF_DAY) + "시  " +
				calendar.get(Calendar.MINUTE) + "분  " +
				calendar.get(Calendar.SECOND) + "." + calendar.get(Calendar.MILLISECOND) + "초";
	}

	/**
	 * Scans linearly, matching year, 0-based month and date. When a date appears twice the first
	 * entry wins, and an empty string means no holiday, which buildMonthDays tests with equals.
	 */
	private String getHolidayName(int year, int month, int day)
	{
		for(int i = 0; i < holidayDates.size(); i++)
		{
			if(holidayDates.get(i).get(Calendar.YEAR) == year && 
				holidayDates.get(i).get(Calendar.MONTH) == month &&
				holidayDates.get(i).get(Calendar.DATE) == day)
				return holidayNames.get(i);
		}
		return "";
	}
	
	private void initHolidays(boolean isHoliday)
	{
		// With the flag off both lists stay empty, so every lookup returns an empty string and no
		// cell gets a name. The table covers a fixed run of years, and months outside it get no
		// names.
		if(isHoliday)
		{
			int year;
			
			
			year = 2012;
			addHoliday( year,  1,  1, "신정");  // 1월 1일
			addHoliday( year,  1, 22, "설날");
			addHoliday( year,  1, 23, "설날"); 
			addHoliday( year,  1, 24, "설날");
			addHoliday( year,  3,  1, "삼일절");
			addHoliday( year,  5,  5, "어린이날");
			addHoliday( year,  6,  6, "현충일");
			addHoliday( year,  5, 28, "석가탄신일"); // 음력 4월 8일
			addHoliday( year,  6,  6, "현충일");
			addHoliday( year,  8, 15, "광복절");
			addHoliday( year,  9, 29, "추석");
			addHoliday( year,  9, 30, "추석");
			addHoliday( year, 10,  1, "추석");
			addHoliday( year, 10,  3, "개천절");
			addHoliday( year, 12, 25, "성탄절");
			
			year = 2013;
			addHoliday( year,  1,  1, "신정");  // 1월 1일
			addHoliday( year,  2,  9, "설날");
			addHoliday( year,  2, 10, "설날"); 
			addHoliday( year,  2, 11, "설날");
			addHoliday( year,  3,  1, "삼일절");
			addHoliday( year,  5,  5, "어린이날");
			addHoliday( year,  5, 17, "석가탄신일"); // 음력 4월 8일
			addHoliday( year,  6,  6, "현충일");
			addHoliday( year,  8, 15, "광복절");
			addHoliday( year,  9, 18, "추석");
			addHoliday( year,  9, 19, "추석");
			addHoliday( year,  9, 20, "추석");
			addHoliday( year, 10,  3, "개천절");
			addHoliday( year, 12, 25, "성탄절");
			
			year = 2014;
			addHoliday( year,  1,  1, "신정");  // 1월 1일
			addHoliday( year,  1, 30, "설날");
			addHoliday( year,  1, 31, "설날"); 
			addHoliday( year,  2,  1, "설날");
			addHoliday( year,  3,  1, "삼일절");
			addHoliday( year,  5,  5, "어린이날");
			addHoliday( year,  5,  6, "석가탄신일"); // 음력 4월 8일
			addHoliday( year,  6,  6, "현충일");
			addHoliday( year,  8, 15, "광복절");
			addHoliday( year,  9,  7, "추석");
			addHoliday( year,  9,  8, "추석");
			addHoliday( year,  9,  9, "추석");
			addHoliday( year, 10,  3, "개천절");
			addHoliday( year, 12, 25, "성탄절");
			
			year = 2015;
			addHoliday( year,  1,  1, "신정");  // 1월 1일
			addHoliday( year,  2, 18, "설날");
			addHoliday( year,  2, 19, "설날"); 
			addHoliday( year,  2, 20, "설날");
			addHoliday( year,  3,  1, "삼일절");
			addHoliday( year,  5,  5, "어린이날");
			addHoliday( year,  5, 25, "석가탄신일"); // 음력 4월 8일
			addHoliday( year,  6,  6, "현충일");
			addHoliday( year,  8, 15, "광복절");
			addHoliday( year,  9, 26, "추석");
			addHoliday( year,  9, 27, "추석");
			addHoliday( year,  9, 28, "추석");
			addHoliday( year, 10,  3, "개천절");
			addHoliday( year, 12, 25, "성탄절");
			
			year = 2016;
			addHoliday( year,  1,  1, "신정");  // 1월 1일
			addHoliday( year,  2,  7, "설날");
			addHoliday( year,  2,  8, "설날"); 
			addHoliday( year,  2,  9, "설날");
			addHoliday( year,  3,  1, "삼일절");
			addHoliday( year,  5,  5, "어린이날");
			addHoliday( year,  5, 14, "석가탄신일"); // 음력 4월 8일
			addHoliday( year,  6,  6, "현충일");
			addHoliday( year,  8, 15, "광복절");
			addHoliday( year,  9, 14, "추석");
			addHoliday( year,  9, 15, "추석");
			addHoliday( year,  9, 16, "추석");
			addHoliday( year, 10,  3, "개천절");
			addHoliday( year, 12, 25, "성탄절");
			
			year = 2017;
			addHoliday( year,  1,  1, "신정");  // 1월 1일
			addHoliday( year,  1, 27, "설날");
			addHoliday( year,  1, 28, "설날"); 
			addHoliday( year,  1, 29, "설날");
			addHoliday( year,  3,  1, "삼일절");
			addHoliday( year,  5,  5, "어린이날");
			addHoliday( year,  5,  3, "석가탄신일"); // 음력 4월 8일
			addHoliday( year,  6,  6, "현충일");
			addHoliday( year,  8, 15, "광복절");
			addHoliday( year, 10,  3, "개천절");
			addHoliday( year, 10,  4, "추석");
			addHoliday( year, 10,  5, "추석");
			addHoliday( year, 12, 25, "성탄절");
		}
	}

	public ArrayList<CalendarDay> markSelected(ArrayList<CalendarDay> days, GregorianCalendar mark)
	{
		// Sets the cells on mark's date and clears every other one, comparing year, month and date
		// and ignoring time. A rebuilt or reused list therefore ends with only the matching cells
		// selected. The list is changed in place and the same object is returned.
		for(int index = 0; index < days.size(); index++)
		{
			if(days.get(index).getCalendar().get(GregorianCalendar.YEAR) == mark.get(GregorianCalendar.YEAR) &&
					days.get(index).getCalendar().get(GregorianCalendar.MONTH) == mark.get(GregorianCalendar.MONTH) &&
					days.get(index).getCalendar().get(GregorianCalendar.DATE) == mark.get(GregorianCalendar.DATE))
				days.get(index).setSelected(true);
			else
				days.get(index).setSelected(false);
		}
		
		return days;
	}
	
	/**
	 * Marks the same way as markSelected but returns the index of the matching cell, the last one
	 * if several match. It returns -1 when mark's date is not in the list.
	 */
	public int markSelectedIndex(ArrayList<CalendarDay> days, GregorianCalendar mark)
	{
		int res = -1;
		for(int index = 0; index < days.size(); index++)
		{
			if(days.get(index).getCalendar().get(GregorianCalendar.YEAR) == mark.get(GregorianCalendar.YEAR) &&
					days.get(index).getCalendar().get(GregorianCalendar.MONTH) == mark.get(GregorianCalendar.MONTH) &&
					days.get(index).getCalendar().get(GregorianCalendar.DATE) == mark.get(GregorianCalendar.DATE))
			{
				days.get(index).setSelected(true);
				res = index;
			}
			else
				days.get(index).setSelected(false);
		}
		
		return res;
	}
	
	public ArrayList<CalendarDay> previousMonth()
	{
		// Pinning the cursor to day 1 before stepping a month means a day such as the 31st never
		// has to be clamped to a shorter month.
		monthCursor.set(monthCursor.get(GregorianCalendar.YEAR), monthCursor.get(GregorianCalendar.MONTH), 1);
		monthCursor.add(GregorianCalendar.MONTH, -1);
		
		return buildMonthDays();
	}
	
	public ArrayList<CalendarDay> nextMonth()
	{
		monthCursor.set(monthCursor.get(GregorianCalendar.YEAR), monthCursor.get(GregorianCalendar.MONTH), 1);
		monthCursor.add(GregorianCalendar.MONTH, 1);
		
		return buildMonthDays();
	}
	
	public ArrayList<CalendarDay> buildMonthDays()
	{
        // The grid is built from the first of the month, and that day's weekday decides how many
        // leading cells come from the previous month.
        monthCursor.set(GregorianCalendar.DAY_OF_MONTH, 1);
		
		ArrayList<CalendarDay> monthDays = new ArrayList<CalendarDay>();
		
		int firstDayOfTheWeek = monthCursor.get(GregorianCalendar.DAY_OF_WEEK);
		int lastMonthMaxDays;

		int maxDaysInMonth = monthCursor.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		// Steps back one month only to read the previous month's year, month and length, then
		// steps forward again, so the cursor ends where it started.
		monthCursor.add(GregorianCalendar.MONTH, -1);

		int year = monthCursor.get(GregorianCalendar.YEAR);
		int month = monthCursor.get(GregorianCalendar.MONTH);
		
		lastMonthMaxDays = monthCursor.getActualMaximum(Calendar.DAY_OF_MONTH);
		monthCursor.add(GregorianCalendar.MONTH, 1);
		
		// A month that starts on Sunday gets a full first row of previous-month days instead of
		// none: Sunday (1) becomes 8, giving 7 leading cells.
		if(firstDayOfTheWeek == SUNDAY)
		{
			firstDayOfTheWeek += 7;
		}
		
		// trailing days of the previous month that fill the first week
		int leadingDays = firstDayOfTheWeek - 1;
		// Leading cells are the last days of the previous month. With a 31-day previous month and
		// 3 leading cells this starts at 29, giving 29, 30 and 31. These cells and the trailing
		// ones are built with false, and days of the displayed month with true.
		int firstLeadingDay = lastMonthMaxDays - (leadingDays - 1);
		for(int i = 0; i < leadingDays; i++)
		{
			String name = getHolidayName(year, month, firstLeadingDay + i);
			CalendarDay cd;
			if(name.equals(""))
				cd = new CalendarDay(year, month, firstLeadingDay + i, false);
			else
				cd = new CalendarDay(year, month, firstLeadingDay + i, false, name);
			
			monthDays.add(cd);
		}
		
		for(int i = 1; i <= maxDaysInMonth; i++)
		{
			String name = getHolidayName(monthCursor.get(GregorianCalendar.YEAR), monthCursor.get(GregorianCalendar.MONTH), i);
			
			CalendarDay cd;
			if(name.equals(""))
				cd = new CalendarDay(monthCursor.get(GregorianCalendar.YEAR), monthCursor.get(GregorianCalendar.MONTH), i, true);
			else
				cd = new CalendarDay(monthCursor.get(GregorianCalendar.YEAR), monthCursor.get(GregorianCalendar.MONTH), i, true, name);
			
			monthDays.add(cd);
		}
		
		// Moves to the next month for the trailing cells and moves back afterwards. The trailing
		// count is 42 minus the cells already used. A 30-day month starting Wednesday (4) uses 3 +
		// 30 = 33 and leaves 9. A 28-day month starting Sunday uses 7 + 28 and leaves 7.
		monthCursor.add(GregorianCalendar.MONTH, 1);
		
		// fill the grid up to 6 weeks (42 cells) with days of the next month
		for(int i = 1; i < 42 - (maxDaysInMonth + firstDayOfTheWeek - 1) + 1; i++)
		{
			String name = getHolidayName(monthCursor.get(GregorianCalendar.YEAR), monthCursor.get(GregorianCalendar.MONTH), i);
			CalendarDay cd;
			if(name.equals(""))
				cd = new CalendarDay(monthCursor.get(GregorianCalendar.YEAR), monthCursor.get(GregorianCalendar.MONTH), i, false);
			else
				cd = new CalendarDay(monthCursor.get(GregorianCalendar.YEAR), monthCursor.get(GregorianCalendar.MONTH), i, false, name);
			
			monthDays.add(cd);
		}
		monthCursor.add(GregorianCalendar.MONTH, -1);
		
		
		
		// Selects the cell matching today, if today falls inside the 42-cell range, and clears all
		// others.
		monthDays = markSelected(monthDays, today);
		
		return monthDays;
	}
	
	/**
	 * Year and month come from the cursor, on day 1 so a short month does not roll over. Time
	 * keeps the current values.
	 */
	public GregorianCalendar getMonthCalendar()
	{
		GregorianCalendar monthCalendar = new GregorianCalendar();
		monthCalendar.set(GregorianCalendar.DATE, 1);
		monthCalendar.set(GregorianCalendar.YEAR, monthCursor.get(GregorianCalendar.YEAR));
		monthCalendar.set(GregorianCalendar.MONTH, monthCursor.get(GregorianCalendar.MONTH));
		return monthCalendar;
	}
	
	public GregorianCalendar getToday()
	{
		return today;
	}
	
	public void refresh(boolean isHoliday)
	{
		// Returns the displayed month to the current one and recomputes today from it, as the
		// constructor does.
		monthCursor = Calendar.getInstance();
		
		today = new GregorianCalendar();
		today.set(GregorianCalendar.YEAR, monthCursor.get(GregorianCalendar.YEAR));
		today.set(GregorianCalendar.MONTH, monthCursor.get(GregorianCalendar.MONTH));
		today.set(GregorianCalendar.DATE, monthCursor.get(GregorianCalendar.DATE));
		
		// Clearing both lists before reloading keeps them parallel and avoids a second copy of
		// every holiday.
		holidayDates.clear();
		holidayNames.clear();
		initHolidays(isHoliday);
	}
}
