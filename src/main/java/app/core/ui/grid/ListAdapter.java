/*
 * Declares the row callback that ListAdapterFactory's bind() wraps into GridAdapter's row binder;
 * it holds no state.
 */
package app.core.ui.grid;

import android.view.View;

import java.util.ArrayList;

/**
 * Row binder type of ListAdapterFactory.Builder.bind.
 */
public class ListAdapter {

    private ListAdapter() {}

    public interface Items {
        interface OnEntriesBinding {
            void bind(View view, ArrayList items, int position);
        }
    }
}
