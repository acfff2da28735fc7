/*
 * Forwards the screen-rotation angle reported by the platform OrientationEventListener at UI rate
 * to an OrientationListener. start enables the wrapped listener; stop disables and releases it.
 * setListener must come before start, since each angle is passed on without a null check.
 */
package app.sensor;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 *  An orientation angle detector
 *
 */
public class OrientationController {

    public Context context;
    private OrientationEventListener orientationListener;
    private OrientationListener listener;


    public OrientationController(Context context) {
        this.context = context;

        this.orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

            // Angles run 0 to 359, or ORIENTATION_UNKNOWN (-1) when the device lies flat; both
            // pass through unchanged.
            public void onOrientationChanged(int degree) {
                listener.onOrientationChanged2(degree);
            }
        };
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    public void start() {
        orientationListener.enable();
    }


    public interface OrientationListener {
        public void onOrientationChanged2(int degree);
    }
}
