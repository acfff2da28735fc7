/*
 * Wraps a GridAdapter that is attached to a list view inside root. create makes the builder, which
 * attaches the adapter at once. Its setters then hand the click listener, the items and the row
 * binder on to that adapter. Each setter returns the builder except bindWith, which ends the
 * chain.
 */
package core.ui.widget.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.common.util.view.GridAdapter;

/**
 * A list view inside a dialog layout, bound through GridAdapter; a tap on a row reports its
 * position.
 */
public class ListFactory {

    private ListFactory() {}

    public static ListBuilder create(Context context, View root, int listId, int rowLayout) {
        return new ListBuilder(context, root, listId, rowLayout);
    }

    public static class ListBuilder {

        public interface ItemClickListener {
            void onItemClick(int position);
        }

        private final GridAdapter adapter;

        private ListBuilder(Context context, View root, int listId, int rowLayout) {
            adapter = GridAdapter.attach(context, root, listId, rowLayout);
        }

        public ListBuilder setOnItemClickListener(ItemClickListener listener) {
            // A null listener clears the adapter's click handler rather than wrapping null.
            adapter.setOnItemClick(listener == null ? null : listener::onItemClick);
            return this;
        }

        public ListBuilder setData(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        public void bindWith(BindingAdapter.Binding.Binder binder) {
            adapter.setRowBinder(binder::bind);
        }
    }
}
