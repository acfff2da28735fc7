/*
 * Prepares one Notification that opens an activity and posts it through NotificationManager under
 * a per-instance random id or a caller-given one. Flags and sound, vibration and light defaults
 * are applied through configure or one of the preset methods. Those presets change bits only, so
 * notify, notifyWithId, notifyDefault or notifyById must follow for the result to show. configure
 * and every preset except notifyWithoutWake also take a screen wake lock through ScreenWakeLock,
 * which replaces any lock the same instance held; releaseWakeLock frees it. Bits are only ORed in,
 * so they accumulate over calls.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.elvoro.contactold.free.R;

import java.util.Random;

import app.audio.AudioModeHelper;
import ui.grid.NotificationHelper;

public class NotificationSender extends Thread{
    /**
     * use this class to easily send notifications with or without contentview
     */
    private Context context;
    private Notification notification;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    private Random random = new Random(System.currentTimeMillis());
    /**
     * Drawn once per instance; used as the PendingIntent request code and as the id for notify and
     * notifyDefault.
     */
    private int notificationId = random.nextInt();
    private ScreenWakeLock screenWakeLock;

    public static int MODE_NONE = 0;
    public static int MODE_INSISTENT = 1;
    public static int MODE_NO_CLEAR = 2;

    public static int CANCEL_MODE_NONE = 0;
    public static int CANCEL_MODE_AUTO = 1;

    public static int DEFAULTS_DEFAULT = 0;
    public static int DEFAULTS_VIBRATE = 1;
    public static int DEFAULTS_SOUND= 2;
    public static int DEFAULTS_ALL= 3;
    public static int DEFAULTS_LIGHTS= 4;


    /**
     * The caller's intent is changed in place. contentIntent is set directly here, while fill runs
     * later at each notify call.
     */
    public NotificationSender(Context context, int iconResource, Intent intent, String tickerText) {
        this.context = context;
        notification = new Notification(iconResource, tickerText, System.currentTimeMillis());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pendingIntent;

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        screenWakeLock = new ScreenWakeLock(context);

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Use this when using {@link RemoteViews}
     */
    public NotificationSender(Context context, int iconResource,RemoteViews contentView, Intent intent, String tickerText) {
        super();
        this.context = context;
        // Same setup as the first constructor, plus a RemoteViews layout placed in contentView.
        notification =  new Notification(iconResource, tickerText, System.currentTimeMillis());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pendingIntent;

        notification.contentView = contentView;

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        screenWakeLock = new ScreenWakeLock(context);
    }

    public NotificationSender(Context context, RemoteViews contentView, Intent intent) {
        super();
        this.context = context;
        // Starts with the hidden-icon resource, no ticker and a when of 0; when is overwritten
        // below.
        notification =  new Notification(R.drawable.mcu_noti_hidden, null, 0);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pendingIntent;

        notification.contentView = contentView;

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        screenWakeLock = new ScreenWakeLock(context);
        // hide the notification
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        // Build.VERSION.SDK is the API level as a string. At level 9 and above when becomes the
        // most negative long; below that it becomes the largest long.
        notification.when = sdkVersion >= 9 ? -Long.MAX_VALUE : Long.MAX_VALUE;
    }

    public void cancel(int notifId) {
        notificationManager.cancel(notifId);
    }

    /**
     * Each call runs fill on the same stored Notification with a null PendingIntent, so flags and
     * defaults set earlier stay on what is posted.
     */
    public void notify(String title, String text) {
        // Send the notification.
        notificationManager.notify(notificationId, NotificationHelper.fill(context, notification, title, text, null));
    }

    public void notifyWithId(String title, String text, int notifId) {
        // Send the notification.
        notificationManager.notify(notifId, NotificationHelper.fill(context, notification, title, text, null));
    }

    /**
     * Passes null title and text to fill and posts under the random id.
     */
    public void notifyDefault() {

        // Send the notification.
        notificationManager.notify(notificationId, NotificationHelper.fill(context, notification, null, null, null));
    }

    public void notifyById(int notifId) {

        // Send the notification.
        notificationManager.notify(notifId, NotificationHelper.fill(context, notification, null, null, null));
    }

    /**
     * For example, configure(MODE_NO_CLEAR, CANCEL_MODE_AUTO, DEFAULTS_VIBRATE, true) sets
     * NO_CLEAR and AUTO_CANCEL, adds DEFAULT_VIBRATE and takes a lock with WAKE_FLAG_CAUSE.
     * Nothing is posted here.
     */
    public void configure(int mode, int cancelMode, int defaultMode, boolean screenAlreadyAwake) {
        if (mode == MODE_INSISTENT) {
            notification.flags |= Notification.FLAG_INSISTENT;
        } else if (mode == MODE_NONE){

        } else if (mode == MODE_NO_CLEAR){
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }

        if (cancelMode == CANCEL_MODE_NONE) {

        } else if (cancelMode == CANCEL_MODE_AUTO) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }

        if (defaultMode == DEFAULTS_DEFAULT) {
            // silent and enabled, use defaults
            notification.defaults |= AudioModeHelper.getNotificationDefaults(context);
        } else if (defaultMode == DEFAULTS_VIBRATE) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        } else if (defaultMode == DEFAULTS_SOUND) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else if (defaultMode == DEFAULTS_LIGHTS) {
            notification.defaults |= Notification.DEFAULT_LIGHTS;
        } else if (defaultMode == DEFAULTS_ALL) {
            notification.defaults |= Notification.DEFAULT_ALL;
        }

        // Any exception while acquiring is caught and dropped, so configuration completes even
        // when no lock is taken.
        try {
            // WAKE_FLAG_CAUSE turns the screen on when acquired; WAKE_FLAG_AFTER keeps it on for a
            // while after release.
            if (screenAlreadyAwake) {
                screenWakeLock.acquire2(ScreenWakeLock.WAKE_FLAG_CAUSE);
            } else {
                screenWakeLock.acquire2(ScreenWakeLock.WAKE_FLAG_AFTER);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Adds auto-cancel and the AudioModeHelper defaults, then takes a screen-waking lock; posting
     * is left to a notify call.
     */
    public void notifyAutoCancel() {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= AudioModeHelper.getNotificationDefaults(context);

        try {
            screenWakeLock.acquire2(ScreenWakeLock.WAKE_FLAG_CAUSE);
        } catch (Exception e) {

        }
    }

    /**
     * Sets both NO_CLEAR and AUTO_CANCEL together with the AudioModeHelper defaults.
     */
    public void notifyNoClear() {
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= AudioModeHelper.getNotificationDefaults(context);

        try {
            screenWakeLock.acquire2(ScreenWakeLock.WAKE_FLAG_CAUSE);
        } catch (Exception e) {

        }
    }

    public void notifyInsistent() {
        notification.flags |= Notification.FLAG_INSISTENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= AudioModeHelper.getNotificationDefaults(context);

        try {
            screenWakeLock.acquire2(ScreenWakeLock.WAKE_FLAG_CAUSE);
        } catch (Exception e) {

        }
    }

    /**
     * Sets the same bits and takes the same lock as notifyInsistent.
     */
    public void notifyInsistentAlt() {
        notification.flags |= Notification.FLAG_INSISTENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= AudioModeHelper.getNotificationDefaults(context);

        try {
            screenWakeLock.acquire2(ScreenWakeLock.WAKE_FLAG_CAUSE);
        } catch (Exception e) {

        }
    }

    /**
     * ONLY_ALERT_ONCE keeps later posts under the same id from alerting again. The notification is
     * ongoing, uses lights only, and the lock uses WAKE_FLAG_AFTER.
     */
    public void notifyWithSound() {
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        try {
            screenWakeLock.acquire2(ScreenWakeLock.WAKE_FLAG_AFTER);
        } catch (Exception e) {

        }
    }

    /**
     * Sets the same bits and lock as notifyNoClear.
     */
    public void notifyAutoCancelSilent() {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.defaults |= AudioModeHelper.getNotificationDefaults(context);

        try {
            screenWakeLock.acquire2(ScreenWakeLock.WAKE_FLAG_CAUSE);
        } catch (Exception e) {

        }
    }

    /**
     * Sets the same bits as notifyAutoCancelSilent but takes no wake lock.
     */
    public void notifyWithoutWake() {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.defaults |= AudioModeHelper.getNotificationDefaults(context);

    }

    /**
     * Frees the lock from the most recent acquire2. Later calls find the field null and do
     * nothing, and any exception is dropped.
     */
    public void releaseWakeLock() {
        try {
            screenWakeLock.release();
        } catch (Exception e) {

        }
    }
}
