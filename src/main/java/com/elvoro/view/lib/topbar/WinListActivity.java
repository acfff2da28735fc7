package com.elvoro.view.lib.topbar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.windowview.WinItem;
import com.elvoro.view.lib.windowview.WinListView;

import java.util.ArrayList;

/**
 * A base Activity class showing a WinListView with a header and a footer.
 */
public abstract class WinListActivity extends TopSideActivity {
	/**
	 * items: list to show
	 */
	public ArrayList<WinItem> items;
	/**
	 * list view
	 */
	private WinListView listView;
	/**
	 * context
	 */
	public Context context;
	/**
	 * headerView and footerView
	 */
	private TextView headerView, footerView;

	/**
	 * A null string hides the footer, and any other string, empty included, is shown. footerView
	 * is set in onCreate, so call this after it.
	 */
	public void setFooterText(String str) {
		if (str == null) {
			footerView.setVisibility(View.GONE);
		} else {
			footerView.setText(str);
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same rule as setFooterText: null hides the header.
	 */
	public void setHeaderText(String str) {
		if (str == null) {
			headerView.setVisibility(View.GONE);
		} else {
			headerView.setText(str);
			headerView.setVisibility(View.VISIBLE);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.listView = (WinListView) this.contentView
				.findViewById(R.id.winListView);
		// Each listener forwards the position to an overridable method, so subclasses override
		// onItemClick2, onItemRightClick or onItemLongClick2.
		listView.setWinListListener(new ItemClickListener() {

		});
		listView.setWinListRightListener(new ItemRightListener() {
		});
		listView.setWinListLongListener(new LongItemListener() {
		});
		// Header and footer are looked up on the activity, unlike listView, which comes from
		// contentView.
		headerView = (TextView) this.findViewById(R.id.winListHeader);
		footerView = (TextView) this.findViewById(R.id.winListFooter);
	}

	/**
	 * Called when an item is long clicked.
	 * 
	 * @param position
	 *            The clicked position.
	 */
	public void onItemLongClick2(int position) {
	}

	/**
	 * Called when an item is right clicked.
	 * 
	 * @param position
	 *            The clicked position.
	 */
	public void onItemRightClick(int position) {
	}

	/**
	 * Called when an item is clicked.
	 * 
	 * @param position
	 *            The clicked position.
	 */
	public void onItemClick2(int position) {
	}

	/**
	 * Subclass should implement yourself method to load all list items;.
	 * 
	 * @return An ArrayList of items
	 */
	public abstract ArrayList<WinItem> loadItems();

	/** {@inheritDoc} */
	@Override
	public void onRefresh() {
		// Only stored here. The view gets the list in onAfterRefresh, which skips a null list.
		this.items = loadItems();
	}

	/** {@inheritDoc} */
	@Override
	public void onAfterRefresh() {
		if (this.listView != null && this.items != null) {
			this.listView.setItems(items);
		}
	}

	private class ItemRightListener implements WinListView.RightClickListener {
		@Override
		public void onRightClick(int position) {
			onItemRightClick(position);
		}
	}

	private class ItemClickListener implements WinListView.ItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			onItemClick2(position);
		}
	}

	private class LongItemListener implements
			WinListView.ItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			onItemLongClick2(position);
			// Always reports the long click as not consumed, whatever onItemLongClick2 does.
			return false;
		}
	}

}
