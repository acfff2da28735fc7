/*
 * Panel view inflated from one layout that pairs a graph, a bar list of series, a title and left
 * and right arrows. It forwards bar taps, long presses and arrow taps to listeners set by its
 * owner, which decides what they do. Owners push data with updateItems, which carries per-series
 * visibility over from the previous list when the sizes match and sends the list to both the graph
 * and the bar list. appendAverage adds a hidden series whose points are column sums.
 */
package com.elvoro.view.lib.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import app.base.common.ui.calendar.LayoutHelper;
import app.util.common.ui.tools.ValueFormatter;

import java.util.ArrayList;

public class GraphPanelView extends LinearLayout {
	private Context context;
	private LinearLayout pagerLayout;
	
	private BarClickListener barClickListener;
	private BarLongClickListener barLongClickListener;
	private LeftClickListener leftClickListener;
	private RightClickListener rightClickListener;
	
	private GraphView graphView;
	private BarListView barListView;

	/**
	 * Passed to graphView.setData on every update; the AttributeSet constructor leaves it at 0,
	 * the value of TYPE_FIRST.
	 */
	private int graphType;
	private TextView topTitleView;

	/**
	 * List last passed to updateItems; setGraphItemClick indexes into it, so it must be set before
	 * any bar is tapped.
	 */
	private ArrayList<DataSeries> graphItems;
	
	public static interface BarClickListener {
		public void onBarClick(int position);
	}

	public static interface BarLongClickListener {
		public boolean onBarLongClick(int position);
	}
	
	public static interface LeftClickListener {
		public void onLeftClick();
	}
	
	public static interface RightClickListener {
		public void onRightClick();
	}
	
	public static int TYPE_FIRST = 0;
	public static int TYPE_SECOND = 1;
	public static int TYPE_THIRD = 2;
	public static int TYPE_FOURTH = 3;
	
	public GraphPanelView(Context context, int type) {
		super(context);
		this.context = context;
		this.graphType = type;
		
		pagerLayout = LayoutHelper.inflate(context, R.layout.graph_pager_layout);
		this.addView(pagerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		initViews();
	}
	
	public GraphPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		pagerLayout = LayoutHelper.inflate(context, R.layout.graph_pager_layout);
		this.addView(pagerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		initViews();
	}
	
	private void initViews() {
		topTitleView = (TextView) pagerLayout.findViewById(R.id.textTopTitle);
		graphView = (GraphView) pagerLayout.findViewById(R.id.graphView);
		barListView = (BarListView) pagerLayout.findViewById(R.id.barListView);
		// Bar list events pass through these adapters so the outer listener can be set or replaced
		// at any time; with none set, taps are ignored and long presses report false, not
		// consumed.
		barListView.setBarListener(new BarListView.BarClickListener() {
			@Override
			public void onBarClick(int position) {
				if (barClickListener != null) {
					barClickListener.onBarClick(position);
				}
			}
		});
		barListView.setBarLongListener(new BarListView.BarLongClickListener() {
			@Override
			public boolean onBarLongClick(int position) {
				if (barLongClickListener != null) {
					return barLongClickListener.onBarLongClick(position);
				}
				return false;
			}
		});
		
		
		// The button and its surrounding area fire the same callback. The listener is called
		// directly, so setLeftClick must come before the first tap.
		Button btnLeft = (Button) pagerLayout.findViewById(R.id.btnLeft);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				leftClickListener.onLeftClick();
			}
		});
		
		RelativeLayout relLeft = (RelativeLayout) pagerLayout.findViewById(R.id.relLeft);
		relLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				leftClickListener.onLeftClick();
			}
		});

		// As on the left: the button and its area both call the right listener, which
		// setRightClick must have set before the first tap.
		Button btnRight = (Button) pagerLayout.findViewById(R.id.btnRight);
		btnRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rightClickListener.onRightClick();
			}
		});
		
		RelativeLayout relRight = (RelativeLayout) pagerLayout.findViewById(R.id.relRight);
		relRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rightClickListener.onRightClick();
			}
		});
	}
	
	/**
	 * Builds one hidden series whose point i is the sum of point i over all given series, labelled
	 * by ValueFormatter, then appends it to the same list. The point count comes from the first
	 * series, so every other series needs at least that many points. Example: series [1, 2] and
	 * [3, 4] give a total of [4, 6]. Null input returns null; an empty list gets a total with no
	 * points.
	 */
	public ArrayList<DataSeries> appendAverage(ArrayList<DataSeries> items) {
		if (items != null) {
			DataSeries average = new DataSeries(DataSeries.TOTAL_NAME, DataSeries.CODE);
			
			int count = items.size();
			
			int values = 0;
			if (items != null && items.size() > 0) {
				values = items.get(0).getPointCount();
			}
			
			for (int i = 0; i < values; i++) {
				double sum = 0;
				for (int t = 0; t < count; t++) {
					sum += items.get(t).getPointValue(i);
				}
				
				average.addPoint(sum, ValueFormatter.format(context, sum));
			}
			
			average.setVisible(false);
			items.add(average);
		}
		
		return items;
	}
	
	public void updateItems(ArrayList<DataSeries> items) {
		ArrayList<DataSeries> oldItems = graphItems;
		graphItems = items;
		
		// Visibility is copied by index, so a list of a new size keeps each series' own
		// visibility. Example: after series 1 is hidden and the panel is rebuilt with the same
		// count, series 1 stays hidden.
		if (oldItems != null && graphItems != null && graphItems.size() == oldItems.size()) {
			for (int i = 0; i < graphItems.size(); i++) {
				graphItems.get(i).setVisible(oldItems.get(i).isVisible());
			}
		}
		
		graphView.setData(graphType, graphItems);
		barListView.setData(graphItems);
	}

	public BarListView getBarListView() {
		return barListView;
	}

	public GraphView getGraphView() {
		return graphView;
	}

	public String getTopTitle() {
		return topTitleView.getText().toString();
	}
	
	public void setBarListClick(BarClickListener listener) {
		this.barClickListener = listener;
	}
	
	public void setBarListClickLong(BarLongClickListener listener) {
		this.barLongClickListener = listener;
	}

	/**
	 * Replaces only the reference used by updateItems and the getter; the new view is not added to
	 * the layout and gets no bar listeners.
	 */
	public void setBarListView(BarListView barListView) {
		this.barListView = barListView;
	}

	/**
	 * Toggles one series and then passes the same list back to updateItems. There oldItems is that
	 * same list, so the copy step leaves the new flag in place. Position must be a valid index.
	 */
	public void setGraphItemClick(int position) {
		graphItems.get(position).setVisible(!graphItems.get(position).isVisible());
		updateItems(graphItems);
	}

	public void setGraphView(GraphView graphView) {
		this.graphView = graphView;
	}
	
	public void setLeftClick(LeftClickListener listener) {
		this.leftClickListener = listener;
	}
	
	public void setRightClick(RightClickListener listener) {
		this.rightClickListener = listener;
	}

	public void setTopTitle(String title) {
		topTitleView.setText(title);
	}
}
