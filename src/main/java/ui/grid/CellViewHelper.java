/*
 * Builds single-row views by inflating a layout resource into a LinearLayout wrapper. Callers then
 * attach the wrapper to a parent LinearLayout and give it a tap listener through chained calls.
 */
package ui.grid;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class CellViewHelper {

    private CellViewHelper() {

    }

    private CellView newCell(Context context, int cellViewId) {
        return new CellView(context, cellViewId);
    }

    public static CellView createCell(Context context, int cellViewId) {
        return new CellView(context, cellViewId);
    }

    public static class CellView extends LinearLayout {

        //listener
        private CellListener listener;

        public CellView(Context context, int cellViewId) {
            super(context);
            // The inflated layout fills the wrapper's width and takes its own height.
            addView(ViewInflaterFactory.getInstance(context).inflate(cellViewId), LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

        }

        public CellView setListener(CellListener listener) {
            this.listener = listener;
            return this;
        }

        public CellView attachTo(View parent) {
            ((LinearLayout) parent).addView(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            return this;
        }

        public CellView attachToSized(View parent, int width, int height) {
            ((LinearLayout) parent).addView(this, width, height);
            return this;
        }

        public void notifyListener() {
            // The view does not call this on its own; callers trigger it, and with no listener set
            // it does nothing.
            if (listener != null) listener.onTap();
        }

        public CellView build() {
            return this;
        }

        public static interface CellListener {
            void onTap();
        }
    }
}
