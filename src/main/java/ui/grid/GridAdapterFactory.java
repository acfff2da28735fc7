/*
 * Two ways to get an adapter: the three-argument create wraps the given items in a bare adapter,
 * and the four-argument create hands back a Builder around an adapter attached to the list view
 * with id listId under root. The Builder's setters return the builder for chaining, while bind
 * returns nothing and so has to end a chain.
 */
package ui.grid;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.base.ui.widget.ItemBinder;

/**
 * Adapters for grid and list views, on app.common.util.view.GridAdapter: a bare adapter that
 * GridHelper puts on its GridView, or a Builder that finds the list view in a layout and reports
 * row taps.
 */
public class GridAdapterFactory {

    private GridAdapterFactory() {}

    public static GridAdapter create(Context context, int rowLayout, ArrayList items) {
        return new GridAdapter(context, rowLayout, items);
    }

    public static Builder create(Context context, View root, int listId, int rowLayout) {
        return new Builder(context, root, listId, rowLayout);
    }

    public static class GridAdapter extends app.common.util.view.GridAdapter {

        private GridAdapter(Context context, int rowLayout, ArrayList items) {
            super(context, rowLayout, items);
        }

        /**
         * The method reference binder::bind is taken at once, so a null binder throws
         * NullPointerException here rather than when a row is bound.
         */
        public void setBinder(ItemBinder.Binding.Binder binder) {
            setRowBinder(binder::bind);
        }
    }

    public static class Builder {

        public interface ItemClickListener {
            void onItemClick(int position);
        }

        private final app.common.util.view.GridAdapter adapter;

        private Builder(Context context, View root, int listId, int rowLayout) {
            adapter = app.common.util.view.GridAdapter.attach(context, root, listId, rowLayout);
        }

        public Builder setItemListener(ItemClickListener listener) {
            // A null listener is passed on as null, because a method reference on a null listener
            // would throw at once.
            adapter.setOnItemClick(listener == null ? null : listener::onItemClick);
            return this;
        }

        public Builder withItems(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        public void bind(app.common.util.view.GridAdapter.Binder.RowBinder binder) {
            // binder::bindRow throws NullPointerException immediately when binder is null.
            adapter.setRowBinder(binder::bindRow);
        }
    }
}
