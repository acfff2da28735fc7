/*
 * Builds a ListController for the list view listId inside root. The controller owns one
 * GridAdapter, hands it the items, and adapts ItemBinder.Binding.Binder to the adapter's row
 * binder. Items and binder can be set in either order, because each call refreshes the list.
 */
package app.base.ui.widget;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.common.util.view.GridAdapter;

/**
 * A list view inside a dialog layout, bound through GridAdapter.
 */
public class ListHelper {

    private ListHelper() {}

    public static ListController create(Context context, View root, int listId, int rowLayout) {
        return new ListController(context, root, listId, rowLayout);
    }

    public static class ListController {
        private final GridAdapter adapter;

        private ListController(Context context, View root, int listId, int rowLayout) {
            // When root has no list view with that id, the adapter is still created but is not
            // attached, so later calls change nothing on screen.
            adapter = GridAdapter.attach(context, root, listId, rowLayout);
        }

        public ListController bindItems(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        public void setBinder(ItemBinder.Binding.Binder binder) {
            // A method reference bridges the two binder interfaces, which take the same
            // parameters.
            adapter.setRowBinder(binder::bind);
        }
    }
}
