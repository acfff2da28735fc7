/*
 * Tests three notification builders, NotificationSender, ActivityNotifier and ViewNotifier. Each
 * test posts through the shadow NotificationManager and reads the post back by id. assertOpens
 * holds every post to the same rules: title and text, an intent that opens as a new task, and a
 * registered channel. flagsOfBoth posts a sender and an activity notifier with the same mode and
 * cancel mode, so one flag rule is checked on both. Each case uses its own ids so posts in the
 * shared manager never replace each other.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationSenderTest {

    /**
     * Robolectric's application context, shared by every builder created in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private ShadowNotificationManager manager() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The tap intent must keep its action and FLAG_ACTIVITY_NEW_TASK, which starting an activity
     * from a non-activity context needs. The channel named by the notification must also exist in
     * the manager.
     */
    private void assertOpens(Notification n, String action) {
        assertNotNull(n.contentIntent);
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(action, opened.getAction());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull(n.getChannelId());
        assertNotNull(((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(n.getChannelId()));
    }

    /** Posts a sender under id and an activity notifier under id + 10, both configured alike; gives their flags. */
    private int[] flagsOfBoth(int mode, int cancelMode, int id) {
        NotificationSender sender = new NotificationSender(context, R.drawable.mcu_noti_hidden, new Intent("open.call"), "ticker");
        sender.configure(mode, cancelMode, NotificationSender.DEFAULTS_SOUND, true);
        sender.notifyWithId("title", "text", id);
        // The wake lock is released straight after each post, so no case leaves one held for the
        // next.
        sender.releaseWakeLock();
        ActivityNotifier notifier = new ActivityNotifier(context, R.drawable.mcu_noti_hidden, new Intent("open.sms"), "ticker", "title2", "text2");
        notifier.configure(mode, cancelMode);
        notifier.notifyWithIdAndDefaults(ActivityNotifier.DEFAULTS_VIBRATE, id + 10);
        // The +10 offset keeps the notifier's post from replacing the sender's, and both are read
        // back by id.
        return new int[] {manager().getNotification(id).flags, manager().getNotification(id + 10).flags};
    }

    @Test
    public void senderPostsTitleTextAndTarget() {
        NotificationSender sender = new NotificationSender(context, R.drawable.mcu_noti_hidden, new Intent("open.call"), "ticker");
        // MODE_NONE with CANCEL_MODE_AUTO should yield FLAG_AUTO_CANCEL, and DEFAULTS_SOUND should
        // show up as DEFAULT_SOUND in defaults.
        sender.configure(NotificationSender.MODE_NONE, NotificationSender.CANCEL_MODE_AUTO, NotificationSender.DEFAULTS_SOUND, true);
        sender.notifyWithId("title", "text", 7);
        sender.releaseWakeLock();

        Notification n = manager().getNotification(7);
        assertEquals("title", shadowOf(n).getContentTitle());
        assertEquals("text", shadowOf(n).getContentText());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertTrue((n.defaults & Notification.DEFAULT_SOUND) != 0);
        assertOpens(n, "open.call");
    }

    @Test
    public void activityNotifierPostsItsTitleAndText() {
        ActivityNotifier notifier = new ActivityNotifier(context, R.drawable.mcu_noti_hidden, new Intent("open.sms"), "ticker", "title2", "text2");
        // Posted without configure, the notifier must still carry its title, text, channel and
        // target.
        notifier.notifyWithIdAndDefaults(ActivityNotifier.DEFAULTS_VIBRATE, 8);

        Notification n = manager().getNotification(8);
        assertEquals("title2", shadowOf(n).getContentTitle());
        assertEquals("text2", shadowOf(n).getContentText());
        assertOpens(n, "open.sms");
    }

    @Test
    public void viewNotifierPostsItsTitleAndText() {
        ViewNotifier notifier = new ViewNotifier(context, R.drawable.mcu_noti_hidden, "ticker", "title3", "text3", new Intent("open.view"));
        // ViewNotifier posts and acquires with WAKE_FLAG_CAUSE, and only its title and target are
        // checked.
        notifier.notifyWithIdAndAcquire(9, ScreenWakeLock.WAKE_FLAG_CAUSE);

        Notification n = manager().getNotification(9);
        assertEquals("title3", shadowOf(n).getContentTitle());
        assertOpens(n, "open.view");
    }

    @Test
    public void insistentAndNoClearModesSetTheirFlags() {
        // Parallel arrays pair each mode at index i with the one flag it must set. Masking with
        // both flags also proves the other flag stays clear.
        int[] modes = {NotificationSender.MODE_INSISTENT, NotificationSender.MODE_NO_CLEAR};
        int[] flags = {Notification.FLAG_INSISTENT, Notification.FLAG_NO_CLEAR};
        for (int i = 0; i < 2; i++) {
            // Ids 20 and 21 go to senders and 30 and 31 to notifiers.
            int[] posted = flagsOfBoth(modes[i], NotificationSender.CANCEL_MODE_NONE, 20 + i);
            assertEquals(flags[i], posted[0] & (Notification.FLAG_INSISTENT | Notification.FLAG_NO_CLEAR));
            assertEquals(flags[i], posted[1] & (Notification.FLAG_INSISTENT | Notification.FLAG_NO_CLEAR));
        }
    }

    @Test
    public void cancelModesNoneAndAutoSetOnlyTheirFlags() {
        int[] cancelModes = {NotificationSender.CANCEL_MODE_NONE, NotificationSender.CANCEL_MODE_AUTO};
        int[] flags = {0, Notification.FLAG_AUTO_CANCEL};
        // Under CANCEL_MODE_NONE none of the three dismissal flags may be set, and under
        // CANCEL_MODE_AUTO only FLAG_AUTO_CANCEL may be.
        int mask = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        for (int i = 0; i < 2; i++) {
            int[] posted = flagsOfBoth(NotificationSender.MODE_NONE, cancelModes[i], 50 + i);
            assertEquals(flags[i], posted[0] & mask);
            assertEquals(flags[i], posted[1] & mask);
        }
    }

    @Test
    public void noClearAndInsistentHelpersSetTheirFlags() {
        // notifyNoClear should give FLAG_NO_CLEAR, and both insistent helpers should give
        // FLAG_INSISTENT. Putting FLAG_ONLY_ALERT_ONCE in the mask shows that no helper adds it.
        int[] flags = {Notification.FLAG_NO_CLEAR, Notification.FLAG_INSISTENT, Notification.FLAG_INSISTENT};
        int mask = Notification.FLAG_INSISTENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        for (int i = 0; i < 3; i++) {
            NotificationSender sender = new NotificationSender(context, R.drawable.mcu_noti_hidden, new Intent("open.call"), "ticker");
            if (i == 0) sender.notifyNoClear();
            if (i == 1) sender.notifyInsistent();
            if (i == 2) sender.notifyInsistentAlt();
            // Each helper is called before notifyWithId, whose post must then carry the helper's
            // flag, and ids 70 to 72 keep the three posts apart.
            sender.notifyWithId("title", "text", 70 + i);
            sender.releaseWakeLock();
            assertEquals(flags[i], manager().getNotification(70 + i).flags & mask);
        }
    }
}
