/*
 * Holds one named, coloured series of labelled points and keeps a running sum and maximum as
 * points are added. Each point can report its value as a whole percent of a shared reference
 * total, which setTotal pushes into all current points. TrendChartView sets this reference to the
 * largest value, so percents become heights on its y axis.
 */
package com.elvoro.view.lib.graph;

import java.util.ArrayList;

public class DataSeries {

	public static String TOTAL_NAME = "Total";
	public static int CODE = 857874978;
	
	private String name;
	private int color;
	private boolean visible;
	/**
	 * Only addPoint updates these fields. maxValue starts at 0, so a series with only negative
	 * values reports 0.
	 */
	private double total, maxValue;
	private ArrayList<DataPoint> points;
	
	// data element
	class DataPoint {
		
		/**
		 * Here total is the reference set through DataSeries.setTotal, not the sum of the series.
		 */
		private double value, total;
		private String label;
		
		public DataPoint(double value, String label) {
			this.label = label;
			this.value = value;
		}

		public double getValue() {
			return value;
		}
		
		public int getPercent() {
			// Example: value 30 against total 120 gives 3000/120 = 25. A zero reference gives 0
			// instead of dividing by zero.
			return (total!=0 ? (int)((value*100)/total) : 0);
		}
		
		public String getLabel() {
			return label;
		}

		public void setValue(double value) {
			this.value = value;
		}

		public void setTotal(double total) {
			this.total = total;
		}

		public void setLabel(String label) {
			this.label = label;
		}
	}
	
	// init
	public DataSeries(String name, int color) {
		this.name = name;
		this.color = color;
		visible = true;
		points = new ArrayList<DataPoint>();
	}

	// add new point
	public void addPoint(double value, String label) {
		DataPoint p = new DataPoint(value, label);
		points.add(p);
		if(maxValue < value) maxValue = value;
		total += value;
	}

	// get color
	public int getColor() {
		return color;
	}
	
	// points
	public ArrayList<DataPoint> getPoints() {
		// Returns the live list, so points added through it skip the total and maxValue updates in
		// addPoint.
		return points;
	}
	
	// point count
	public int getPointCount() {
		return points.size();
	}
	
	// get series name
	public String getName() {
		return name;
	}
	
	// point value by index
	public double getPointValue(int index) {
		return points.get(index).getValue();
	}

	// max value
	public double getMaxValue() {
		return maxValue;
	}
	
	// point percent by index
	public double getPointPercent(int index) {
		// The int percent is only widened to double, so any fraction was already dropped.
		return points.get(index).getPercent();
	}
	
	// total
	public double getTotal() {
		return total;
	}
	
	// point label by index
	public String getPointLabel(int index) {
		return points.get(index).getLabel();
	}

	
	// visibility
	public boolean isVisible() {
		return visible;
	}

	// set visible
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	// set color
	public void setColor(int color) {
		this.color = color;
	}

	// set series name
	public void setName(String name) {
		this.name = name;
	}
	
	// set value total
	public void setTotal(double total) {
		// Only existing points receive the reference. Points added later keep 0 and report 0
		// percent until setTotal runs again. The series' own total field is left unchanged.
		for(int i=0; i<points.size(); i++)
			points.get(i).setTotal(total);
	}
}
