/*
 * Holds only the row-binder interface that ListFactory's bindWith takes.
 */
package core.ui.widget.view;

import android.view.View;

import java.util.ArrayList;

/**
 * Row binder type of ListFactory.ListBuilder.bindWith.
 */
public class BindingAdapter {

    private BindingAdapter() {}

    public interface Binding {
        interface Binder {
            /**
             * Called for each row with its view, the whole item list and that row's index.
             */
            void bind(View view, ArrayList items, int position);
        }
    }
}
