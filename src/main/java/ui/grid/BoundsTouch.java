/*
 * Gives a touched view's on-screen rectangle to a subclass's onBounds whenever a finger first goes
 * down.
 */
package ui.grid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports where a touched view sits on the screen (left, top, right, bottom) when a touch starts.
 */
public class BoundsTouch {

    private BoundsTouch() {}

    public abstract static class BoundsTouchListener implements View.OnTouchListener {
        protected final Context context;

        public BoundsTouchListener(Context context) {
            this.context = context;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                int[] at = new int[2];
                v.getLocationOnScreen(at);
                // Right and bottom are left and top plus the view's size: a 100 by 50 view at (10,
                // 20) gives 10, 20, 110, 70.
                onBounds(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            }
            // Returning false leaves the touch to the view's own handling.
            return false;
        }

        public abstract void onBounds(int left, int top, int right, int bottom);
    }
}
