/*
 * List view whose rows come from a TopBarSideAdapter built over the given items, with row taps
 * forwarded to one listener of its own interface.
 */
package com.elvoro.view.lib.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class TopSideView extends ListView {
	public static interface ItemClickListener {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id);
	}

	public TopSideView(Context context) {
		super(context);
		this.context = context;
	}

	public TopSideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private Context context;
	private TopBarSideAdapter adapter;
	private ArrayList<TopBarSideItem> items;
	private ItemClickListener itemClickListener;

	/**
	 * Each call builds a new adapter over the list, passing content through to it, and installs
	 * that adapter.
	 */
	public void setItems(ArrayList<TopBarSideItem> items, boolean content) {
		this.items = items;
		this.adapter = new TopBarSideAdapter(context, items, content);
		setAdapter(adapter);
	}

	/**
	 * The wrapper calls the stored listener directly, so passing null makes a later row tap throw.
	 */
	public void setTopListener(ItemClickListener listener) {
		itemClickListener = listener;
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				itemClickListener.onItemClick(parent, v, position, id);
			}
		});
	}
}
