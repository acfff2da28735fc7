/*
 * Binds a list or grid view found by listId inside root to a GridAdapter that uses rowLayout for
 * its rows. The caller then gives the items and a row binder through the returned GridBuilder.
 */
package app.ui.widget.builder;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.common.util.view.GridAdapter;

/**
 * A list or grid view inside a layout, bound through GridAdapter.
 */
public class GridFactory {

    private GridFactory() {}

    public static GridBuilder create(Context context, View root, int listId, int rowLayout) {
        return new GridBuilder(context, root, listId, rowLayout);
    }

    public static class GridBuilder {
        private final GridAdapter adapter;

        private GridBuilder(Context context, View root, int listId, int rowLayout) {
            // The adapter is attached to the view here, before any items or binder are set.
            adapter = GridAdapter.attach(context, root, listId, rowLayout);
        }

        /**
         * Returns the builder so that setBinder can be chained after this call.
         */
        public GridBuilder setItems(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        public void setBinder(GridAdapter.Callbacks.ItemBinder binder) {
            // The method reference passes the ItemBinder to setRowBinder as its own row binder
            // type. The method returns void, so it must come last in a chain.
            adapter.setRowBinder(binder::bind);
        }
    }
}
