package app.base.ui.widget;

import android.view.View;

import java.util.ArrayList;

/**
 * Row binder type of ListHelper and of ui.grid.GridAdapterFactory.GridAdapter.
 */
public class ItemBinder {

    private ItemBinder() {}

    public interface Binding {
        interface Binder {
            void bind(View view, ArrayList items, int position);
        }
    }
}
