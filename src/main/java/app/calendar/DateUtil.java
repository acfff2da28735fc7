/*
 * Static date and time helpers built around the text form yyyy-MM-dd HH:mm:ss. Parsing reads fixed
 * character positions rather than a pattern, so inputs must match that layout exactly. Formatting
 * goes through formatDateTime, and shorter forms such as the date alone or hour and minute are cut
 * from its output with substring. Calendar months count from zero, so values are shifted by one on
 * the way in and out.
 */
package app.calendar;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

	public static final int ZERO = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
	public static final int FIVE = 5;
	public static final int SIX = 6;
	public static final int SEVEN = 7;

	/**
	 * Returns false for the exact string "0". Otherwise it compares year, month and day, read from
	 * positions 0-4, 5-7 and 8-10, with the current date, adding one to Calendar.MONTH.
	 */
	public static boolean isToday(String dateTime) {

		if (dateTime.equals("0"))
			return false;

		Calendar currentCalendar = Calendar.getInstance();

		int year = Integer.parseInt(dateTime.subSequence(0, 4).toString());
		int month = Integer.parseInt(dateTime.subSequence(5, 7).toString());
		int day = Integer.parseInt(dateTime.subSequence(8, 10).toString());

		return (year == currentCalendar.get(Calendar.YEAR)) && (month == currentCalendar.get(Calendar.MONTH) + 1) && day == currentCalendar.get(Calendar.DATE);
	}

	/**
	 * Compares only year, month and day, so any time on today's date returns true.
	 */
	public static boolean isTodayCalendar(GregorianCalendar calendar) {

		GregorianCalendar currentCalendar = new GregorianCalendar();

		{
			int calendarYear = calendar.get(Calendar.YEAR);
			int currentYear = currentCalendar.get(Calendar.YEAR);

			if (calendarYear != currentYear) {
				return false;
			}
		}

		{
			int calendarMonth = calendar.get(Calendar.MONTH);
			int currentMonth = currentCalendar.get(Calendar.MONTH);

			if (calendarMonth != currentMonth) {
				return false;
			}
		}

		{
			int calendarDate = calendar.get(Calendar.DATE);
			int currentDate = currentCalendar.get(Calendar.DATE);

			if (calendarDate != currentDate) {
				return false;
			}
		}

		return true;
	}

	/**
	 * True only when dateTime2 is strictly later than dateTime1.
	 */
	public static boolean isAfter(String dateTime1, String dateTime2) {

		GregorianCalendar calendar = parseDateTime(dateTime1);
		GregorianCalendar currentCalendar = parseDateTime(dateTime2);

		return (currentCalendar.getTimeInMillis() - calendar.getTimeInMillis()) > 0;
	}

	/**
	 * parseDateTime leaves the millisecond field as it was when its calendar was created, so two
	 * parses of one string can differ by a few milliseconds; zeroing both makes equal strings give
	 * false.
	 */
	public static boolean isAfterIgnoringMillis(String dateTime1, String dateTime2) {

		GregorianCalendar calendar = parseDateTime(dateTime1);

		calendar.set(Calendar.MILLISECOND, 0);

		GregorianCalendar currentCalendar = parseDateTime(dateTime2);

		currentCalendar.set(Calendar.MILLISECOND, 0);

		return (currentCalendar.getTimeInMillis() - calendar.getTimeInMillis()) > 0;
	}

	/**
	 * Month 03 in the text becomes Calendar month 2. A string shorter than 19 characters throws
	 * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
	 */
	public static GregorianCalendar parseDateTime(String dateTime) {

		GregorianCalendar calendar = new GregorianCalendar();

		int year = Integer.parseInt(dateTime.subSequence(0, 4).toString());
		int month = Integer.parseInt(dateTime.subSequence(5, 7).toString()) - 1;
		int day = Integer.parseInt(dateTime.subSequence(8, 10).toString());

		int hour = Integer.parseInt(dateTime.subSequence(11, 13).toString());
		int minute = Integer.parseInt(dateTime.subSequence(14, 16).toString());
		int second = Integer.parseInt(dateTime.subSequence(17, 19).toString());

		calendar.set(year, month, day, hour, minute, second);

		return calendar;
	}

	/**
	 * Only year, month and date are copied in, so the time of day stays the current one; formatNow
	 * and getCurrentTime rely on that time.
	 */
	public static GregorianCalendar currentCalendarDate() {

		Calendar currentCalendar = Calendar.getInstance();

		GregorianCalendar calendar = new GregorianCalendar();

		calendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR));
		calendar.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH));
		calendar.set(Calendar.DATE, currentCalendar.get(Calendar.DATE));

		return calendar;
	}

	public static String dateOnly(String dateTime) {
		return dateTime.substring(0, 10);
	}

	public static String formatDate(GregorianCalendar calendar) {
		return formatCalendar(calendar).substring(0, 10);
	}

	public static int getMaxDayOfMonth() {
		Calendar currentCalendar = Calendar.getInstance();
		return currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static String todayDateString() {
		return formatNow().substring(0, 10);
	}

	public static int[] getTodayParts() {
		int dateParts[] = new int[3];
		Calendar cal = Calendar.getInstance();
		dateParts[0] = cal.get(Calendar.YEAR);
		dateParts[1] = cal.get(Calendar.MONTH) + 1;
		dateParts[2] = cal.get(Calendar.DAY_OF_MONTH);
		return dateParts;
	}

	/**
	 * add rolls across boundaries, so on the first of a month this gives the last day of the
	 * previous month.
	 */
	public static int[] getYesterdayParts() {
		int dateParts[] = new int[3];
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		dateParts[0] = cal.get(Calendar.YEAR);
		dateParts[1] = cal.get(Calendar.MONTH) + 1;
		dateParts[2] = cal.get(Calendar.DAY_OF_MONTH);
		return dateParts;
	}

	/**
	 * Sunday is 1 and Saturday is 7.
	 */
	public static int getDayOfWeek(String dateTime) {
		return parseDateTime(dateTime).get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Returns -1 for null or anything shorter than a full 19-character date-time.
	 */
	public static int getHour(String dateTime) {
		if (dateTime == null || dateTime.length() < 19) {
			return -1;
		}
		return Integer.parseInt(dateTime.substring(11, 13));
	}

	public static String formatTime(int hour, int minute) {
		return padTwoDigits(hour) + ":" + padTwoDigits(minute);
	}

	public static String getCurrentTime() {
		String longTimeString = formatCalendar(currentCalendarDate());
		String shortTimeString = longTimeString.substring(11, 16);
		return shortTimeString; // ex : "15:00"
	}

	public static int[] getCurrentTimeParts() {
		int timeParts[] = new int[2];
		String longTimeString = formatCalendar(currentCalendarDate());
		String shortTimeString = longTimeString.substring(11, 16);
		timeParts[0] = Integer.parseInt(shortTimeString.substring(0, 2));
		timeParts[1] = Integer.parseInt(shortTimeString.substring(3, 5));
		return timeParts;
	}

	/**
	 * Returns {0, 0} for null, empty or colon-free input; otherwise the first two colon-separated
	 * numbers, e.g. "9:05" gives {9, 5}.
	 */
	public static int[] parseTimeParts(String timeString) {
		int timeParts[] = { 0, 0 };

		if (timeString == null || timeString.length() == 0 || !timeString.contains(":")) {
			return timeParts;
		}

		String timePartStrings[] = timeString.split(":");

		timeParts[0] = Integer.parseInt(timePartStrings[0]);
		timeParts[1] = Integer.parseInt(timePartStrings[1]);
		return timeParts;
	}

	public static int getMinute(String dateTime) {
		if (dateTime == null || dateTime.length() < 19) {
			return -1;
		}
		return Integer.parseInt(dateTime.substring(14, 16));
	}

	/**
	 * Drops the year and the seconds, leaving MM-dd HH:mm.
	 */
	public static String shortDateTime(String dateTime) {
		return dateTime.substring(5, 16);
	}

	/**
	 * Absolute difference, so argument order does not matter; the int cast drops the fraction,
	 * e.g. 10.9 seconds gives 10.
	 */
	public static int secondsBetween(String dateTime1, String dateTime2) {
		GregorianCalendar calendar1;
		GregorianCalendar calendar2;
		calendar1 = parseDateTime(dateTime1);
		calendar2 = parseDateTime(dateTime2);
		double diffMillis = calendar1.getTimeInMillis() - calendar2.getTimeInMillis();
		return Math.abs((int) (diffMillis / 1000.0));
	}

	/**
	 * Returns 0 when the text does not match the pattern.
	 */
	public static long parseTimestampMillis(String timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = format.parse(timestamp);
		} catch (ParseException e) {
			return 0;
		}

		Calendar cal = new GregorianCalendar();
		cal.setTime(date);

		return cal.getTimeInMillis();
	}

	/**
	 * Adds the seconds to today's midnight and shows HH:mm:ss, so 3725 gives 01:02:05. Past one
	 * day it wraps: 90000 gives 01:00:00.
	 */
	public static String secondsOffsetTime(int seconds) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.add(Calendar.SECOND, seconds);
		return formatCalendar(calendar).substring(11, 19);
	}

	/**
	 * Only month through second are padded; the year is appended as is.
	 */
	public static String formatDateTime(int year, int month, int day, int hour, int minute, int second) {
		StringBuilder buffer = new StringBuilder();
		buffer.append(year);
		buffer.append("-");
		buffer.append(padTwoDigits(month));
		buffer.append("-");
		buffer.append(padTwoDigits(day));
		buffer.append(" ");
		buffer.append(padTwoDigits(hour));
		buffer.append(":");
		buffer.append(padTwoDigits(minute));
		buffer.append(":");
		buffer.append(padTwoDigits(second));
		return buffer.toString();
	}

	public static String formatMillis(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date(millis));
	}

	public static String formatCalendar(GregorianCalendar calendar) {
		return formatDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND));
	}

	public static String formatNow() {
		return formatCalendar(currentCalendarDate());
	}

	public static String currentTimestamp() {
		long mills = System.currentTimeMillis();

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date(mills));
	}

	/**
	 * Same midnight offset as secondsOffsetTime, keeping HH:mm, so 3725 gives 01:02.
	 */
	public static String offsetHourMinute(int seconds) {
		GregorianCalendar calendar = new GregorianCalendar();

		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);

		calendar.add(Calendar.SECOND, seconds);

		return formatCalendar(calendar).substring(11, 16);
	}

	/**
	 * 7 gives "07"; 12 stays "12".
	 */
	public static String padTwoDigits(int num) {
		if (num < 10) {
			return "0" + String.valueOf(num);
		}
		return String.valueOf(num);
	}
}
