/*
 * Builds the controller for a list or grid view found in a layout. create always returns a
 * GridList, the end of a chain of three classes that add setters over one shared GridAdapter.
 * ListBuilder sets the data and a row binder, GridListBuilder adds click and long-click listeners
 * and a second binder type, and GridList adds a click-only listener, a third binder type and
 * scrolling. Each setter writes straight into the adapter, so the last call of any setter with the
 * same purpose wins.
 */
package app.common.util.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.core.ui.grid.ItemAdapter;

/**
 * A list or grid view inside a layout, bound through GridAdapter. The three builder names the
 * callers use are one builder: GridList has every member.
 */
public class GridListFactory {

    private GridListFactory() {}

    public static GridList create(Context context, View root, int listId, int rowLayout) {
        return new GridList(context, root, listId, rowLayout);
    }

    public static class ListBuilder {
        /**
         * Created once in the constructor and shared by all three levels; it stays unattached when
         * root has no such list view, and the setters then reach no view.
         */
        protected final GridAdapter adapter;

        ListBuilder(Context context, View root, int listId, int rowLayout) {
            adapter = GridAdapter.attach(context, root, listId, rowLayout);
        }

        public ListBuilder setData(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        public void bind(GridAdapter.Binder.ItemBinder binder) {
            adapter.setRowBinder(binder);
        }

        public void clear() {
            // Empties only what the adapter shows; the caller's list keeps its items.
            adapter.clear();
        }
    }

    public static class GridListBuilder extends ListBuilder {

        public interface ItemListener {
            void onItemClick(int position);

            boolean onItemLongClick(int position);
        }

        GridListBuilder(Context context, View root, int listId, int rowLayout) {
            super(context, root, listId, rowLayout);
        }

        public GridListBuilder setItemListener(final ItemListener listener) {
            // A null listener clears both handlers, and GridAdapter's long-click lambda then
            // returns false, so the press is not consumed.
            adapter.setOnItemClick(listener == null ? null : listener::onItemClick);
            adapter.setOnItemLongClick(listener == null ? null : listener::onItemLongClick);
            return this;
        }

        public GridListBuilder withItems(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        public void setBinder(GridAdapter.Builder.Binder binder) {
            // The method reference adapts this binder type to GridAdapter.Binder.ItemBinder and
            // replaces any binder set through bind or setBindCallback.
            adapter.setRowBinder(binder::bind);
        }
    }

    public static class GridList extends GridListBuilder {

        public interface ItemClickListener {
            void onItemClick(int position);
        }

        GridList(Context context, View root, int listId, int rowLayout) {
            super(context, root, listId, rowLayout);
        }

        public GridList setOnItemClick(ItemClickListener listener) {
            // Sets only the click handler and leaves any long-click handler from setItemListener
            // in place.
            adapter.setOnItemClick(listener == null ? null : listener::onItemClick);
            return this;
        }

        public GridList setItems(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        public void setBindCallback(ItemAdapter.Binder.BindCallback callback) {
            // Adapted by method reference, so BindCallback.onBind must take a View, an ArrayList
            // and an int position.
            adapter.setRowBinder(callback::onBind);
        }

        public void scrollTo(int position) {
            // Does nothing when no list view was attached or the position is negative; a ListView
            // jumps there with setSelection, while other views scroll smoothly.
            adapter.scrollTo(position);
        }
    }
}
