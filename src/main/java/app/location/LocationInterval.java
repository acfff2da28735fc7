/*
 * Converts between modes 0, 1, 2 and two families of interval values, rescaling by 10 on
 * AudioModeHelper.isAudioMode(), which each method reads anew on every call. The raw family is
 * 3000/1000/300, or 300/100/30 in audio mode; the other is 30/12/6 in audio mode, or 300/120/60
 * otherwise.
 */
package app.location;

import app.audio.AudioModeHelper;

public class LocationInterval {
	public static int MODE_0 = 0;
	public static int MODE_1 = 1;
	public static int MODE_2 = 2;
	private static int INTERVAL_6 = 6;
	private static int INTERVAL_12 = 12;
	private static int INTERVAL_30 = 30;
	private static int MULTIPLIER = 10;
	private static int INTERVAL_300 = 300;
	private static int INTERVAL_1000 = 1000;
	private static int INTERVAL_3000 = 3000;

	/**
	 * Every branch works out to interval × 10 in audio mode and to interval unchanged otherwise;
	 * for example, 100 becomes 1000 in audio mode.
	 */
	public static int scaleInterval(final int interval) {
		if (AudioModeHelper.isAudioMode()) {
			if (interval == INTERVAL_3000 / MULTIPLIER) {
				return INTERVAL_3000;
			} else if (interval == INTERVAL_1000 / MULTIPLIER) {
				return INTERVAL_1000;
			} else if (interval == INTERVAL_300 / MULTIPLIER) {
				return INTERVAL_300;
			} else {
				return interval * MULTIPLIER;
			}
		} else {
			if (interval == INTERVAL_3000) {
				return INTERVAL_3000;
			} else if (interval == INTERVAL_1000) {
				return INTERVAL_1000;
			} else if (interval == INTERVAL_300) {
				return INTERVAL_300;
			} else {
				return interval;
			}
		}

	}

	/**
	 * Every branch works out to interval unchanged in audio mode and to interval / 10 otherwise,
	 * using integer division: 125 becomes 12.
	 */
	public static int unscaleInterval(final int interval) {
		if (AudioModeHelper.isAudioMode()) {
			if (interval == INTERVAL_30) {
				return INTERVAL_30;
			} else if (interval == INTERVAL_12) {
				return INTERVAL_12;
			} else if (interval == INTERVAL_6) {
				return INTERVAL_6;
			} else {
				return interval;
			}
		} else {
			if (interval == INTERVAL_30 * MULTIPLIER) {
				return INTERVAL_30;
			} else if (interval == INTERVAL_12 * MULTIPLIER) {
				return INTERVAL_12;
			} else if (interval == INTERVAL_6 * MULTIPLIER) {
				return INTERVAL_6;
			} else {
				return interval / MULTIPLIER;
			}
		}

	}

	/**
	 * Steps 3000 → 1000 → 300 → 3000 outside audio mode and 300 → 100 → 30 → 300 inside it. An
	 * unknown value is returned as is outside audio mode but divided by 10 inside it.
	 */
	public static int nextInterval(final int interval) {
		if (AudioModeHelper.isAudioMode()) {
			if (interval == INTERVAL_3000 / MULTIPLIER) {
				return INTERVAL_1000 / MULTIPLIER;
			} else if (interval == INTERVAL_1000 / MULTIPLIER) {
				return INTERVAL_300 / MULTIPLIER;
			} else if (interval == INTERVAL_300 / MULTIPLIER) {
				return INTERVAL_3000 / MULTIPLIER;
			} else {
				return interval / MULTIPLIER;
			}

		} else {
			if (interval == INTERVAL_3000) {
				return INTERVAL_1000;
			} else if (interval == INTERVAL_1000) {
				return INTERVAL_300;
			} else if (interval == INTERVAL_300) {
				return INTERVAL_3000;
			} else {
				return interval;
			}
		}
	}

	/**
	 * Modes 0/1/2 give 3000/1000/300, divided by 10 in audio mode; any other number passes through
	 * as the value and is scaled the same way.
	 */
	public static int modeToRawInterval(final int mode) {
		final int value;
		if (mode == MODE_0) {
			value = INTERVAL_3000;
		} else if (mode == MODE_1) {
			value = INTERVAL_1000;
		} else if (mode == MODE_2) {
			value = INTERVAL_300;
		} else {
			value = mode;
		}
		return AudioModeHelper.isAudioMode() ? value / MULTIPLIER
				: value;
	}

	/**
	 * Steps 30 → 12 → 6 → 30 in audio mode and 300 → 120 → 60 → 300 otherwise. An unknown value
	 * stays as is in audio mode but is multiplied by 10 outside it.
	 */
	public static int cycleInterval(final int interval) {
		if (AudioModeHelper.isAudioMode()) {
			if (interval == INTERVAL_30) {
				return INTERVAL_12;
			} else if (interval == INTERVAL_12) {
				return INTERVAL_6;
			} else if (interval == INTERVAL_6) {
				return INTERVAL_30;
			} else {
				return interval;
			}

		} else {
			if (interval == INTERVAL_30 * MULTIPLIER) {
				return INTERVAL_12 * MULTIPLIER;
			} else if (interval == INTERVAL_12 * MULTIPLIER) {
				return INTERVAL_6 * MULTIPLIER;
			} else if (interval == INTERVAL_6 * MULTIPLIER) {
				return INTERVAL_30 * MULTIPLIER;
			} else {
				return interval * MULTIPLIER;
			}
		}
	}

	/**
	 * Modes 0/1/2 give 30/12/6 in audio mode and 300/120/60 otherwise; other numbers pass through
	 * and are multiplied by 10 outside audio mode.
	 */
	public static int modeToInterval(final int mode) {
		final int value;
		if (mode == MODE_0) {
			value = INTERVAL_30;
		} else if (mode == MODE_1) {
			value = INTERVAL_12;
		} else if (mode == MODE_2) {
			value = INTERVAL_6;
		} else {
			value = mode;
		}
		return !AudioModeHelper.isAudioMode() ? value * MULTIPLIER
				: value;
	}
}
