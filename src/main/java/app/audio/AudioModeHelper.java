package app.audio;

import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneNumberUtils;

/**
 * Phone number forms and the notification defaults that fit the ringer mode.
 */
public class AudioModeHelper {

	/**
	 * The interval scale of LocationInterval: off unless the app turns it on.
	 */
	private static boolean audioMode = false;

	public static boolean isAudioMode() {
		return audioMode;
	}

	/**
	 * Ringer normal: sound, vibration and lights. Vibrate: vibration and lights. Silent: lights.
	 */
	public static int getNotificationDefaults(Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = audioManager == null ? AudioManager.RINGER_MODE_NORMAL : audioManager.getRingerMode();
		if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
			return Notification.DEFAULT_LIGHTS;
		} else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			return Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
		}
		return Notification.DEFAULT_ALL;
	}

	/**
	 * Digits only (a leading + kept), so "010-1234-5678" and "010 1234 5678" compare equal.
	 */
	public static String normalizeNumber(String number) {
		if (number == null) {
			return null;
		}
		return PhoneNumberUtils.stripSeparators(number);
	}

	/**
	 * Korean display form with dashes, e.g. 010-1234-5678.
	 */
	public static String formatNumber(String number) {
		if (number == null) {
			return null;
		}
		String formatted = PhoneNumberUtils.formatNumber(normalizeNumber(number), "KR");
		return formatted == null ? number : formatted;
	}
}
