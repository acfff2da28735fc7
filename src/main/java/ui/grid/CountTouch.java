package ui.grid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Counts touches on a view and reports the running count on each one.
 */
public class CountTouch {

    private CountTouch() {}

    public abstract static class CountTouchListener implements View.OnTouchListener {
        protected final Context context;
        private final boolean consume;
        private int count = 0;

        /** consume: true keeps the touch from the view's own click handling. */
        public CountTouchListener(Context context, boolean consume) {
            this.context = context;
            this.consume = consume;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                onCount(++count);
            }
            return consume;
        }

        public abstract void onCount(int count);
    }
}
