/*
 * Collects hour ranges for the gradient ring as three parallel lists: start hour, end hour and a
 * type. CalendarArcData.addGradientArc maps each type to one of its gradients. addRange appends to
 * all three lists together, so entry i of each list is one range. The setters replace lists one at
 * a time, which leaves keeping the lengths equal to the caller.
 */
package com.elvoro.view.lib.calendar;

import java.io.Serializable;
import java.util.ArrayList;

/*******************************************************************************
 *
 * @fileName       CalendarTimeRanges.java
 * @className      com.elvoro.view.lib.calendar.CalendarTimeRanges
 * @description    日历扇形渐变模式下使用的时间段集合。每项包含 开始小时、结束小时、类型值（TYPE_ARC/TYPE_THIRD/TYPE_GRADIENT），
 *                 用于 CalendarArcData.buildGradientArcs 生成圆环渐变段。
 *******************************************************************************/
public class CalendarTimeRanges implements Serializable {

	private static final long serialVersionUID = -9133369302702163101L;

	public static final int TYPE_ARC = 0;
	public static final int TYPE_GRADIENT = 1;
	public static final int TYPE_THIRD = 2;

	private ArrayList<Integer> startHours = new ArrayList<Integer>();
	private ArrayList<Integer> endHours = new ArrayList<Integer>();
	private ArrayList<Integer> types = new ArrayList<Integer>();

	/*******************************************************************************
	 * @description 从 yyyy-MM-dd HH:mm 格式的开始/结束时间串中解析小时并追加一个时段，失败返回 false
	 ******************************************************************************/
	public boolean addRange(String startTime, String endTime, int type) {
		try {
			// Characters 11–12 hold HH in "yyyy-MM-dd HH:mm", so "...dd 09:30" yields 9 and the
			// minutes are dropped. Strings shorter than 13 characters throw
			// StringIndexOutOfBoundsException, which is not caught here.
			int start = Integer.parseInt(startTime.substring(11, 13));
			int end = Integer.parseInt(endTime.substring(11, 13));
			// Both hours are parsed before anything is added, so a NumberFormatException leaves
			// the three lists unchanged.
			startHours.add(start);
			endHours.add(end);
			types.add(type);
			return true;
		} catch (NumberFormatException e) {
		}
		return false;
	}

	public ArrayList<Integer> getTypes() {
		return types;
	}

	public ArrayList<Integer> getEndHours() {
		return endHours;
	}

	public ArrayList<Integer> getStartHours() {
		return startHours;
	}

	public void setTypes(ArrayList<Integer> types) {
		this.types = types;
	}

	public void setEndHours(ArrayList<Integer> endHours) {
		this.endHours = endHours;
	}

	public void setStartHours(ArrayList<Integer> startHours) {
		this.startHours = startHours;
	}
}
