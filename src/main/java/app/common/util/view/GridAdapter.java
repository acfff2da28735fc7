package app.common.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.function.IntConsumer;
import java.util.function.IntPredicate;

/**
 * The one adapter under the list builders (GridListFactory, ListFactory, ListAdapterFactory,
 * GridFactory, GridAdapterFactory, ListHelper): each row inflates the row layout and is handed,
 * with the whole list and its position, to the binder that the builder was given. When attached
 * to a ListView or GridView, it reports item clicks and long clicks by position.
 */
public class GridAdapter extends BaseAdapter {

    /** Binder types, one per caller family; all bind one row from (row view, list, position). */
    public interface Binder {
        interface ItemBinder {
            void onBind(View view, ArrayList items, int position);
        }

        interface RowBinder {
            void bindRow(View view, ArrayList items, int position);
        }
    }

    public interface Callbacks {
        interface ItemBinder {
            void bind(View view, ArrayList items, int position);
        }
    }

    public interface Builder {
        interface Binder {
            void bind(View view, ArrayList items, int position);
        }
    }

    protected final Context context;
    private final int rowLayout;
    private ArrayList items;
    private Binder.ItemBinder binder;
    private AbsListView listView;
    private IntConsumer clickListener;
    private IntPredicate longClickListener;

    public GridAdapter(Context context, int rowLayout, ArrayList items) {
        this.context = context;
        this.rowLayout = rowLayout;
        this.items = items != null ? items : new ArrayList();
    }

    /**
     * An adapter for the list view listId inside root; null when root has no such view.
     */
    public static GridAdapter attach(Context context, View root, int listId, int rowLayout) {
        GridAdapter adapter = new GridAdapter(context, rowLayout, null);
        View v = root == null ? null : root.findViewById(listId);
        if (v instanceof AbsListView) adapter.attachTo((AbsListView) v);
        return adapter;
    }

    public void attachTo(AbsListView list) {
        this.listView = list;
        list.setAdapter(this);
        list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (clickListener != null) clickListener.accept(position);
        });
        list.setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) ->
                longClickListener != null && longClickListener.test(position));
    }

    public void setOnItemClick(IntConsumer listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClick(IntPredicate listener) {
        this.longClickListener = listener;
    }

    /** The list shown from now on (the caller's own list, so later changes show on refresh). */
    public void setItems(ArrayList items) {
        this.items = items != null ? items : new ArrayList();
        notifyDataSetChanged();
    }

    public void setRowBinder(Binder.ItemBinder binder) {
        this.binder = binder;
        notifyDataSetChanged();
    }

    /** Shows no rows until items are set again; the caller's list is left as it is. */
    public void clear() {
        items = new ArrayList();
        notifyDataSetChanged();
    }

    public void scrollTo(int position) {
        if (listView == null || position < 0) return;
        if (listView instanceof ListView) ((ListView) listView).setSelection(position);
        else listView.smoothScrollToPosition(position);
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(rowLayout, parent, false);
        if (binder != null) binder.onBind(row, items, position);
        return row;
    }
}
