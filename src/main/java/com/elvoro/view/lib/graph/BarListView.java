/*
 * Shows a list of data series as rows, each with a colour swatch, the series name and its
 * formatted total, on a white or light gray background depending on visibility. setData creates
 * the inner adapter for the first non-null list. Later calls swap the adapter's list and notify
 * it, so the same adapter stays attached. Row clicks and long clicks are passed to the two
 * listener interfaces as row positions.
 */
package com.elvoro.view.lib.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import app.util.common.ui.tools.ValueFormatter;

import java.util.ArrayList;

public class BarListView extends ListView{

	/**
	 * Created lazily by setData and null until the first non-null list arrives.
	 */
	private BarAdapter adapter;
	private BarClickListener clickListener;
	private BarLongClickListener longClickListener;
	/**
	 * Kept so the adapter can read colours and format totals through it.
	 */
	private Context context;
	
	
	/**
	 * Rows reuse convertView, so the row layout is inflated only when the list has no recycled row
	 * to hand over.
	 */
	class BarAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
		private ArrayList<DataSeries> items;
		private Context context;
		
		public BarAdapter(Context context, ArrayList<DataSeries> items) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
			this.context = context;
		}
		
		/**
		 * Returns the series name rather than the DataSeries object.
		 */
		public String getItem(int position) {
		    return items.get(position).getName();
		}

		/**
		 * Replaces only the list reference, so the caller must also call notifyDataSetChanged, as
		 * setData does.
		 */
		public void setItems(ArrayList<DataSeries> items) {
			this.items = items;
		}

		public int getCount() {
            return items.size();
		}

		/**
		 * Ids are plain positions, so they do not stay stable when setItems swaps the list.
		 */
		public long getItemId(int position) {
            return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

            // attachToRoot is false because ListView adds the returned row itself.
            if (convertView == null)
            	convertView = inflater.inflate(R.layout.graph_bar_list, parent, false);
            
            LinearLayout windowLayout = (LinearLayout)convertView.findViewById(R.id.linWindow);
            LinearLayout colorLayout = (LinearLayout)convertView.findViewById(R.id.linColor);
            TextView textTitle = (TextView)convertView.findViewById(R.id.textTitle);
            TextView textValue = (TextView)convertView.findViewById(R.id.textValue);
            
            // Hidden series keep their row but get a light gray background, while visible series
            // get white.
            if(items.get(position).isVisible()) windowLayout.setBackgroundColor(context.getResources().getColor(R.color.back_white));
            else windowLayout.setBackgroundColor(context.getResources().getColor(R.color.back_gray_light_light));
            
            colorLayout.setBackgroundColor(items.get(position).getColor());
            textTitle.setText(items.get(position).getName());
            textValue.setText(ValueFormatter.format(context, items.get(position).getTotal()));
	        
            return convertView;
		}
	}
	
    // click listener
	public interface BarClickListener {
		public void onBarClick(int index);
	}
	
	// long click listener
	public interface BarLongClickListener {
		public boolean onBarLongClick(int index);
	}
			
	public BarListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
		
	public BarListView(Context context) {
		super(context);
		this.context = context;
	}
	
	// set data
	public void setData(ArrayList<DataSeries> items) {

		// A null list leaves the adapter and its rows unchanged, and only invalidate runs.
		if(items != null) {
			if(adapter==null) {
				adapter = new BarAdapter(context, items);
				setAdapter(adapter);
			}
			else {
				adapter.setItems(items);
				adapter.notifyDataSetChanged();
			}
				
		}
		
		invalidate();
	}

	// bar click listener
	public void setBarListener(BarClickListener listener) {
		this.clickListener = listener;
		// The anonymous listener reads the field when a click happens, so a later setBarListener
		// call replaces the target. The position equals the index into the list given to setData.
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {clickListener.onBarClick(position);}
        });		
	}
	
	// bar long click listener
	public void setBarLongListener(BarLongClickListener listener) {
		this.longClickListener = listener;
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			// The long listener's return value decides whether the long click counts as consumed.
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {return longClickListener.onBarLongClick(position);}
        });
	}
}
