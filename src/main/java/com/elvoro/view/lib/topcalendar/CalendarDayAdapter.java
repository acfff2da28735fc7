/*
 * Fills the calendar grid with one cell per CalendarDay, drawing each day's arcs in its CircleView
 * and a fill marking the selected day or today. The model supplies the selected and today date
 * strings, which are compared with each day's date. setData swaps the model and list without
 * refreshing, so callers follow it with notifyDataSetChanged.
 */
package com.elvoro.view.lib.topcalendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.calendar.CalendarModel;
import com.elvoro.contactold.free.R;

import java.util.ArrayList;

/**
 * Adapter showing the days of the calendar grid.
 */
public class CalendarDayAdapter extends BaseAdapter {
	private Context context;

	private Resources resources;

	private CalendarModel calendar;

	private ArrayList<CalendarDay> days;

	/**
	 * Constructs a CalendarDayAdapter.
	 * 
	 * @param context
	 *            The context.
	 * @param calendar
	 *            The calendar model.
	 * @param circles
	 *            The days to show.
	 */
	public CalendarDayAdapter(Context context, CalendarModel calendar,
			ArrayList<CalendarDay> circles) {
		this.context = context;
		this.resources = context.getResources();

		this.calendar = calendar;
		this.days = circles;

	}

	/**
	 * Replaces both references without notifying; the grid keeps its old cells until
	 * notifyDataSetChanged is called, as ICalendarView.updateCircles does.
	 */
	public void setData(CalendarModel calendar, ArrayList<CalendarDay> circles) {
		this.calendar = calendar;
		this.days = circles;
	}

	@Override
	public int getCount() {
		return this.days.size();
	}

	@Override
	public Object getItem(int position) {
		return this.days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		int color;
		String date;
		String tempColor = null;

		// Make convert view
		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.icalendarview_adapter, null);
		}

		CircleView dayBack = (CircleView) convertView
				.findViewById(R.id.idayView);
		TextView txtDay = (TextView) convertView.findViewById(R.id.textDay);

		int count = this.days.get(position).getCount();

		// Set day number
		if (count > 0) {
			txtDay.setText(count + "");
		} else {
			txtDay.setText("");
		}

		date = this.days.get(position).getDate();

		// The selected date wins over today: a selected today gets the selected fill and white
		// text. Fills go as decimal strings because CircleView parses them with Integer.parseInt;
		// tempColor stays null for other days, so no fill is drawn.
		if (date.equals(this.calendar.getSelectedDate())) {
			tempColor = CircleView.SELECTED_COLOR + "";
			color = Color.WHITE;
		} else {
			if (date.equals(this.calendar.getToday())) {
				tempColor = CircleView.MARKED_COLOR + "";
			}
			color = resources.getColor(R.color.time_text_gray_dark);
		}

		txtDay.setTextColor(color);
		dayBack.setData(this.days.get(position).getArcStarts(),
				this.days.get(position).getArcSweeps(),
				this.days.get(position).getColors(), tempColor);

		return convertView;
	}
}
