package com.elvoro.view.lib.topcalendar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A day of the calendar with its counts and colors, drawn as arcs.
 */
public class CalendarDay implements Serializable {
	private static final long serialVersionUID = -1030332206820729000L;
	private String date;
	private int count;
	private ArrayList<Integer> counts, colors;
	private ArrayList<Float> arcStarts, arcSweeps;

	/**
	 * Constructs a CalendarDay.
	 */
	public CalendarDay(String str, int num) {
		this.date = str;
		this.count = num;
		this.counts = new ArrayList<Integer>();
		this.colors = new ArrayList<Integer>();
	}

	private int sumCounts() {
		int sum = 0;
		for (int i = 0; i < this.counts.size(); i++) {
			sum += this.counts.get(i);
		}
		return sum;
	}

	// Splits the full circle into arcs proportional to the counts, starting at the top.
	private void computeArcs() {
		// A total of 0 (no counts, or all zero) leaves both lists empty, so no arcs are drawn.
		double total = sumCounts();
		this.arcStarts = new ArrayList<Float>();
		this.arcSweeps = new ArrayList<Float>();

		if (total != 0) {
			// Arcs start at -90 degrees, the top, and go clockwise in proportion to each count.
			// Example: counts [1, 3] give starts -90 and 0, sweeps 90 and 270.
			float base = -90;
			for (int i = 0; i < this.counts.size(); i++) {
				this.arcStarts.add(base);
				float sweep = (float) ((this.counts.get(i) * 360f) / total);
				this.arcSweeps.add(sweep);
				base = base + sweep;
			}
		}
	}

	/**
	 * Gets the day number.
	 * 
	 * @return Day number.
	 */
	public int getCount() {
		return this.count;
	}

	/**
	 * Gets day color list.
	 * 
	 * @return Day color list.
	 */
	public ArrayList<Integer> getColors() {
		return this.colors;
	}

	/**
	 * Gets date of month.
	 * 
	 * @return The date.
	 */
	public String getDate() {
		return this.date;
	}

	/**
	 * Gets day starts list.
	 * 
	 * @return Day starts list.
	 */
	public ArrayList<Float> getArcStarts() {
		// Recomputed on each call from the current counts, so the returned list is new each time.
		computeArcs();
		return this.arcStarts;
	}

	/**
	 * Gets day sweeps list.
	 * 
	 * @return Day sweeps list.
	 */
	public ArrayList<Float> getArcSweeps() {
		computeArcs();
		return this.arcSweeps;
	}

	/**
	 * Sets the day number.
	 * 
	 * @param count
	 *            Day number.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Sets color list of the day points.
	 * 
	 * @param colors
	 *            Color list.
	 */
	public void setColors(ArrayList<Integer> colors) {
		this.colors = colors;
	}

	/**
	 * Sets count list.
	 * 
	 * @param counts
	 *            Count list.
	 */
	public void setCounts(ArrayList<Integer> counts) {
		// Counts are read only when arcs are requested, and colors must line up with them by
		// index.
		this.counts = counts;
	}
}
