/*
 * Builds a vertical stack of grouped rows from a list of WinGroup objects: each group is inflated
 * from a layout, given its header and footer, and filled with one row per WinItem.
 * WinItem.bindViews fills each row, and the row's background shows whether it is the single,
 * first, middle or last row of its group. Row taps, long presses and right-button taps are
 * reported as (item, group) index pairs to the listeners set on this view. The views are rebuilt
 * only when setGroups is called.
 */
package com.elvoro.view.lib.windowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import java.util.ArrayList;

public class WinGroupView extends LinearLayout {
	private LayoutInflater inflater;
	private LayoutParams itemParams;
	private ArrayList<WinGroup> groups;
	private WinGroupView.GroupClickListener groupListener;
	private WinGroupView.GroupRightListener rightListener;
	private WinGroupView.GroupLongListener longListener;
	private Context context;

	public WinGroupView(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Width fills the parent and height wraps the content; the same params object is used for
		// every group added in rebuildGroups.
		itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	public WinGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The background is chosen in order: isOnly, then first, then last, then middle. For a group
	 * of 3 rows, position 0 gets wingroup_top, 1 gets wingroup_middle and 2 gets wingroup_bottom.
	 * A one-row group gets wingroup_single only because rebuildGroups passes isOnly as true.
	 */
	private LinearLayout createItemRow(ArrayList<WinItem> items,
			int itemPosition, int groupPosition, boolean isOnly) {
		LinearLayout winItem = (LinearLayout) inflater.inflate(
				R.layout.wingroup_list, null);

		// set background of the item
		winItem.setBackgroundResource(isOnly ? R.drawable.wingroup_single
				: itemPosition == 0 ? R.drawable.wingroup_top
						: itemPosition == items.size() - 1 ? R.drawable.wingroup_bottom
								: R.drawable.wingroup_middle);

		// find the views needed
		ImageView leftView = (ImageView) winItem.findViewById(R.id.imgLeft);
		TextView titleView = (TextView) winItem.findViewById(R.id.textTitle);
		TextView subView = (TextView) winItem.findViewById(R.id.textSub);
		TextView footerView = (TextView) winItem.findViewById(R.id.textRight);
		RelativeLayout relLeft = (RelativeLayout) winItem.findViewById(R.id.relLeft);
		RelativeLayout relRight = (RelativeLayout) winItem.findViewById(R.id.relRight);
		ImageView rightView = (ImageView) winItem.findViewById(R.id.imgRight);
		RelativeLayout relTitleEdge = (RelativeLayout) winItem
				.findViewById(R.id.relTitleEdge);
		RelativeLayout relRightEdge = (RelativeLayout) winItem
				.findViewById(R.id.relRightEdgeAll);

		// register the clicklisteners
		winItem.setOnClickListener(new RowClickListener(itemPosition,
				groupPosition));
		winItem.setLongClickable(true);
		winItem.setOnLongClickListener(new RowLongClickListener(itemPosition,
				groupPosition));
		// The same right-button listener is set on both the right container and its image, so a
		// tap on either one reports a right click.
		relRight.setOnClickListener(new RightButtonListener(itemPosition,
				groupPosition));
		rightView.setOnClickListener(new RightButtonListener(itemPosition,
				groupPosition));

		// call the method in WinItem to bind these data to the views.
		WinItem item = items.get(itemPosition);
		item.bindViews(leftView, relLeft, titleView, relTitleEdge, subView,
				footerView, relRight, rightView, relRightEdge, context);
		// return the row.
		return winItem;
	}

	// build the group layouts
	private void rebuildGroups() {
		this.removeAllViews();
		// Despite its name, itemPosition in this loop counts groups; it is passed as groupPosition
		// to each row, and the inner position is the row index within the group.
		for (int itemPosition = 0; itemPosition < groups.size(); itemPosition++) {
			// this is the whole group, layout inflated.
			LinearLayout winGroup = (LinearLayout) inflater.inflate(
					R.layout.wingroup_item, null);

			String header = groups.get(itemPosition).getHeader();
			// When the header is null, the header TextView is left as the layout inflates it; the
			// footer below is handled the same way.
			if (header != null) {
				// a textview will be set up only if there's a header.
				TextView textHeader = (TextView) winGroup
						.findViewById(R.id.textHeader);
				textHeader.setText(header);
				textHeader.setVisibility(View.VISIBLE);
			}

			String footer = groups.get(itemPosition).getFooter();
			if (footer != null) {
				// a textview will be set up only if there's a footer.
				TextView textFooter = (TextView) winGroup
						.findViewById(R.id.textFooter);
				textFooter.setText(footer);
				textFooter.setVisibility(View.VISIBLE);
			}

			LinearLayout winGroupView = (LinearLayout) winGroup
					.findViewById(R.id.linGroupList);

			// split the type of each item, in order to apply different backgrounds,
			// namely, a group with only 1 item, a group with multiple items.
			ArrayList<WinItem> items = groups.get(itemPosition).getItems();
			// A group whose items are null or empty still gets its header and footer added, but no
			// rows.
			if (items != null && items.size() > 1) {
				for (int position = 0; position < items.size(); position++) {
					int groupPosition = itemPosition;
					winGroupView.addView(
							createItemRow(items, position, groupPosition, false));
				}
			} else if (items != null && items.size() == 1) {
				int groupPosition = itemPosition;
				winGroupView.addView(
						createItemRow(items, 0, groupPosition, true));
			}
			// now this group is done, add it to the whole view.
			this.addView(winGroup, itemParams);

		}
	}

	/**
	 * The list reference is kept and the views are rebuilt on every call, so after changing the
	 * groups, call setGroups again to show the changes.
	 */
	public void setGroups(ArrayList<WinGroup> groups) {
		this.groups = groups;
		// A null or empty list clears any groups already built and returns before rebuildGroups.
		if (groups == null || groups.size() == 0) {
			this.removeAllViews();
			return;
		}
		rebuildGroups();
	}

	/**
	 * The listener fields are read at click time, so they can be set before or after setGroups.
	 */
	public void setWinGroupListener(WinGroupView.GroupClickListener listener) {
		this.groupListener = listener;
	}

	public void setWinGroupLongListener(WinGroupView.GroupLongListener listener) {
		this.longListener = listener;
	}

	public void setWinGroupRightListener(WinGroupView.GroupRightListener listener) {
		this.rightListener = listener;
	}

	// listeners, used much the same way as those of a ListView.
	public interface GroupClickListener {
		public void onGroupClick(int itemPosition, int groupPosition);
	}

	public interface GroupRightListener {
		public void onGroupRightClick(int itemPosition, int groupPosition);
	}

	public interface GroupLongListener {
		/**
		 * The returned value becomes the row's long-click result; true marks the long press as
		 * consumed.
		 */
		public boolean onGroupLongClick(int itemPosition, int groupPosition);
	}

	public class RowClickListener implements View.OnClickListener {
		public int itemPosition;
		public int groupPosition;

		public RowClickListener(int itemPosition, int groupPosition) {
			this.itemPosition = itemPosition;
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View arg0) {
			if (groupListener != null) {
				groupListener.onGroupClick(itemPosition, groupPosition);
			}
		}

	}

	public class RowLongClickListener implements View.OnLongClickListener {
		public int itemPosition;
		public int groupPosition;

		public RowLongClickListener(int itemPosition, int groupPosition) {
			this.itemPosition = itemPosition;
			this.groupPosition = groupPosition;
		}

		@Override
		public boolean onLongClick(View v) {
			if (longListener != null) {
				return longListener.onGroupLongClick(itemPosition,
						groupPosition);
			}
			// With no long-click listener set, the long press is reported as not consumed.
			return false;
		}
	}

	public class RightButtonListener implements View.OnClickListener {
		public int itemPosition;
		public int groupPosition;

		public RightButtonListener(int itemPosition, int groupPosition) {
			this.itemPosition = itemPosition;
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			if (rightListener != null) {
				rightListener.onGroupRightClick(itemPosition, groupPosition);
			}
		}
	}
}
