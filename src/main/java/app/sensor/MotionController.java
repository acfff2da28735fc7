package app.sensor;

/**
 *  Base class for sensor controllers that can be started and stopped
 */
public abstract class MotionController {

	/**
	 * Returns whether listening started; RotationController returns the registration result.
	 */
	public abstract boolean start();
	public abstract void stop();
}
