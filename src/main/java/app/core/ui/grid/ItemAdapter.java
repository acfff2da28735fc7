package app.core.ui.grid;

import android.view.View;

import java.util.ArrayList;

/**
 * Row binder types of the item lists (GridListFactory.GridList, ListAdapterFactory); the rows
 * themselves come from app.common.util.view.GridAdapter.
 */
public class ItemAdapter {

    private ItemAdapter() {}

    public interface Binder {
        interface BindCallback {
            void onBind(View view, ArrayList items, int position);
        }
    }

    public interface ItemAdapterBuilder {
        interface ItemBinder {
            void onBind(View view, ArrayList items, int position);
        }
    }
}
