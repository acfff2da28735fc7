/*
 * Abstract tab activity that shows four graph panels over one shared CalendarModel, stepped by
 * day, week, month and year respectively. Subclasses supply each panel's series through the four
 * build methods. onPageChanged fetches those series, appends a hidden total series and hands them
 * to the panel. Arrow taps move the shared model, retitle every panel and rebuild only the tapped
 * panel. Bar taps toggle one series' visibility, and onBarLongPress is reached only by a long
 * press on the first panel.
 */
package com.elvoro.view.lib.graph;

import android.os.Bundle;
import android.view.View;

import app.calendar.CalendarModel;
import app.ui.tabs.TabPagerActivity;

import java.util.ArrayList;

public abstract class GraphActivity extends TabPagerActivity {
	private GraphPanelView firstPanel;
	private GraphPanelView secondPanel;
	private GraphPanelView thirdPanel;
	private GraphPanelView fourthPanel;
	/**
	 * Single date cursor shared by all four panels, so stepping it from one panel also changes
	 * what the others show once they are rebuilt.
	 */
	private CalendarModel dataModel;
	
	public abstract ArrayList<DataSeries> buildFirstItems(CalendarModel model);
	public abstract ArrayList<DataSeries> buildSecondItems(CalendarModel model);
	public abstract ArrayList<DataSeries> buildThirdItems(CalendarModel model);
	public abstract ArrayList<DataSeries> buildFourthItems(CalendarModel model);
	
	/**
	 * Empty hook, reached only from long presses on the first panel's bar list; position is the
	 * pressed bar's index.
	 */
	public void onBarLongPress(CalendarModel model, int position) {
		
	}
	
	private void bindListeners() {
		// A tap toggles the visibility of the tapped series inside its own panel; the activity
		// takes no further action.
		firstPanel.setBarListClick(new GraphPanelView.BarClickListener() {
			@Override
			public void onBarClick(int position) {
				firstPanel.setGraphItemClick(position);
			}
		});
		
		firstPanel.setBarListClickLong(new GraphPanelView.BarLongClickListener() {
			@Override
			public boolean onBarLongClick(int position) {
				// Returning true marks the long press as consumed.
				onBarLongPress(dataModel, position);
				return true;
			}
		});
		
		secondPanel.setBarListClick(new GraphPanelView.BarClickListener() {
			@Override
			public void onBarClick(int position) {
				secondPanel.setGraphItemClick(position);
			}
		});
		
		thirdPanel.setBarListClick(new GraphPanelView.BarClickListener() {
			@Override
			public void onBarClick(int position) {
				thirdPanel.setGraphItemClick(position);
			}
		});
		
		fourthPanel.setBarListClick(new GraphPanelView.BarClickListener() {
			@Override
			public void onBarClick(int position) {
				fourthPanel.setGraphItemClick(position);
			}
		});
		
		// Arrows move the model, refresh the titles and rebuild that panel's series via onPageChanged.
		firstPanel.setLeftClick(new GraphPanelView.LeftClickListener() {
			@Override
			public void onLeftClick() {
				// Only this panel's series are rebuilt here, while the other three panels' titles
				// already show the moved date and they keep their old series until onPageChanged
				// runs with their index.
				dataModel.previousDay();
				updateTitles();
				onPageChanged(0);
			}
		});
		
		secondPanel.setLeftClick(new GraphPanelView.LeftClickListener() {
			@Override
			public void onLeftClick() {
				dataModel.previousWeek();
				updateTitles();
				onPageChanged(1);
			}
		});
		
		thirdPanel.setLeftClick(new GraphPanelView.LeftClickListener() {
			@Override
			public void onLeftClick() {
				dataModel.previousMonth();
				updateTitles();
				onPageChanged(2);
			}
		});
		
		fourthPanel.setLeftClick(new GraphPanelView.LeftClickListener() {
			@Override
			public void onLeftClick() {
				dataModel.previousYear();
				updateTitles();
				onPageChanged(3);
			}
		});
		
		firstPanel.setRightClick(new GraphPanelView.RightClickListener() {
			@Override
			public void onRightClick() {
				dataModel.nextDay();
				updateTitles();
				onPageChanged(0);
			}
		});
		
		secondPanel.setRightClick(new GraphPanelView.RightClickListener() {
			@Override
			public void onRightClick() {
				dataModel.nextWeek();
				updateTitles();
				onPageChanged(1);
			}
		});
		
		thirdPanel.setRightClick(new GraphPanelView.RightClickListener() {
			@Override
			public void onRightClick() {
				dataModel.nextMonth();
				updateTitles();
				onPageChanged(2);
			}
		});
		
		fourthPanel.setRightClick(new GraphPanelView.RightClickListener() {
			@Override
			public void onRightClick() {
				dataModel.nextYear();
				updateTitles();
				onPageChanged(3);
			}
		});
	}
	
	/**
	 * Every panel is retitled from the shared model. The end dates are cut with substring(5) or
	 * substring(8), so each end string must be at least that long or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	private void updateTitles() {
		firstPanel.setTopTitle(dataModel.getCurrentDate());
		secondPanel.setTopTitle(dataModel.getWeekStart() + " ~ " + dataModel.getWeekEnd().substring(5));
		thirdPanel.setTopTitle(dataModel.getMonthStart() + " ~ " + dataModel.getMonthEnd().substring(8));
		fourthPanel.setTopTitle(dataModel.getYearStart() + " ~ " + dataModel.getYearEnd().substring(5));
	}
	
	@Override
	public View[] getPages() {
		// Array order fixes page indexes 0 to 3, which onPageChanged and the arrow listeners rely
		// on.
		return new View[] { firstPanel, secondPanel, thirdPanel, fourthPanel };
	}
	
	@Override
	public void onPageChanged(int position) {
		// Indexes other than 0 to 3 fall through and change nothing.
		if (position == 0) {
			ArrayList<DataSeries> items = buildFirstItems(dataModel);
			// appendAverage adds the total series to the built list and returns that same list, or
			// null if the build returned null.
			items = firstPanel.appendAverage(items);
			firstPanel.updateItems(items);
		} else if (position == 1) {
			ArrayList<DataSeries> items = buildSecondItems(dataModel);
			items = secondPanel.appendAverage(items);
			secondPanel.updateItems(items);
		} else if (position == 2) {
			ArrayList<DataSeries> items = buildThirdItems(dataModel);
			items = thirdPanel.appendAverage(items);
			thirdPanel.updateItems(items);
		} else if (position == 3) {
			ArrayList<DataSeries> items = buildFourthItems(dataModel);
			items = fourthPanel.appendAverage(items);
			fourthPanel.updateItems(items);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		firstPanel = new GraphPanelView(this, GraphPanelView.TYPE_FIRST);
		secondPanel = new GraphPanelView(this, GraphPanelView.TYPE_SECOND);
		thirdPanel = new GraphPanelView(this, GraphPanelView.TYPE_THIRD);
		fourthPanel = new GraphPanelView(this, GraphPanelView.TYPE_FOURTH);
		// Listeners read dataModel only when clicked, so binding them before the model is created
		// below is fine.
		bindListeners();
		
		dataModel = new CalendarModel();
		
		updateTitles();
		// Panels, listeners, model and titles are all ready before super.onCreate, so any call the
		// base class makes into getPages or onPageChanged finds the fields set.
		super.onCreate(savedInstanceState);
		// Opens the tab at index 1, the second panel.
		selectTab(1);
	}
}
