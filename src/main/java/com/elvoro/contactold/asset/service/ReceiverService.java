/*
 * Handles a ring event by turning the incoming number into a logged call and, when settings allow,
 * an on-screen popup. handleIntent first puts the service in the foreground. It then normalizes
 * the number from the intent, looks it up among saved contacts and uses the first match to insert
 * a call record. A successful insert triggers a backup, a notification and, optionally, an overlay
 * window. The callWindow field carries the latest overlay from one handleIntent call to the next
 * and to cleanup.
 */
package com.elvoro.contactold.asset.service;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;

import com.base.main.HomeActivity;
import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;

import app.service.CommandService;
import app.audio.AudioModeHelper;
import app.audio.DateBase;
import app.audio.StringUtils;
import app.legacy.CallNotifier;
import app.legacy.OldContactEntry;
import d.g.contact.ui.ContactInfoDialog;
import ui.grid.NotificationHelper;

import java.util.ArrayList;

public class ReceiverService extends CommandService {

    /**
     * Intent extra keys: the presence of TYPE_CALL_RING selects the lookup path, and
     * DATA_PHONE_NUMBER carries the caller's number.
     */
    public static String TYPE_CALL_RING = "typeCallRing";
    public static String TYPE_CALL_ING = "typeCallIng";
    public static String DATA_PHONE_NUMBER = "dataPhoneNumber";

    private ContactInfoDialog callWindow;

    @Override
    public void handleIntent(Intent intent) {
        DataManager.ensureInitialized(this);
        // startForeground runs on every intent, before the extras are checked, so an intent
        // without the ring flag still puts the service in the foreground.
        NotificationHelper.ForegroundNotification notification = NotificationHelper.create(this, R.mipmap.ic_launcher, HomeActivity.class).build();
        startForeground(notification.getId(),notification.getNotification());
        if (intent.hasExtra(TYPE_CALL_RING)) {
            String phoneNumber = intent.getStringExtra(DATA_PHONE_NUMBER);
            if (StringUtils.isNotEmpty(phoneNumber)) {
                phoneNumber = AudioModeHelper.normalizeNumber(phoneNumber);
                // The lookup uses the normalized number, which is the same form later stored in
                // the call record. When several contacts match, only the first is used; with no
                // match nothing is logged.
                ArrayList<OldContactEntry> contactEntries = DataManager.contactDatabase.searchContacts(phoneNumber);
                if (contactEntries.size() > 0) {
                    boolean result = DataManager.contactDatabase.insertCall(contactEntries.get(0).getName(),
                            contactEntries.get(0).getMemo(), contactEntries.get(0).getGroup(), phoneNumber, DateBase.now());
                    if (result) DataManager.contactDatabase.backupAll();
                    // The logged call is also announced by a notification that opens CallLogAct.
                    if (result) new CallNotifier(this, CallNotifier.callLogType).showNotification(contactEntries.get(0).getName());
                    if (result && DataManager.settings.isCallRingPop()) {
                        // A previous popup is dismissed before its reference is replaced, so
                        // cleanup only has the most recent one left to dismiss.
                        if (callWindow != null) callWindow.dismiss();
                        callWindow = new ContactInfoDialog(this, R.layout.windowpop_call, contactEntries.get(0).getName(),
                                contactEntries.get(0).getMemo(), contactEntries.get(0).getGroup());
                        // isCallRingTop picks the anchor: the top of the screen when set,
                        // vertically centered otherwise. Both are full width and wrap their
                        // content height.
                        if (DataManager.settings.isCallRingTop()) {
                            callWindow.showOverlay(Gravity.TOP, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else
                            callWindow.showOverlay(Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }
        }
    }

    @Override
    public void cleanup() {
        if (callWindow != null) callWindow.dismiss();
    }
}
