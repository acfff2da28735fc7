/*
 * Classifies a touch movement by direction and, for motion events, by speed class. Both from
 * methods return a new SwipeGesture and leave the instance they are called on unchanged.
 */
package app.data.notice;

import android.util.Log;
import android.view.MotionEvent;

public class SwipeGesture {

  private int direction;
  private int speed;

  public static final int DIRECTION_LEFT = 0;
  public static final int DIRECTION_RIGHT = 1;
  public static final int DIRECTION_UP = 2;
  public static final int DIRECTION_DOWN = 3;
  public static final int DIRECTION_VERTICAL = 4;
  public static final int DIRECTION_HORIZONTAL = 5;

  public static final int SPEED_SLOW = 0;
  public static final int SPEED_MEDIUM = 1;
  public static final int SPEED_FAST = 2;

  /**
   * The sign is ignored: a velocity of -1200 is neither below 800 nor above 1700, so it is
   * SPEED_MEDIUM.
   */
  private int getSpeed(float speed) {
    if (Math.abs(speed) < 800)
      return SPEED_SLOW;
    else if (Math.abs(speed) > 1700)
      return SPEED_FAST;

    return SPEED_MEDIUM;
  }

  /**
   * Only chooses horizontal or vertical; equal magnitudes count as vertical, and speed keeps its
   * default 0, SPEED_SLOW.
   */
  public SwipeGesture fromDistances(float distanceX, float distanceY) {
    SwipeGesture gesture = new SwipeGesture();

    Log.i("distanceX", String.valueOf(distanceX));
    Log.i("distanceY", String.valueOf(distanceY));
    Log.i("asdf", String.valueOf(Math.abs(distanceX) - Math.abs(distanceY)));

    gesture.setDirection((Math.abs(distanceX) - Math.abs(distanceY) > 0) ? DIRECTION_HORIZONTAL : DIRECTION_VERTICAL);

    return gesture;
  }

  /**
   * Deltas run from e1 to e2, cut to ints. A larger horizontal delta picks right or left by its
   * sign, else down or up; dx -120 and dy 30 give DIRECTION_LEFT with speed from velocityX.
   */
  public SwipeGesture fromMotionEvents(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    SwipeGesture gesture = new SwipeGesture();
    int speed;

    int deltaX = (int)(e2.getX() - e1.getX());
    int deltaY = (int)(e2.getY() - e1.getY());

    if (Math.abs(deltaX) - Math.abs(deltaY) > 0) {
      gesture.setDirection(deltaX > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT);
      speed = getSpeed(velocityX);
    } else {
      gesture.setDirection(deltaY > 0 ? DIRECTION_DOWN : DIRECTION_UP);
      speed = getSpeed(velocityY);
    }

    gesture.setSpeed(speed);

    return gesture;
  }

  public int getDirection() {
    return direction;
  }

  public int getSpeed() {
    return speed;
  }

  public void setDirection(int direction) {
    this.direction = direction;
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }
}
