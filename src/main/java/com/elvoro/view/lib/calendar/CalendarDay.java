/*
 * Model for one cell of the month grid. It holds a GregorianCalendar with the date, enabled and
 * selected flags, text, a name, a type and an optional CalendarArcData. It formats its date as
 * yyyy-MM-dd HH:mm:ss, shifting the calendar's zero-based month to 1–12. Some formatting methods
 * move the stored calendar's time fields as a side effect, so later formatted output depends on
 * which of them ran last.
 */
package com.elvoro.view.lib.calendar;

import java.io.Serializable;
import java.util.GregorianCalendar;

/*******************************************************************************
 *
 * @fileName       CalendarDay.java
 * @className      com.elvoro.view.lib.calendar.CalendarDay
 * @description    日历中的一个日期单元格的数据模型，封装日期、是否可用、是否被选中、显示文本和 CalendarArcData。
 *******************************************************************************/
public class CalendarDay implements Serializable {
	private static final long serialVersionUID = 1L;
	private GregorianCalendar calendar;
	private boolean enabled;
	private boolean selected;
	private String text;
	/**
	 * Static and mutable: changing these affects only days constructed afterwards.
	 */
	public static int defaultType = 1;
	public static int fallbackType = 0;
	private String name;
	private int type;
	private CalendarArcData arcData;

	/*******************************************************************************
	 * @description 根据年、月、日创建 CalendarDay 对象
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @param enabled 是否可用
	 ******************************************************************************/
	public CalendarDay(int year, int month, int day, boolean enabled) {
		calendar = new GregorianCalendar();
		// The month argument is zero-based here. Hour, minute, second and millisecond keep the
		// moment of construction until formatStartOfDay or getDayRange overwrite them.
		calendar.set(year, month, day);
		this.enabled = enabled;
		type = defaultType;
	}

	/*******************************************************************************
	 * @description 根据年、月、日以及自定义名称创建 CalendarDay 对象
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @param enabled 是否可用
	 * @param name 自定义名称
	 ******************************************************************************/
	public CalendarDay(int year, int month, int day, boolean enabled, String name) {
		calendar = new GregorianCalendar();
		calendar.set(year, month, day);
		this.enabled = enabled;
		this.name = name;
		type = fallbackType;
	}

	/*******************************************************************************
	 * @description 判断日期数据是否属于 date（yyyy-MM-dd）对应的日期
	 * @param date 日期数据
	 * @return true 匹配，false 不匹配
	 ******************************************************************************/
	public boolean matchesDate(String date, String year, String month, String day) {
		// date must look like yyyy-MM-dd. A month part of "03" matches calendar MONTH 2. Fewer
		// than three parts throws ArrayIndexOutOfBoundsException; non-numeric parts throw
		// NumberFormatException.
		String[] parts = date.split("-");
		if (calendar.get(GregorianCalendar.YEAR) == Integer.parseInt(parts[0])
			&& calendar.get(GregorianCalendar.MONTH) + 1 == Integer.parseInt(parts[1])
			&& calendar.get(GregorianCalendar.DATE) == Integer.parseInt(parts[2])) {
			return true;
		} else {
			return false;
		}
	}

	/*******************************************************************************
	 * @description 整数两位补零返回字符串
	 * @param i 待补零的整数
	 * @return 补零后的字符串
	 ******************************************************************************/
	public String twoDigits(int i) {
		// Example: 7 becomes "07" and 12 stays "12".
		if (i < 10) {
			return "0" + String.valueOf(i);
		} else {
			return String.valueOf(i);
		}
	}

	public CalendarArcData getArcData() {
		// Lazily creates an all-zero MODE_ARC object, which builds no wedges.
		if (arcData == null) {
			arcData = new CalendarArcData(0, 0, 0);
		}
		// The day's current flags are copied into the arc data on every call, so the view draws
		// the latest state.
		arcData.setSelected(selected);
		arcData.setEnabled(enabled);
		return arcData;
	}

	public String getText() {
		return text;
	}

	/*******************************************************************************
	 * @description 格式化日期的 00:00:00 时间字符串并返回
	 * @return 日期的 00:00:00 时间对应的字符串
	 ******************************************************************************/
	public String formatStartOfDay() {
		// Changes the stored calendar itself, not a copy.
		calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
		calendar.set(GregorianCalendar.MINUTE, 0);
		calendar.set(GregorianCalendar.SECOND, 0);
		calendar.set(GregorianCalendar.MILLISECOND, 0);
		return formatCalendar(calendar);
	}

	/*******************************************************************************
	 * @description 格式化成日期的 00:00:00 时间 和 23:59:59 时间
	 * @return [00:00:00, 23:59:59]
	 ******************************************************************************/
	public String[] getDayRange() {
		String[] range = new String[2];
		range[0] = formatStartOfDay();
		// Leaves the stored calendar at 23:59:59.999. formatCalendar drops the milliseconds.
		calendar.set(GregorianCalendar.HOUR_OF_DAY, 23);
		calendar.set(GregorianCalendar.MINUTE, 59);
		calendar.set(GregorianCalendar.SECOND, 59);
		calendar.set(GregorianCalendar.MILLISECOND, 999);
		range[1] = formatCalendar(calendar);
		return range;
	}

	public String getDayOfMonth() {
		return String.valueOf(calendar.get(GregorianCalendar.DATE));
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getMonthString() {
		// Returns the zero-based month, unlike the formatted strings: March gives "2".
		return String.valueOf(calendar.get(GregorianCalendar.MONTH));
	}

	public String getDateString() {
		// The first 10 characters are yyyy-MM-dd when the year has four digits.
		return formatCalendar(calendar).substring(0, 10);
	}

	public GregorianCalendar getCalendar() {
		return calendar;
	}

	public String getYearString() {
		return String.valueOf(calendar.get(GregorianCalendar.YEAR));
	}

	/*******************************************************************************
	 * @description 将年、月、日格式化为 yyyy-MM-dd HH:mm:ss 格式的数据
	 * @param years 年份
	 * @param month 月份
	 * @param days 日
	 * @param hour 小时（24 小时制）
	 * @param minute 分钟
	 * @param second 秒
	 * @return 格式为 yyyy-MM-dd HH:mm:ss 格式的数据
	 ******************************************************************************/
	public String formatDateTime(int years, int month, int days, int hour, int minute, int second) {
		// Month, day and time parts are padded to two digits; the year is not padded.
		return String.valueOf(years) + "-" + twoDigits(month) + "-" + twoDigits(days) + " " + 
			twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second);
	}

	/*******************************************************************************
	 * @description 格式化日历对象并返回，格式为 yyyy-MM-dd HH:mm:ss
	 * @param calendar 日历对象
	 * @return 格式为 yyyy-MM-dd HH:mm:ss 的日期
	 ******************************************************************************/
	public String formatCalendar(GregorianCalendar calendar) {
		return formatDateTime(calendar.get(GregorianCalendar.YEAR), 
			calendar.get(GregorianCalendar.MONTH) + 1, calendar.get(GregorianCalendar.DATE), 
			calendar.get(GregorianCalendar.HOUR_OF_DAY), calendar.get(GregorianCalendar.MINUTE),
			calendar.get(GregorianCalendar.SECOND));
	}

	public boolean isSelected() {
		return selected;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void createArcData(int t3, int t1, int t2) {
		// The arguments map in order to the first, last and middle values of CalendarArcData.
		arcData = new CalendarArcData(t3, t1, t2);
	}

	public void createArcDataFromTimes(CalendarTimeRanges timeRanges) {
		arcData = new CalendarArcData(timeRanges);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
