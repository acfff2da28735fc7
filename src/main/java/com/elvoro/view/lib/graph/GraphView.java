/*
 * A container that shows either a pie chart or a trend chart, chosen by a type code. Each chart
 * view is created and added the first time its type is requested and is reused after that. The
 * first type goes to the pie chart. The other three go to the trend chart with 7, 31 or 12 x
 * slots.
 */
package com.elvoro.view.lib.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GraphView extends LinearLayout {

	private TrendChartView trendChart;
	private PieChartView pieChart;
	private Context context;
	
	public GraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public GraphView(Context context) {
		super(context);
		this.context = context;
	}

	// add trend chart view
	private void addTrendChart() {
		
		trendChart = new TrendChartView(context);

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(trendChart, params);
	}

	// add pie chart view
	private void addPieChart() {

		pieChart = new PieChartView(context);

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(pieChart, params);
	}
	
	// set data by chart type
	public void setData(int type, ArrayList<DataSeries> series) {
		
			// A type that matches none of the four constants changes no chart and only
			// invalidates.
			if(type==GraphPanelView.TYPE_FIRST) {
				// Before the chart exists, indexOfChild(null) finds no child and returns -1, so
				// the chart is built and added only once.
				if(indexOfChild(pieChart) < 0) addPieChart();
				pieChart.setData(series);
			}
			else if(type==GraphPanelView.TYPE_SECOND) {
				if(indexOfChild(trendChart) < 0) addTrendChart();
				trendChart.setData(series, 7);
			}
			else if(type==GraphPanelView.TYPE_THIRD) {
				if(indexOfChild(trendChart) < 0) addTrendChart();
				trendChart.setData(series, 31);
			}
			else if(type==GraphPanelView.TYPE_FOURTH) {
				if(indexOfChild(trendChart) < 0) addTrendChart();
				trendChart.setData(series, 12);
			}
				
		invalidate();
	}
}
