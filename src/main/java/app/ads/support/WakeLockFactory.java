/*
 * Holds at most one PowerManager wake lock per holder and swaps it out on each acquire call. Every
 * acquire first releases the current lock, then builds a new one of the chosen level: full,
 * partial, bright screen, dim screen, or a timed partial lock. In the four level methods,
 * onLeftBottom adds ACQUIRE_CAUSES_WAKEUP and removeTransparentBackground adds ON_AFTER_RELEASE,
 * so the two flags select one of four flag combinations. Each lock gets an empty tag.
 */
package app.ads.support;

import android.content.Context;
import android.os.PowerManager;

/**
 * WakeLock 획득/해제를 위한 팩토리클래스
 * 
 */
public class WakeLockFactory {

	private static WakeLockFactory instance;

	private WakeLockFactory() {

	}

	private WakeLockHolder createHolder(final Context context) {
		return new WakeLockHolder(context);
	}

	public static WakeLockHolder of(final Context context) {
		if (instance == null) {
			instance = new WakeLockFactory();
		}
		return instance.createHolder(context);
	}

	public class WakeLockHolder {
		private PowerManager powerManager;
		/**
		 * Null while nothing is held. release sets it back to null, so a second release does
		 * nothing.
		 */
		private PowerManager.WakeLock wakeLock;

		private WakeLockHolder(final Context context) {
			powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		}

		public void release() {
			if (wakeLock != null) {
				wakeLock.release();
				wakeLock = null;
			}
		}

		public void acquireFullWakeLock(final boolean onLeftBottom, final boolean removeTransparentBackground) {
			// Releasing first means a repeated acquire replaces the lock instead of holding a
			// second one.
			release();
			// The four branches cover every pair of flags, so wakeLock is always set before
			// acquire. For example, true, false gives FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP
			// only.
			if (onLeftBottom && removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");

			} else if (!onLeftBottom && removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "");
			} else if (onLeftBottom && !removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
			} else if (!onLeftBottom && !removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "");
			}
			wakeLock.acquire();
		}

		public void acquirePartialWakeLock(final boolean onLeftBottom, final boolean removeTransparentBackground) {
			// Uses the same flag mapping as acquireFullWakeLock, but a partial lock keeps the CPU
			// running without holding the screen on.
			release();
			if (onLeftBottom && removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");

			} else if (!onLeftBottom && removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "");
			} else if (onLeftBottom && !removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
			} else if (!onLeftBottom && !removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
			}
			wakeLock.acquire();
		}

		/**
		 * timeout is in milliseconds, as WakeLock.acquire takes it. Turning off reference counting
		 * lets one release undo the lock no matter how often it was acquired.
		 */
		public void acquireTimed(final int timeout) {
			release();
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire(timeout);
		}

		/**
		 * Uses the same flag mapping, but keeps the screen on at full brightness.
		 */
		public void acquireBrightWakeLock(final boolean onLeftBottom, final boolean removeTransparentBackground) {
			release();
			if (onLeftBottom && removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");

			} else if (!onLeftBottom && removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "");
			} else if (onLeftBottom && !removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
			} else if (!onLeftBottom && !removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "");
			}
			wakeLock.acquire();
		}

		/**
		 * Uses the same flag mapping, but keeps the screen on while letting it dim.
		 */
		public void acquireDimWakeLock(final boolean onLeftBottom, final boolean removeTransparentBackground) {
			release();
			if (onLeftBottom && removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");

			} else if (!onLeftBottom && removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "");
			} else if (onLeftBottom && !removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
			} else if (!onLeftBottom && !removeTransparentBackground) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "");
			}
			wakeLock.acquire();
		}
	}
}
