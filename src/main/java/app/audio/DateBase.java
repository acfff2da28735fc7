package app.audio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date texts in one format, "yyyy-MM-dd HH:mm:ss", which also sorts in time order. DateUtil
 * builds its date arithmetic on these.
 */
public class DateBase {
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String TIME_FORMAT = "HH:mm:ss";

	protected DateBase() {
	}

	private static SimpleDateFormat format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US);
	}

	public static String formatCalendar(GregorianCalendar cal) {
		SimpleDateFormat f = format(DATE_TIME_FORMAT);
		f.setTimeZone(cal.getTimeZone());
		return f.format(cal.getTime());
	}

	/** A text that does not parse gives the current time. */
	public static GregorianCalendar parseCalendar(String dateTime) {
		GregorianCalendar cal = new GregorianCalendar();
		try {
			cal.setTime(format(DATE_TIME_FORMAT).parse(dateTime));
		} catch (ParseException | NullPointerException e) {
			// keeps the current time
		}
		return cal;
	}

	public static String now() {
		return format(DATE_TIME_FORMAT).format(new Date());
	}

	public static String formatDate(long millis) {
		return format(DATE_TIME_FORMAT).format(new Date(millis));
	}

	/** Milliseconds given as text are formatted; any other text is returned as it is. */
	public static String formatDate(String millis) {
		try {
			return formatDate(Long.parseLong(millis));
		} catch (NumberFormatException | NullPointerException e) {
			return millis;
		}
	}

	public static String formatTime(long millis) {
		return format(TIME_FORMAT).format(new Date(millis));
	}

	public static long toSeconds(long millis) {
		return millis / 1000;
	}

	public static int secondsBetween(long fromSeconds, long toSeconds) {
		return (int) (toSeconds - fromSeconds);
	}

	/** True when the second date text is the same as or after the first. */
	public static boolean isNotBefore(String first, String second) {
		return second.compareTo(first) >= 0;
	}
}
