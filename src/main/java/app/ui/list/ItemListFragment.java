/*
 * Shows a flat list of ListItems in a ListView with optional footer text below it, and forwards
 * row taps, long presses and right-button taps to one ItemActionListener by row position.
 * createView must run before refresh, since refresh uses the list and footer views that createView
 * finds. The first refresh attaches the adapter and later refreshes only notify it. The adapter
 * reads the fragment's items field on every call, so replacing the list with setItems or withItems
 * and then calling refresh shows the new rows.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import app.audio.StringUtils;
import app.fragment.base.BaseFragment;

import java.util.ArrayList;

public class ItemListFragment extends BaseFragment {

    public static final int MODE_SMALL = 0;

    /**
     * Starts empty, so an adapter attached before any setItems call shows zero rows.
     */
    private ArrayList<ListItem> items = new ArrayList<ListItem>();

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids shift whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rowView = convertView;
            // A recycled convertView is reused as it is. Every mode inflates the one row layout
            // here.
            if (rowView == null) {
                rowView = View.inflate(context, R.layout.frag_tist_list_small, null);
            }
            // A null entry leaves the row as it was inflated or recycled, without rebinding it.
            if (items != null && items.get(position) != null) {

                ImageView imgTime = (ImageView) rowView.findViewById(R.id.imgTime);
                ImageView imgLeft = (ImageView) rowView.findViewById(R.id.imgLeft);
                TextView textTitle = (TextView) rowView.findViewById(R.id.textTitle);
                TextView textSub = rowView.findViewById(R.id.textSub);
                TextView textRight = (TextView) rowView.findViewById(R.id.textRight);

                RelativeLayout relLeft = (RelativeLayout) rowView.findViewById(R.id.relLeft);
                RelativeLayout relRight = (RelativeLayout) rowView.findViewById(R.id.relRight);
                ImageView imgRight = (ImageView) rowView.findViewById(R.id.imgRight);

                // New click listeners are set on every bind, so a recycled row reports its current
                // position rather than the one it was first built for.
                relRight.setOnClickListener(new ItemButtonClickListener(position));
                imgRight.setOnClickListener(new ItemButtonClickListener(position));
                items.get(position).bindView(imgTime, imgLeft, relLeft, textTitle, textSub, relRight, imgRight, context);
            }

            return rowView;
        }

    }

    private ItemAdapter adapter;

    public static interface ItemActionListener {

        public void onItemLongPress(int item);

        public void onItemSelected(int item);

        public void onItemButtonClick(int item);

        public void onItemDetailClick(int item);
    }

    /**
     * A tap calls onItemDetailClick and then onItemButtonClick; nothing happens without a
     * listener.
     */
    public class ItemButtonClickListener implements View.OnClickListener {

        public int position;

        public ItemButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                itemListener.onItemDetailClick(position);
                itemListener.onItemButtonClick(position);
            }
        }

    }

    private String footerText;

    private ListView listView;
    private TextView footerView;

    private int displayMode;
    private ItemActionListener itemListener;

    public static ItemListFragment newInstance(Context context) {
        ItemListFragment listFragment = new ItemListFragment();
        listFragment.context = context;
        return listFragment;
    }

    /**
     * Builds a fragment with its data ready; a refresh after createView then shows the items and
     * the footer.
     */
    public static ItemListFragment newInstanceWithItems(Context context, ArrayList<ListItem> items, int displayMode, String footer) {
        ItemListFragment listFragment = new ItemListFragment();
        listFragment.context = context;
        listFragment.setItems(items);
        listFragment.setDisplayMode(displayMode);
        listFragment.setFooterText(footer);
        return listFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View thisView = inflater.inflate(R.layout.frag_tist, container, false);

        // UI init
        listView = (ListView) thisView.findViewById(R.id.fragList);

        footerView = (TextView) thisView.findViewById(R.id.textFooter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (itemListener != null) {
                    itemListener.onItemDetailClick(position);
                    itemListener.onItemSelected(position);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Returning true only when a listener exists marks the long press as handled, so
                // the ListView does not also deliver it as an item click.
                if (itemListener != null) {
                    itemListener.onItemLongPress(position);
                    return true;
                } else {
                    return false;
                }
            }
        });

        return thisView;
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The footer is shown only when footerText has text; otherwise it is set to GONE.
     */
    public void refresh() {

        if (StringUtils.hasText(footerText)) {
            footerView.setText(footerText);
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

        // The adapter is created once, so later refreshes only call notifyDataSetChanged to redraw
        // from the current items.
        if (adapter == null) {
            adapter = new ItemAdapter();
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    /**
     * Replaces the list reference that the adapter reads; nothing redraws until refresh runs.
     */
    public void setItems(ArrayList<ListItem> items) {
        this.items = items;
    }

    public ItemListFragment withItems(ArrayList<ListItem> items) {
        this.items = items;
        return this;
    }

}
