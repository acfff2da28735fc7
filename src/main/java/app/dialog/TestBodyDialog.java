/*
 * Inflates testbody_test into a bar layout attached to the given parent view and keeps one
 * item-selection listener. setListener returns the view for chaining, and notifyListener forwards
 * a position only when a listener has been set.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.ui.layout.bar.BaseBarLayout;

public class TestBodyDialog {
    private TestBodyDialog() {
    }

    public static TestBodyView create(Context context, View parentView) {
        return new TestBodyView(context, parentView);
    }

    public static class TestBodyView extends BaseBarLayout {
        private OnItemSelectedListener listener;


        /**
         * create passes its parentView straight through as the bar layout's target view.
         */
        private TestBodyView(Context context, View toView) {
            super(context, toView, R.layout.testbody_test);
        }

        private void notifyListener(int position) {
            if (this.listener != null) this.listener.onItemSelected(position);
        }

        public void selectItem(int position) {
        }


        public interface OnItemSelectedListener {
            void onItemSelected(int position);
        }

        public TestBodyView setListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }


    }
}
