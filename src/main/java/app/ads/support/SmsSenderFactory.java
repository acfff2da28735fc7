/*
 * Sends a single text SMS through the default SmsManager after checking the number and the
 * message, and returns whether it was handed off.
 */
package app.ads.support;

import app.audio.StringUtils;

import android.telephony.SmsManager;

/**
 * 문자 전송 기능
 * 
 */
public class SmsSenderFactory {
	private static SmsSenderFactory instance;

	private SmsSenderFactory() {

	}

	private SmsSender createSender() {
		return new SmsSender();
	}

	public static SmsSender getSender() {
		if (instance == null) {
			instance = new SmsSenderFactory();
		}
		return instance.createSender();
	}

	public class SmsSender {
		private SmsManager smsManager;

		private SmsSender() {
			smsManager = SmsManager.getDefault();
		}

		public boolean sendSms(final String number, final String message) {
			// Rejects an invalid number, an invalid message, or a message over 80 characters
			// without sending. No sent or delivery intents are passed.
			if (!PhoneNumbers.of(number).isValid() || !StringUtils.isValid(message) || message.length() > 80) {
				return false;
			}
			smsManager.sendTextMessage(number, null, message, null, null);
			return true;
		}

		public boolean sendBriefSms(final String number, final String message) {
			// Uses the same checks with a 40-character cap, so a 50-character message fails here
			// but passes sendSms.
			if (!PhoneNumbers.of(number).isValid() || !StringUtils.isValid(message) || message.length() > 40) {
				return false;
			}
			smsManager.sendTextMessage(number, null, message, null, null);
			return true;
		}
	}
}
