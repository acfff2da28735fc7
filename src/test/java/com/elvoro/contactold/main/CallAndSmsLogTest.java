/*
 * Tests call and message logging against the contact database that DataManager exposes statically,
 * seeded in setUp with one contact. ring() broadcasts an incoming-call state change, builds the
 * ReceiverService the broadcast started and returns the views it added to the window manager, so
 * tests can check both the call log and the caller popup. The SMS test broadcasts a raw PDU,
 * follows the notification to SmsAct and checks the merged message.
 */
package com.elvoro.contactold.main;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvoro.contactold.asset.service.ReceiverService;
import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import lib.app.config.AppPrefs;

import static com.elvoro.contactold.main.ContactBookTest.latestDialogOk;
import static com.elvoro.contactold.main.ContactBookTest.list;
import static com.elvoro.contactold.main.ContactBookTest.listed;
import static com.elvoro.contactold.main.ContactBookTest.next;
import static com.elvoro.contactold.main.ContactBookTest.open;
import static com.elvoro.contactold.main.ContactBookTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallAndSmsLogTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Constructing DataManager sets up the static contactDatabase that the tests then use.
        new DataManager(app);
        // The number is stored as bare digits, and the rings below use other spellings of it.
        DataManager.contactDatabase.insertContact("홍길동", "친구", "가족", "01012345678", "2026-01-01 00:00:00");
    }

    /** A ringing call as the system broadcasts it; returns the popups the service shows. */
    private List<View> ring(String number) {
        Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(call);
        settle();
        // The broadcast only requests the service and Robolectric does not run it, so the service
        // is built from the recorded intent and given a start command.
        Intent start = shadowOf(app).getNextStartedService();
        ReceiverService service = Robolectric.buildService(ReceiverService.class, start).create().startCommand(0, 1).get();
        WindowManager windows = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists the views added to it, which here are the service's
        // popups.
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    @Test
    public void ringFromASavedNumberIsLoggedAndShownAtTheTop() {
        // The hyphenated form still matches the stored 01012345678, so the call is logged under
        // the saved name and one popup shows the contact's group at the top of the screen.
        List<View> popups = ring("010-1234-5678");
        assertEquals(1, DataManager.contactDatabase.countCalls());
        assertEquals("홍길동", DataManager.contactDatabase.listCalls().get(0).getName());
        assertEquals(1, popups.size());
        assertEquals("가족", ((TextView) popups.get(0).findViewById(R.id.textGroup)).getText().toString());
        assertEquals(Gravity.TOP, ((WindowManager.LayoutParams) popups.get(0).getLayoutParams()).gravity);
    }

    @Test
    public void ringFromAnUnknownNumberLogsAndShowsNothing() {
        List<View> popups = ring("01099999999");
        assertEquals(0, DataManager.contactDatabase.countCalls());
        assertEquals(0, popups.size());
    }

    @Test
    public void callLogOpensTheSavedContactForUpdateAndDeletes() {
        DataManager.contactDatabase.insertCall("홍길동", "친구", "가족", "01012345678", "2026-01-01 00:00:00");
        // Opening the call log clears the first-launch flag.
        assertTrue(AppPrefs.get(app).isFirstLaunch());
        CallLogAct calls = open(CallLogAct.class, null);
        assertFalse(AppPrefs.get(app).isFirstLaunch());
        assertEquals("홍길동", listed(calls, 0));
        list(calls).performItemClick(null, 0, 0);
        // A tap opens EditAct in update mode for the saved contact.
        assertTrue(next(calls).getBooleanExtra(EditAct.EXTRA_UPDATE, false));
        // The long-click listener is called directly, and confirming its dialog deletes the logged
        // call.
        list(calls).getOnItemLongClickListener().onItemLongClick(list(calls), null, 0, 0);
        latestDialogOk(null);
        assertEquals(0, DataManager.contactDatabase.countCalls());
    }

    @Test
    public void receivedMessageFromASavedNumberIsListed() {
        DataManager.contactDatabase.insertContact("김영희", "", "", "+31641600986", "2026-01-01 00:00:00");
        // a GSM deliver PDU from +31641600986 saying "How are you?", received as both parts of one message
        byte[] pdu = hex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07");
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu, pdu}).putExtra("format", "3gpp"));
        settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 99 must open SmsAct.
        assertEquals(SmsAct.class.getName(), shadowOf(shadowOf(notifications).getNotification(99).contentIntent)
                .getSavedIntent().getComponent().getClassName());
        SmsAct messages = open(SmsAct.class, null);
        assertEquals("김영희", listed(messages, 0));
        assertEquals(1, DataManager.contactDatabase.countSms());
        // Both parts are joined into a single stored message, so the count is 1 and the text is
        // the body twice.
        assertEquals("How are you?How are you?", DataManager.contactDatabase.listSms().get(0).getDisplayText());
        list(messages).performItemClick(null, 0, 0);
        assertTrue(next(messages).getBooleanExtra(EditAct.EXTRA_UPDATE, false));
    }

    private static byte[] hex(String text) {
        // Each pair of hex digits becomes one byte: parseInt gives 0 to 255 and the cast keeps the
        // low eight bits, so F0 becomes 240 and then -16. An odd trailing digit is dropped.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
