package app.notification;

import android.content.Context;
import android.os.PowerManager;

/**
 * This class is used for acquiring wake locks to wake up the screen.
 * 
 * The code that acquires the wake lock is responsible for releasing it.
 * 
 * screenWakeLock.acquire2(flags);
 * 
 * then once you're done with the screen wake lock call
 * 
 * screenWakeLock.release();
 */
public class ScreenWakeLock {	
	/**
	 * Turns the screen on when the wake lock is acquired.
	 */
	public static final int WAKE_FLAG_CAUSE = PowerManager.ACQUIRE_CAUSES_WAKEUP;
	
	/**
	 * Keeps the screen on for a while after the wake lock is released.
	 */
	public static final int WAKE_FLAG_AFTER = PowerManager.ON_AFTER_RELEASE;
	
	private PowerManager powerManager ;
	private PowerManager.WakeLock wakeLock ;
	
	public ScreenWakeLock(Context context) {
		powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	}

	/**
	 * Each call releases any held lock, then creates and stores a new one in its place. release()
	 * frees the most recent lock, so pair each acquire2 with one release.
	 */
	public void acquire2(int mode) {
		release();
		// Create a screen wakelock.
		wakeLock = powerManager.newWakeLock(mode | PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.FULL_WAKE_LOCK , "");
		wakeLock.acquire();
	}
	
	/**
	 * Send release command to the wake lock we acquired in
	 * {@link #acquire2(int) acquire2}.
	 */
	public void release() {
		// Clearing the field makes a second release a no-op.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}	
}
