package com.elvoro.contactold.asset.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.elvoro.contactold.main.data.DataManager;

import app.audio.AudioModeHelper;
import app.audio.DateBase;
import app.legacy.CallNotifier;
import app.legacy.OldContactEntry;

import java.util.ArrayList;

/**
 * Joins the system's phone broadcasts to the contacts book: a ringing call starts ReceiverService
 * with the caller's number (the end of the call stops it, which closes its popup), and a received
 * message from a saved number is logged for SmsAct, with a notification that opens it.
 */
public class PhoneEventReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
			String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			// Without READ_CALL_LOG the broadcast comes without the number; that one is skipped.
			String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			Intent service = new Intent(context, ReceiverService.class);
			if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) && number != null) {
				service.putExtra(ReceiverService.TYPE_CALL_RING, true);
				service.putExtra(ReceiverService.DATA_PHONE_NUMBER, number);
				context.startForegroundService(service);
			} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
				context.stopService(service);
			}
		} else if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			DataManager.ensureInitialized(context);
			SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
			StringBuilder body = new StringBuilder();
			for (SmsMessage part : messages) {
				body.append(part.getMessageBody());
			}
			if (messages.length > 0) {
				SmsMessage message = messages[0];
				String number = AudioModeHelper.normalizeNumber(message.getOriginatingAddress());
				ArrayList<OldContactEntry> contacts = DataManager.contactDatabase.searchContacts(number);
				// As with calls, only a saved number is logged.
				if (contacts.size() > 0 && DataManager.contactDatabase.insertSms(contacts.get(0).getName(),
						contacts.get(0).getMemo(), contacts.get(0).getGroup(), number, DateBase.now(), body.toString())) {
					DataManager.contactDatabase.backupAll();
					new CallNotifier(context, CallNotifier.smsType).showNotification(contacts.get(0).getName());
				}
			}
		}
	}
}
