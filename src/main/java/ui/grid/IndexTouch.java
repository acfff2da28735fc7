package ui.grid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports the phase of each touch on a view: 0 down, 1 up, 2 move, 3 cancel (MotionEvent's
 * masked actions).
 */
public class IndexTouch {

    private IndexTouch() {}

    public abstract static class IndexTouchListener implements View.OnTouchListener {
        protected final Context context;

        public IndexTouchListener(Context context) {
            this.context = context;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            onIndex(event.getActionMasked());
            return false;
        }

        public abstract void onIndex(int index);
    }
}
