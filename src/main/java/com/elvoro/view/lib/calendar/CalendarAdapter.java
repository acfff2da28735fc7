/*
 * Binds a list of CalendarDay cells to a grid. Each cell shows its day number and hands the day's
 * arc data to a CalendarBackView. It colors the text and background by the cell's column and by
 * whether that arc data is enabled. The column colors assume seven cells per row starting on
 * Sunday, the order MonthCalendar.buildMonthDays produces.
 */
package com.elvoro.view.lib.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<CalendarDay> days;
	
	public CalendarAdapter(Context context, ArrayList<CalendarDay> days)
	{
		this.context = context;
		this.days = days;
	}
	
	/**
	 * Picks a text color from the cell's column, position % 7, in a seven-wide grid: column 0 red,
	 * column 6 blue, all others grey. For example, position 13 gives 13 % 7 = 6, the blue column.
	 */
	private int getDayColor(int position)
	{
		int result = 0;
		switch(position % 7)
		{
		case 0:
			result = 0xffd50100;  //일요일
			break;
			
		case 6:
			result = 0xff1b9fe3;  //토요일
			break;
			
		default:
			result = 0xff585858;  //평일
			break;
		}
		return result;
	}
	
	/**
	 * Replaces only the backing list and does not call notifyDataSetChanged, so the grid redraws
	 * only when the caller notifies the adapter.
	 */
	public void setDays(ArrayList<CalendarDay> days)
	{
		this.days = days;
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when the grid offers one and inflates the layout only when there
		// is none.
		if(convertView == null)
		{
			convertView = View.inflate(context, R.layout.calendarview_adapter, null);
		}
		
		RelativeLayout frameLayout = (RelativeLayout)convertView.findViewById(R.id.frameSelect);
		CalendarBackView backView = (CalendarBackView)convertView.findViewById(R.id.imgDayMan);
		TextView txt = (TextView)convertView.findViewById(R.id.textDay);
		TextView textName = (TextView)convertView.findViewById(R.id.textName);
		
		CalendarDay day = days.get(position);
		CalendarArcData arcData = day.getArcData();
		
		backView.setTimeData(arcData);
		
		txt.setText(day.getDayOfMonth());
		
		if(day != null)
		{
			if(arcData.isEnabled())
			{
				txt.setTextColor(getDayColor(position));
				frameLayout.setBackgroundColor(Color.WHITE);
			}
			else
			{
				frameLayout.setBackgroundColor(0xffeeeeee);
				txt.setTextColor(0xff888888);
			}
		}
		
		// Cells of this type always take the column-0 color and show their name. Every other cell
		// must hide the name view explicitly, because a recycled cell may still show one.
		if(day.getType() == CalendarDay.fallbackType)
		{
			txt.setTextColor(getDayColor(0));
			textName.setText(day.getName());
			textName.setVisibility(View.VISIBLE);
		}
		else
		{
			textName.setVisibility(View.GONE);
		}

		return convertView;
	}
}
