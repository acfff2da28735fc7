/*
 * Computes schedule times by parsing a date-time string into a GregorianCalendar through
 * DateBase.parseCalendar, changing fields, and formatting it back with DateBase.formatCalendar.
 * The "At" methods and the weekday methods first set fields such as hour, minute, day or month,
 * then pass the input and the adjusted value to isNotBefore, and shift forward by the given amount
 * only when that call returns false. The plain add methods shift the value every time.
 */
package app.audio;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtil extends DateBase
{
	
	/**
	 * Like getWeekdayTime, but a shift moves the result by 14 days instead of 7.
	 */
	public static String getNextWeekdayTime(String theDate, int dayOfWeek, int hourOfDay, int minuteOfHour){
		return resolveWeekdayTime(theDate, dayOfWeek, hourOfDay, minuteOfHour, true);
	}
	
	public static String addDays(String theDate, int days){
		// The input holds only a date, so midnight is appended to make a full date-time; only the
		// first ten characters of the formatted result come back.
		GregorianCalendar cal = DateBase.parseCalendar(theDate + " 00:00:00");
		cal.add(Calendar.DAY_OF_MONTH, days);
		return DateBase.formatCalendar(cal).substring(0, 10);
	}

	public static String addDaysAtTime(String theDateTime, int days, int hourOfDay, int minuteOfHour){
		GregorianCalendar cal = DateBase.parseCalendar(theDateTime);
		// Hour and minute are replaced rather than added, so seconds and the date come from the
		// input until the conditional day shift.
		cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
		cal.set(Calendar.MINUTE, minuteOfHour);
		if(!isNotBefore(theDateTime, DateBase.formatCalendar(cal))){
			cal.add(Calendar.DAY_OF_MONTH, days);
		}
		return DateBase.formatCalendar(cal);
	}

	public static String addHoursTime(String theDateTime, int hours){
		GregorianCalendar cal = DateBase.parseCalendar(theDateTime);
		cal.add(Calendar.HOUR_OF_DAY, hours);
		// Returns only the characters at indexes 11 to 15 of the formatted value.
		return DateBase.formatCalendar(cal).substring(11,16);
	}

	public static String addHoursAtMinute(String theDateTime, int hours, int minuteOfHour){
		GregorianCalendar cal = DateBase.parseCalendar(theDateTime);
		cal.set(Calendar.MINUTE, minuteOfHour);
		cal.add(Calendar.HOUR_OF_DAY, hours);
		return DateBase.formatCalendar(cal);
	}
	
	public static String addMinutes(String theDateTime, int minutes){
		GregorianCalendar cal = DateBase.parseCalendar(theDateTime);
		cal.add(Calendar.MINUTE, minutes);
		return DateBase.formatCalendar(cal);
	}

	public static String addMonths(String theDateTime, int months){
		GregorianCalendar cal = DateBase.parseCalendar(theDateTime);
		cal.add(Calendar.MONTH, months);
		return DateBase.formatCalendar(cal);
	}

	public static String addMonthsAtDay(String theDateTime, int months, int dayOfMonth, int hourOfDay, int minuteOfHour){
		// All three fields are set before the comparison, so isNotBefore sees the fully adjusted
		// date.
		GregorianCalendar cal = DateBase.parseCalendar(theDateTime);
		cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
		cal.set(Calendar.MINUTE, minuteOfHour);
		cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		if(!isNotBefore(theDateTime, DateBase.formatCalendar(cal))){
			cal.add(Calendar.MONTH, months);
		}
		return DateBase.formatCalendar(cal);
	}

	public static String addSeconds(String theDateTime, int seconds){
		GregorianCalendar cal = DateBase.parseCalendar(theDateTime);
		cal.add(Calendar.SECOND, seconds);
		return DateBase.formatCalendar(cal);
	}

	public static String addYearsAtDate(String theDateTime, int years, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour){
		GregorianCalendar cal = DateBase.parseCalendar(theDateTime);
		cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
		cal.set(Calendar.MINUTE, minuteOfHour);
		cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// Calendar.MONTH counts from 0 for January, and monthOfYear is stored in it as given.
		cal.set(Calendar.MONTH, monthOfYear);
		if(!isNotBefore(theDateTime, DateBase.formatCalendar(cal))){
			cal.add(Calendar.YEAR, years);
		}
		return DateBase.formatCalendar(cal);
	}
	
	public static String getWeekdayTime(String theDate, int dayOfWeek, int hourOfDay, int minuteOfHour){
		return resolveWeekdayTime(theDate, dayOfWeek, hourOfDay, minuteOfHour, false);
	}

	/**
	 * Each isX check accepts an inclusive range, e.g. isDayOfWeek 1 to 7 and isHour 0 to 23.
	 */
	public static boolean isDayOfMonth(int day){
		return (day < 1 || day > 31) ? false : true;
	}

	public static boolean isDayOfWeek(int day){
		return (day < 1 || day > 7) ? false : true;
	}

	public static boolean isHour(int hour){
		return (hour < 0 || hour > 23) ? false : true;
	}

	public static boolean isMinute(int minute){
		return (minute < 0 || minute > 59) ? false : true;
	}

	public static boolean isMonth(int month){
		return (month < 1 || month > 12) ? false : true;
	}
	
	private static String resolveWeekdayTime(String theDate, int dayOfWeek, int hourOfDay, int minuteOfHour, boolean weekOffset){
		// With weekOffset a shift adds 7 + 7 = 14 days, without it 0 + 7 = 7; when isNotBefore
		// returns true, nothing is added in either case.
		int add = weekOffset ? 7 : 0;
		GregorianCalendar cal = DateBase.parseCalendar(theDate);
		cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
		cal.set(Calendar.MINUTE, minuteOfHour);
		cal.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		if(!isNotBefore(theDate, DateBase.formatCalendar(cal))){
			cal.add(Calendar.DAY_OF_MONTH, add + 7);
		}
		return DateBase.formatCalendar(cal);
	}
	
}
