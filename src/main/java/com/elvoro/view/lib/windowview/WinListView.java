/*
 * Extends ListView with window-style rows backed by WinListAdapter and with its own listener
 * interfaces. setItems creates the adapter on the first call and refreshes it on later calls. Item
 * and long-click events are passed through to the registered listeners, and right-area taps reach
 * the right-click listener through the adapter.
 */
package com.elvoro.view.lib.windowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class WinListView extends ListView {
	private WinListAdapter adapter;
	private ItemClickListener itemClickListener;
	private RightClickListener rightListener;
	private ItemLongClickListener longClickListener;
	private Context context;
	public WinListView(Context context) {
		super(context);
		this.context=context;
	}

	public WinListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		
	}

	/**
	 * The first call creates the adapter with whatever list it is given. Later calls replace the
	 * list only when it is non-null, so passing null just redraws the current rows.
	 */
	public void setItems(ArrayList<WinItem> items) {
		if (adapter == null) {
			adapter=new WinListAdapter(context, items, this);
			setAdapter(adapter);
		} else {
			if (items != null) {
				adapter.setItems(items);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Used by WinListAdapter in the same package to send right-area taps.
	 */
	protected RightClickListener getListener(){
		return rightListener;
	};
	
	public void setWinListListener(ItemClickListener listener) {
		itemClickListener = listener;
		// The wrapper reads itemClickListener when a click happens; the long-click wrapper below
		// works the same way.
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					itemClickListener.onItemClick(parent, view, position, id);
			}
		});

	}
	
	public void setWinListLongListener(ItemLongClickListener listener) {
		longClickListener = listener;
		super.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				return longClickListener.onItemLongClick(parent, view, position, id);
			}
		});

	}
	
	public void setWinListRightListener(RightClickListener listener){
		// Only stored; this listener is not registered with ListView and is reached only through
		// getListener.
		rightListener = listener;
	}


	public interface ItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}
	
	public interface RightClickListener {
		public void onRightClick(int position);
	}
	
	public interface ItemLongClickListener {
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
	}
}
