/*
 * Connects a list of WinItem rows to a ListView: getView inflates or reuses a row layout, finds
 * its views by id and hands them to WinItem.bindViews. Taps on a row's right area are sent to the
 * owning WinListView's right-click listener, which is looked up at click time.
 */
package com.elvoro.view.lib.windowview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import java.util.ArrayList;

public class WinListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<WinItem> items;
	private WinListView listView;

	public WinListAdapter(Context context, ArrayList<WinItem> items,
			WinListView listView) {
		this.context = context;
		inflater = (LayoutInflater) context

		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.listView = listView;
	}

	/**
	 * Returns the row's title string, not the WinItem itself.
	 */
	@Override
	public String getItem(int position) {
		// return the title of the item at the position
		return items.get(position).getTitle();
	}

	/**
	 * Only swaps the list reference; WinListView.setItems calls notifyDataSetChanged afterwards so
	 * the list redraws.
	 */
	public void setItems(ArrayList<WinItem> items) {
		this.items = items;
	}

	/**
	 * items must not be null once the list asks for a count, or size() throws.
	 */
	public int getCount() {
		// getCount() represents how many rows are in the total list
		return items.size();
	}

	public long getItemId(int position) {
		// getItemId() is used to get the ID for the given row, in this case,
		// we're just returning the row number.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		// A recycled row is reused, so bindViews must set the visibility and content of every view
		// again for the new item.
		if (convertView == null) {
			row = inflater.inflate(R.layout.winlist_list, parent,
					false);
		} else {
			row = convertView;
		}
		ImageView leftView = (ImageView) row.findViewById(R.id.imgLeft);
		TextView titleView = (TextView) row.findViewById(R.id.textTitle);
		TextView subView = (TextView) row.findViewById(R.id.textSub);
		TextView footerView = (TextView) row.findViewById(R.id.textRight);
		RelativeLayout relRight = (RelativeLayout) row.findViewById(R.id.relRight);
		ImageView rightView = (ImageView) row.findViewById(R.id.imgRight);
		RelativeLayout relLeft = (RelativeLayout) row.findViewById(R.id.relLeft);
		RelativeLayout relTitleEdge = (RelativeLayout) row
				.findViewById(R.id.relTitleEdge);
		RelativeLayout relRightEdge = (RelativeLayout) row.findViewById(R.id
				.relRightEdgeAll);

		// New listeners are created on every getView call so that a recycled row reports its
		// current position rather than the position it was first built for.
		relRight.setOnClickListener(new WinListRowClickListener(position));
		rightView.setOnClickListener(new WinListRowClickListener(position));
		WinItem item = items.get(position);
		item.bindViews(leftView, relLeft, titleView, relTitleEdge, subView,
				footerView, relRight, rightView, relRightEdge, context);
		return row;
	}

	public class WinListRowClickListener implements View.OnClickListener {
		public int position;

		public WinListRowClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {

			// The listener is read when the tap happens, so setWinListRightListener may be called
			// after the rows are built.
			if (listView.getListener() != null) {
				listView.getListener().onRightClick(position);
			}
		}

	}

}
