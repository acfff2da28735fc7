package com.elvoro.view.lib.topbar;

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

/**
 * Adapter of the top bar side list.
 */
public class TopBarSideAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/** The item list. */
	private ArrayList<TopBarSideItem> items;

	private boolean showContent;

	/**
	 * Constructs a TopBarSideAdapter.
	 * 
	 * @param context
	 *            The context.
	 * @param items
	 *            The item list.
	 * @param showContent
	 *            Display items with content instead of title.
	 */
	public TopBarSideAdapter(Context context, ArrayList<TopBarSideItem> items,
			boolean showContent) {
		// The inflater is fetched once here and reused for every row.
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is kept by reference, so later changes to it show after notifyDataSetChanged.
		this.items = items;
		this.showContent = showContent;
	}

	@Override
	public String getItem(int position) {
		// Returns the item's text, not the TopBarSideItem itself.
		return items.get(position).getText();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Makes convert view
		if (convertView == null) {
			// Passing parent with false gives the row the parent's layout params without attaching
			// it.
			convertView = inflater.inflate(R.layout.topbar_side_list, parent,
					false);
		}

		// Initializes the views
		RelativeLayout image = (RelativeLayout) convertView
				.findViewById(R.id.relLeft);
		ImageView img = (ImageView) convertView.findViewById(R.id.imgLeft);
		TextView txtName = (TextView) convertView.findViewById(R.id.textTitle);
		TextView txtCont = (TextView) convertView.findViewById(R.id.textCont);

		// Displays item views
		TopBarSideItem item = items.get(position);
		item.bindView(showContent, image, img, txtName, txtCont);

		return convertView;
	}
}
