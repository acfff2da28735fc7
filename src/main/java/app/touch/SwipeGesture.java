/*
 * Sorts a swipe into a direction and a speed band and returns the result as a new SwipeGesture,
 * leaving the receiver unchanged. fromMotionEvents picks the dominant axis from two touch points
 * and the sign of the movement along it, then grades that axis's velocity. fromDistances only
 * picks the axis.
 */
package app.touch;

import android.util.Log;
import android.view.MotionEvent;

/**
 * Title: SwipeGesture<br>
 * Description: SwipeGesture<br>
 */
public class SwipeGesture {

    private int direction;
    private int speedLevel;

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_UP = 2;
    public static final int DIRECTION_DOWN = 3;

    public static final int AXIS_VERTICAL = 4;
    public static final int AXIS_HORIZONTAL = 5;

    public static final int SPEED_SLOW = 0;
    public static final int SPEED_MEDIUM = 1;
    public static final int SPEED_FAST = 2;

    /**
     * Bands by absolute velocity: below 800 is slow, above 1700 is fast, and the rest is medium,
     * so -1200 and 800 both give SPEED_MEDIUM.
     */
    private int computeSpeedLevel(float value) {
        if (Math.abs(value) < 800)
            return SPEED_SLOW;
        else
        if (Math.abs(value) > 1700)
            return SPEED_FAST;

        return SPEED_MEDIUM;
    }

    public SwipeGesture fromDistances(float distanceX, float distanceY) {
        SwipeGesture _result = new SwipeGesture();

        Log.i("distanceX", String.valueOf(distanceX));
        Log.i("distanceY", String.valueOf(distanceY));
        Log.i("asdf", String.valueOf((Math.abs(distanceX) - Math.abs(distanceY))));

        // direction holds AXIS_HORIZONTAL or AXIS_VERTICAL here, not a DIRECTION_ value. Equal
        // magnitudes count as vertical, and speedLevel stays 0, which equals SPEED_SLOW.
        _result.setDirection(
                ((Math.abs(distanceX) - Math.abs(distanceY)) > 0)? AXIS_HORIZONTAL : AXIS_VERTICAL);
        return _result;
    }

    public SwipeGesture fromMotionEvents(MotionEvent start, MotionEvent end,
                                         float xVelocity, float yVelocity) {

        SwipeGesture _result = new SwipeGesture();

        final int xDistance = (int)(end.getX() - start.getX());
        final int yDistance = (int)(end.getY() - start.getY());

        // From (10,10) to (110,40) the x travel of 100 beats 30, giving DIRECTION_RIGHT graded by
        // xVelocity. Ties and no movement fall to the vertical branch, where a y change of 0 gives
        // DIRECTION_UP.
        if (Math.abs(xDistance) - Math.abs(yDistance) > 0) {
            _result.setDirection( (xDistance > 0)? DIRECTION_RIGHT : DIRECTION_LEFT);
            _result.setSpeedLevel(computeSpeedLevel(xVelocity));
        }
        else {
            _result.setDirection( (yDistance > 0)? DIRECTION_DOWN : DIRECTION_UP);

            _result.setSpeedLevel(computeSpeedLevel(yVelocity));
        }
        return _result;
    }
    /**
     * @return the direction.
     */
    public int getDirection() {
        return direction;
    }
    /**
     * @return the speedLevel
     */
    public int getSpeedLevel() {
        return speedLevel;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSpeedLevel(int speedLevel) {
        this.speedLevel = speedLevel;
    }

}
