/*
 * Holds the ring data that CalendarBackView draws for one day, in one of two modes. MODE_ARC gives
 * three filled wedges sized by the first, middle and last values. MODE_GRADIENT gives stroked hour
 * segments shaded by sweep gradients. The constructors only store their inputs. buildArcs, called
 * from CalendarBackView.setTimeData with the cell width and bounds, fills parallel per-segment
 * lists that onDraw later reads through the getters, which hand out the live lists.
 */
package com.elvoro.view.lib.calendar;

import android.graphics.RectF;
import android.graphics.SweepGradient;

import java.io.Serializable;
import java.util.ArrayList;

/*******************************************************************************
 *
 * @fileName       CalendarArcData.java
 * @className      com.elvoro.view.lib.calendar.CalendarArcData
 * @description    日历单元格中圆弧/渐变数据的容器。
 *                 提供 MODE_ARC （标准扇形）和 MODE_GRADIENT（基于时段的渐变环）两种模式，
 *                 由 CalendarBackView 在 onDraw 时取用。
 *******************************************************************************/
public class CalendarArcData implements Serializable {
	private static final long serialVersionUID = -8736444474531740823L;
	public static final int MODE_ARC = 0;
	public static final int MODE_GRADIENT = 1;
	public static final int COLOR_OVERLAY_LIGHT = 1427873763;
	public static final int COLOR_OVERLAY_DARK = 1442810907;
	private final int colorRingOne = 1999154145;
	private final int colorRingTwo = 2000699477;
	private final int colorRingThree = 2013020245;
	private boolean marked;
	private boolean selected;
	private boolean enabled;
	private int mode = MODE_ARC;
	private int valueFirst;
	private int valueLast;
	private int valueMiddle;
	/**
	 * Parallel per-segment lists: index i across them describes one segment, so they must stay the
	 * same length. colors is filled only by the MODE_ARC build, and gradients and rects only by
	 * the MODE_GRADIENT build.
	 */
	ArrayList<Integer> sweepLengths;
	ArrayList<Integer> startAngles;
	ArrayList<Integer> arcTypes;
	ArrayList<Integer> colors;
	ArrayList<SweepGradient> gradients;
	ArrayList<RectF> rects;
	/**
	 * Created at the start of buildGradientArcs, before any addGradientArc call reads them. Until
	 * then they are null.
	 */
	private SweepGradient gradientOne;
	private SweepGradient gradientTwo;
	private SweepGradient gradientThree;
	private CalendarTimeRanges timeRanges;

	/*******************************************************************************
	 * @description 创建 CalendarArcData 对象（MODE_ARC 模式）
	 * @param first 首段数值
	 * @param last 末段数值
	 * @param middle 中间数值
	 ******************************************************************************/
	public CalendarArcData(int first, int last, int middle) {
		this.mode = MODE_ARC;
		this.valueFirst = first;
		this.valueLast = last;
		this.valueMiddle = middle;
	}
	
	/*******************************************************************************
	 * @description 创建 CalendarArcData 对象（MODE_GRADIENT 模式，基于时段）
	 * @param ranges 时段集合
	 ******************************************************************************/
	public CalendarArcData(CalendarTimeRanges ranges) {
		this.mode = MODE_GRADIENT;
		this.timeRanges = ranges;
	}

	/*******************************************************************************
	 * @description 根据 first/middle/last 数值换算成 12 等份的圆弧数据
	 ******************************************************************************/
	private void buildDefaultArcs() {

		arcTypes = new ArrayList<Integer>();
		sweepLengths = new ArrayList<Integer>();
		startAngles = new ArrayList<Integer>();
		colors = new ArrayList<Integer>();
		// When all three values are zero the lists are created but left empty, so onDraw draws no
		// wedges for this day.
		if (valueFirst != 0 || valueLast != 0 || valueMiddle != 0) {
			int totalValue = valueFirst + valueMiddle + valueLast;
			int thirdMultiplier;
			// Each value gets a share of 12 slots of 30 degrees, truncated toward zero. Example:
			// first 2, middle 1, last 1 gives total 4, middle 1/4*12 = 3 and last 3.
			thirdMultiplier = (int) (((double) valueMiddle / (double) (totalValue)) * 12);
			// A nonzero share that truncates to 0 is raised to one slot so it stays visible.
			// Example: middle 1 of total 20 gives 0.6, which becomes 0 and is then forced to 1.
			if (valueMiddle > 0 && thirdMultiplier == 0) {
				thirdMultiplier = 1;
			}
			int lastMultiplier = (int) (((double) valueLast / (double) (totalValue)) * 12);
			if (valueLast > 0 && lastMultiplier == 0) {
				lastMultiplier = 1;
			}
			// First takes whatever slots remain, so the three sweeps add up to 360 degrees. In the
			// example above, 12 - (3 + 3) = 6 slots, or 180 degrees.
			int firstMultiplier = 12 - (lastMultiplier + thirdMultiplier);
			// The start angles chain the wedges end to end from -90, which Canvas places at twelve
			// o'clock. In the example the starts are -90, 90 and 180. The arcType value 1 is
			// passed by onDraw as drawArc's start angle, inside a canvas rotated by the start
			// angle.
			addArc(colorRingOne, 1, 30 * firstMultiplier, -90);
			addArc(colorRingTwo, 1, 30 * thirdMultiplier, 30 * firstMultiplier - 90);
			addArc(colorRingThree, 1, 30 * lastMultiplier, 30 * firstMultiplier + 30 * thirdMultiplier - 90);
		}
	}

	/*******************************************************************************
	 * @description 向 arcTypes/colors/sweepLengths/startAngles 中追加一个扇形数据
	 ******************************************************************************/
	private void addArc(int color, int arcType, int sweepLength, int startAngle) {
		colors.add(color);
		arcTypes.add(arcType);
		sweepLengths.add(sweepLength);
		startAngles.add(startAngle);
	}

	/*******************************************************************************
	 * @description 向 MODE_GRADIENT 数据结构追加一个渐变扇形
	 ******************************************************************************/
	private void addGradientArc(RectF rectF, int type, int arcType, int sweepLength, int startAngle) {
		arcTypes.add(arcType);
		sweepLengths.add(sweepLength);
		rects.add(rectF);
		startAngles.add(startAngle);
		if (type == CalendarTimeRanges.TYPE_ARC) {
			gradients.add(gradientOne);
		} else if (type == CalendarTimeRanges.TYPE_GRADIENT) {
			gradients.add(gradientThree);
		} else if (type == CalendarTimeRanges.TYPE_THIRD) {
			gradients.add(gradientTwo);
		} else {
			gradients.add(gradientThree);
		}
	}

	public void setArcTypes(ArrayList<Integer> arcTypes) {
		this.arcTypes = arcTypes;
	}

	/*******************************************************************************
	 * @description 设置 MODE_GRADIENT 模式下用来绘制圆环的 SweepGradient 色块集合
	 ******************************************************************************/
	public void setGradients(ArrayList<SweepGradient> gradients) {
		this.gradients = gradients;
	}

	/*******************************************************************************
	 * @description 设置当前日期是否为 “已标记” 状态
	 ******************************************************************************/
	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	/**
	 * Changes which branch buildArcs and onDraw take. buildGradientArcs needs timeRanges, which
	 * only the CalendarTimeRanges constructor sets.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/*******************************************************************************
	 * @description 设置当前日期是否可用（false 则 onDraw 完全跳过）
	 ******************************************************************************/
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getValueLast() {
		return valueLast;
	}

	public ArrayList<Integer> getColors() {
		return colors;
	}

	public ArrayList<Integer> getSweepLengths() {
		return sweepLengths;
	}

	public int getValueFirst() {
		return valueFirst;
	}

	public int getValueMiddle() {
		return valueMiddle;
	}

	public ArrayList<RectF> getRects() {
		return rects;
	}

	public ArrayList<Integer> getStartAngles() {
		return startAngles;
	}

	public ArrayList<Integer> getArcTypes() {
		return arcTypes;
	}

	public ArrayList<SweepGradient> getGradients() {
		return gradients;
	}

	public int getMode() {
		return mode;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isMarked() {
		return marked;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/*******************************************************************************
	 * @description 根据 timeRanges 构建 MODE_GRADIENT 模式下的渐变色与圆弧数据
	 * @param cellWidth 当前单元格的宽度，用于计算 SweepGradient 的中心
	 ******************************************************************************/
	public void buildGradientArcs(float cellWidth, RectF bounds) {
		// All three gradients are centred at half the cell width.
		gradientOne = new SweepGradient(cellWidth / 2, cellWidth / 2, 1999154145, 858303457);
		gradientTwo = new SweepGradient(cellWidth / 2, cellWidth / 2, 2000699477, 859848789);
		gradientThree = new SweepGradient(cellWidth / 2, cellWidth / 2, 2013020245, 872169557);

		// New lists replace any from an earlier build, so rebuilding does not append to old
		// segments.
		arcTypes = new ArrayList<Integer>();
		sweepLengths = new ArrayList<Integer>();
		gradients = new ArrayList<SweepGradient>();
		startAngles = new ArrayList<Integer>();
		rects = new ArrayList<RectF>();

		// Reads start, end and type at the same index. endHours and types must therefore have at
		// least as many entries as startHours.
		for (int i = 0; i < timeRanges.getStartHours().size(); i++) {
			int start = timeRanges.getStartHours().get(i);
			int end = timeRanges.getEndHours().get(i);
			// Reversed ranges, and ranges that start at hour 24 or later or end after 24, are
			// skipped. An hour covers 30 degrees, so hours h and h+12 land at the same position on
			// the ring.
			if (start <= end && start < 24 && end <= 24) {
				if (start == end) {
					// An empty range (start equals end) still gets a one-hour, 30 degree segment.
					// Example: start and end both 3 give sweep 30 and start 0.
					addGradientArc(bounds, timeRanges.getTypes().get(i), 2, 30, start * 30 - 90);
				} else {
					// Example: start 9, end 11 gives sweep (11-9)*30 = 60 and start 9*30-90 = 180,
					// which is the bottom of the ring.
					addGradientArc(bounds, timeRanges.getTypes().get(i), 2, (end - start) * 30, start * 30 - 90);
				}
			}
		}
	}

	/*******************************************************************************
	 * @description 根据 mode 构建绘制所需的圆弧/渐变数据
	 ******************************************************************************/
	public void buildArcs(float cellWidth, RectF bounds) {
		// Any other mode value builds nothing and leaves the lists as they were.
		if (mode == MODE_ARC) {
			buildDefaultArcs();
		} else if (mode == MODE_GRADIENT) {
			buildGradientArcs(cellWidth, bounds);
		}
	}

	public void setValueLast(int valueLast) {
		this.valueLast = valueLast;
	}

	public void setColors(ArrayList<Integer> colors) {
		this.colors = colors;
	}

	public void setSweepLengths(ArrayList<Integer> sweepLengths) {
		this.sweepLengths = sweepLengths;
	}

	public void setValueFirst(int valueFirst) {
		this.valueFirst = valueFirst;
	}

	public void setValueMiddle(int valueMiddle) {
		this.valueMiddle = valueMiddle;
	}

	public void setRects(ArrayList<RectF> rects) {
		this.rects = rects;
	}

	public void setStartAngles(ArrayList<Integer> startAngles) {
		this.startAngles = startAngles;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
