/*
 * Builds a list on a GridAdapter attached to a view inside root. The builder forwards items, the
 * row binder and row taps straight to that adapter, so each setter takes effect at once.
 */
package app.core.ui.grid;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.common.util.view.GridAdapter;

/**
 * A list view inside a layout, bound through GridAdapter; a tap on a row reports its position to
 * the check listener.
 */
public class ListAdapterFactory {

    private ListAdapterFactory() {}

    public static Builder create(Context context, View root, int listId, int rowLayout) {
        return new Builder(context, root, listId, rowLayout);
    }

    public static class ListAdapterBuilder {

        public interface ItemCheckListener {
            void onCheck(int position);
        }

        protected final GridAdapter adapter;

        ListAdapterBuilder(Context context, View root, int listId, int rowLayout) {
            adapter = GridAdapter.attach(context, root, listId, rowLayout);
        }

        public ListAdapterBuilder setCheckListener(ItemCheckListener listener) {
            // A null listener clears the adapter's row-tap handler instead of wrapping null.
            adapter.setOnItemClick(listener == null ? null : listener::onCheck);
            return this;
        }

        public ListAdapterBuilder setItems(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        /**
         * setBinder and bind both replace the same row binder on the adapter, so whichever is
         * called last wins.
         */
        public void setBinder(ItemAdapter.ItemAdapterBuilder.ItemBinder binder) {
            adapter.setRowBinder(binder::onBind);
        }

        public void bind(ListAdapter.Items.OnEntriesBinding binder) {
            adapter.setRowBinder(binder::bind);
        }
    }

    /** The name ListSection knows the builder by. */
    public static class Builder extends ListAdapterBuilder {
        /**
         * Package-private like its parent's constructor, so outside this package a Builder comes
         * only from create().
         */
        Builder(Context context, View root, int listId, int rowLayout) {
            super(context, root, listId, rowLayout);
        }
    }
}
