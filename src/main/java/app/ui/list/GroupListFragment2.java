/*
 * Renders a list of ItemGroups as stacked sections, each with optional header and footer text and
 * one row per item, and forwards row taps to a single GroupItemListener along with the group and
 * item index. createView must run first, because it finds the container that refresh clears and
 * populateGroups fills. Groups must also be set before refresh, through newInstanceWithGroups,
 * setGroups or withGroups. populateGroups inflates one section per group and calls buildItemView
 * for each item; that method picks the row layout from displayMode, picks a rounded background
 * from the row's position and attaches the click handlers.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import app.audio.StringUtils;
import ui.grid.ViewInflaterFactory;
import app.fragment.base.BaseFragment;

import java.util.ArrayList;

public class GroupListFragment2 extends BaseFragment {

    /**
     * displayMode defaults to 0, so a fragment with no mode set renders MODE_MID rows.
     */
    public static final int MODE_MID = 0, MODE_BIG = 1, MODE_SMALL = 2;

    // input param
    private ArrayList<ItemGroup> groups;
    private int displayMode;

    // key UI
    private LinearLayout groupContainer;
    /**
     * The three listener classes read this field at click time, so it can be set before or after
     * refresh.
     */
    private GroupItemListener itemListener;

    static public interface OnGroupSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    public static interface GroupItemListener {
        public void onItemDetail(int group, int item);

        public void onItemPrimaryClick(int group, int item);

        public void onItemSecondaryClick(int group, int item);

        public void onItemLongPress(int group, int subItem);
    }

    /**
     * Bound to the whole row; a tap calls onItemPrimaryClick and then onItemSecondaryClick, and
     * nothing is called when no listener is set.
     */
    public class TitleClickListener implements View.OnClickListener {

        public int groupIndex, itemIndex;

        public TitleClickListener(int groupIndex, int itemIndex) {
            this.groupIndex = groupIndex;
            this.itemIndex = itemIndex;
        }

        @Override
        public void onClick(View view) {
            if (itemListener != null) {
                itemListener.onItemPrimaryClick(groupIndex, itemIndex);
                itemListener.onItemSecondaryClick(groupIndex, itemIndex);
            }
        }
    }

    /**
     * Bound to both the right-hand container and its image; a tap calls onItemPrimaryClick and
     * then onItemDetail.
     */
    public class RightClickListener implements View.OnClickListener {

        public int groupIndex, itemIndex;

        public RightClickListener(int groupIndex, int itemIndex) {
            this.groupIndex = groupIndex;
            this.itemIndex = itemIndex;
        }

        @Override
        public void onClick(View view) {
            if (itemListener != null) {
                itemListener.onItemPrimaryClick(groupIndex, itemIndex);
                itemListener.onItemDetail(groupIndex, itemIndex);

            }
        }
    }

    public class GroupLongClickListener implements View.OnLongClickListener {

        public int groupIndex, itemIndex;

        public GroupLongClickListener(int groupIndex, int itemIndex) {
            this.groupIndex = groupIndex;
            this.itemIndex = itemIndex;
        }

        @Override
        public boolean onLongClick(View view) {
            // The long press is consumed only when a listener exists; otherwise returning false
            // reports it as unhandled.
            if (itemListener != null) {
                itemListener.onItemLongPress(groupIndex, itemIndex);
                return true;
            } else {
                return false;
            }
        }

    }


    /**
     * Builds one row for items[index] in group groupIndex; index must lie within items, since
     * items.get(index) is read at the end.
     */
    private LinearLayout buildItemView(ArrayList<ItemSpec> items, int index, int groupIndex, boolean hasSingleItem) {

        LinearLayout itemView;
        // MODE_MID and MODE_SMALL each choose their own layout; MODE_BIG and any other value fall
        // through to the big layout.
        if (displayMode == MODE_MID) {
            itemView = ViewInflaterFactory.from(context)
                    .inflate(R.layout.frag_fistgroup_group_list_mid);
        } else {
            if (displayMode == MODE_SMALL) {
                itemView = ViewInflaterFactory.from(context)
                        .inflate(R.layout.frag_fistgroup_group_list_small);
            } else {
                itemView = ViewInflaterFactory.from(context)
                        .inflate(R.layout.frag_fistgroup_group_list_big);
            }
        }
        // A lone item gets the single background. Otherwise the first row gets the top shape, the
        // last row the bottom shape and the rest the middle shape. For three items, index 0 is
        // top, index 1 is middle and index 2 is bottom.
        itemView
                .setBackgroundResource(
                        hasSingleItem ? R.drawable.fistgroup_single : (index == 0 ? R.drawable.fistgroup_top : (index == items.size() - 1 ? R.drawable.fistgroup_bottom : R.drawable.fistgroup_middle)));
        LinearLayout linLine = (LinearLayout) itemView.findViewById(R.id.linLine);

        RelativeLayout relTitle = (RelativeLayout) itemView.findViewById(R.id.relTitle);
        ImageView imgLeft = (ImageView) itemView.findViewById(R.id.imgLeft);
        TextView textTitle = (TextView) itemView.findViewById(R.id.textTitle);
        TextView textSub = (TextView) itemView.findViewById(R.id.textSub);
        TextView textRight = (TextView) itemView.findViewById(R.id.textRight);

        RelativeLayout relLeft = (RelativeLayout) itemView.findViewById(R.id.relLeft);
        RelativeLayout relRight = (RelativeLayout) itemView.findViewById(R.id.relRight);
        ImageView imgRight = (ImageView) itemView.findViewById(R.id.imgRight);

        // The row tap, the row long press and each right-side tap get their own listener objects,
        // all carrying the same group and item indices.
        itemView.setOnClickListener(new TitleClickListener(groupIndex, index));
        itemView.setLongClickable(true);
        itemView.setOnLongClickListener(new GroupLongClickListener(groupIndex, index));
        relRight.setOnClickListener(new RightClickListener(groupIndex, index));
        imgRight.setOnClickListener(new RightClickListener(groupIndex, index));
        // The item fills the looked-up views itself; the fragment only supplies the views and the
        // context.
        items.get(index).bindViews(imgLeft, relLeft, textTitle, textSub, textRight, relRight, imgRight, context);

        return itemView;
    }

    /**
     * Appends to groupContainer without clearing it first, so it relies on refresh removing the
     * previous views.
     */
    private void populateGroups() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < groups.size(); i++) {

            LinearLayout newGroupView = ViewInflaterFactory.from(context).inflate(R.layout.frag_fistgroup_group);
            // A header or footer without text is set to GONE, so a group with neither shows only
            // its rows.
            if (StringUtils.hasText(groups.get(i).getHeader())) {
                ((TextView) newGroupView.findViewById(R.id.textHeader)).setText(groups.get(i).getHeader());
                ((TextView) newGroupView.findViewById(R.id.textHeader)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) newGroupView.findViewById(R.id.textHeader)).setVisibility(View.GONE);
            }
            if (StringUtils.hasText(groups.get(i).getFooter())) {
                ((TextView) newGroupView.findViewById(R.id.textFooter)).setText(groups.get(i).getFooter());
                ((TextView) newGroupView.findViewById(R.id.textFooter)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) newGroupView.findViewById(R.id.textFooter)).setVisibility(View.GONE);
            }

            LinearLayout linGroupList = (LinearLayout) newGroupView.findViewById(R.id.linGroupList);
            ArrayList<ItemSpec> items = groups.get(i).getItems();

            // A group with two or more items gets positional backgrounds, and a single item is
            // built with hasSingleItem set to true. A null or empty list adds no rows, but the
            // section with its header and footer is still added.
            if (items != null && items.size() > 1) {
                for (int j = 0; j < items.size(); j++) {
                    LinearLayout itemView = buildItemView(items, j, i, false);
                    linGroupList.addView(itemView);
                }

            } else {
                if (items != null && items.size() == 1) {
                    LinearLayout itemView = buildItemView(items, 0, i, true);
                    linGroupList.addView(itemView);
                }
            }
            groupContainer.addView(newGroupView, layoutParams);

        } // end for-loop iterating over groups
    }

    /**
     * Sets only the context; groups must still be supplied before refresh, which iterates over
     * them.
     */
    public static GroupListFragment2 newInstance(Context context) {
        GroupListFragment2 groupListFragment = new GroupListFragment2();
        groupListFragment.context = context;
        return groupListFragment;
    }

    public static GroupListFragment2 newInstanceWithGroups(Context context, ArrayList<ItemGroup> groups, int displayMode) {
        GroupListFragment2 groupListFragment = new GroupListFragment2();
        groupListFragment.context = context;
        groupListFragment.setGroups(groups);
        groupListFragment.setDisplayMode(displayMode);
        return groupListFragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View thisView = inflateInto(R.layout.frag_fistgroup, inflater, container);

        groupContainer = (LinearLayout) thisView.findViewById(R.id.linScroll);

        return thisView;
    }

    public void setItemListener(GroupItemListener itemListener) {
        this.itemListener = itemListener;
    }


    /**
     * Rebuilds every section from the current groups, so changes to the list or to displayMode
     * show up only after this call.
     */
    public void refresh() {

        groupContainer.removeAllViews();
        populateGroups();
    }

    public void setGroups(ArrayList<ItemGroup> groups) {
        this.groups = groups;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }


    /**
     * Returns this for chaining; like setGroups, it does not redraw until refresh runs.
     */
    public GroupListFragment2 withGroups(ArrayList<ItemGroup> groups) {
        this.groups = groups;
        return this;
    }

}
