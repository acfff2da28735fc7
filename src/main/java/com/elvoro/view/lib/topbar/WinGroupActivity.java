package com.elvoro.view.lib.topbar;

import android.os.Bundle;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.windowview.WinGroup;
import com.elvoro.view.lib.windowview.WinGroupView;

import java.util.ArrayList;

/**
 * A base Activity class showing a WinGroupView.
 */
public abstract class WinGroupActivity extends TopSideActivity {
	/**
	 * The groups to show.
	 */
	private ArrayList<WinGroup> items;
	/**
	 * listview WinGroupView
	 */
	private WinGroupView groupView;

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// contentView is read only after super.onCreate returns.
		super.onCreate(savedInstanceState);

		this.groupView = (WinGroupView) this.contentView
				.findViewById(R.id.winGroupView);
		// Each listener forwards to an overridable method, so subclasses override onItemClick3,
		// onItemRightClick or onItemLongClick instead of setting listeners.
		groupView.setWinGroupListener(new ClickListener() {
		});
		groupView.setWinGroupRightListener(new RightListener() {
		});
		groupView.setWinGroupLongListener(new LongListener() {
		});

	}

	/**
	 * Called when an item is long clicked.
	 * 
	 * @param parentPosition
	 * @param childPosition
	 * 
	 * @return whether the callback consumed the long click or not.
	 */
	public boolean onItemLongClick(int parentPosition, int childPosition) {
		// By default the long click is reported as not consumed.
		return false;
	}

	/**
	 * Called when an item is right clicked.
	 * 
	 * @param parentPosition
	 * @param childPosition
	 */
	public void onItemRightClick(int parentPosition, int childPosition) {

	}

	/**
	 * Called when an item is clicked.
	 * 
	 * @param parentPosition
	 * @param childPosition
	 */
	public void onItemClick3(int parentPosition, int childPosition) {

	}

	/**
	 * Subclass should implement yourself method to load all list items;.
	 * 
	 * @return An ArrayList of groups
	 */
	public abstract ArrayList<WinGroup> loadItems();

	/** {@inheritDoc} */
	@Override
	public void onRefresh() {
		// The loaded list is only stored here. It reaches the view in onAfterRefresh.
		this.items = loadItems();
	}

	/** {@inheritDoc} */
	@Override
	public void onAfterRefresh() {
		// Skips when either is null, so a null from loadItems leaves the shown groups unchanged.
		if (this.groupView != null && this.items != null) {
			this.groupView.setGroups(items);
		}
	}

	// WinGroupView reports (item, group); the callbacks above take (group, item).
	private class RightListener implements WinGroupView.GroupRightListener {
		@Override
		public void onGroupRightClick(int childPosition, int parentPosition) {
			onItemRightClick(parentPosition, childPosition);
		}
	}

	private class ClickListener implements WinGroupView.GroupClickListener {
		@Override
		public void onGroupClick(int childPosition, int parentPosition) {
			onItemClick3(parentPosition, childPosition);
		}
	}

	private class LongListener implements WinGroupView.GroupLongListener {
		@Override
		public boolean onGroupLongClick(int childPosition, int parentPosition) {
			return onItemLongClick(parentPosition, childPosition);
		}
	}
}
