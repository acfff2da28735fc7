/*
 * Builds a notification whose flags and defaults are fixed by the chosen constructor, then posts
 * it and takes a screen wake lock in a single call. The constructors differ in flags: insistent
 * with auto-cancel, plain auto-cancel, auto-cancel that alerts once, or an ongoing RemoteViews
 * layout with a hidden icon and an extreme timestamp. Each wraps the intent in a PendingIntent
 * keyed by a random per-instance id and passes the notification through NotificationHelper.fill,
 * keeping the result. The notify methods post that same stored notification each time.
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

public class ViewNotifier extends Thread{
	
	private Notification notification;
	private NotificationManager notificationManager;
	private Random random = new Random(System.currentTimeMillis());
	/**
	 * Drawn once per instance; it is both the PendingIntent request code and the id
	 * notifyAndAcquire posts under.
	 */
	private int notificationId = random.nextInt();
	private ScreenWakeLock screenWakeLock;

	/**
	 * Context comes last in this constructor but first in the others. FLAG_INSISTENT repeats the
	 * alert sound until the notification is cancelled or opened.
	 */
	public ViewNotifier(int iconResource, String tickerText, String title, String text, Intent intent, Context context) {
		notification = new Notification(iconResource, tickerText, System.currentTimeMillis());
		
		// Flags and defaults are set before fill, so fill receives a notification that already
		// carries them.
		notification.flags |= Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= AudioModeHelper.getNotificationDefaults(context);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification = NotificationHelper.fill(context, notification, title, text, pendingIntent);

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        screenWakeLock = new ScreenWakeLock(context);
	}
	
	public ViewNotifier(Context context, int iconResource, String tickerText, String title, String text, Intent intent, boolean cause) {
		notification = new Notification(iconResource, tickerText, System.currentTimeMillis());
		
		// Auto-cancel only, so the alert neither repeats nor is muted on later posts.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= AudioModeHelper.getNotificationDefaults(context);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification = NotificationHelper.fill(context, notification, title, text, pendingIntent);

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        screenWakeLock = new ScreenWakeLock(context);
	}
	
	public ViewNotifier(Context context, int iconResource, String tickerText, String title, String text, Intent intent) {
		notification = new Notification(iconResource, tickerText, System.currentTimeMillis());
		
		// ONLY_ALERT_ONCE makes a repeat post under the same id update the notification without
		// alerting again.
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
		notification.defaults |= AudioModeHelper.getNotificationDefaults(context);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification = NotificationHelper.fill(context, notification, title, text, pendingIntent);

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        screenWakeLock = new ScreenWakeLock(context);
	}
	public ViewNotifier(Context context, RemoteViews contentView, Intent intent) {
		notification = new Notification(R.drawable.mcu_noti_hidden, null, 0);
		
		// Ongoing and not removable by clearing all notifications, with the lights default only
		// and no AudioModeHelper defaults.
		notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
		notification.defaults |= Notification.DEFAULT_LIGHTS;

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // contentView is assigned before fill, which gets null title and text, so the custom
        // layout is already on the notification fill receives.
        notification.contentView = contentView;
        notification = NotificationHelper.fill(context, notification, null, null, pendingIntent);

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        screenWakeLock = new ScreenWakeLock(context);
        // hide the notification
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        // SDK level 9 and above gets the most negative long as when; lower levels get the largest
        // long.
        notification.when = sdkVersion >= 9 ? -Long.MAX_VALUE : Long.MAX_VALUE;
	}

	public void cancel(int notifId) {
		notificationManager.cancel(notifId);
	}

	/**
	 * Posts under the random id. acquire2 then releases any lock this instance took earlier and
	 * takes a new one, ORing wakeFlag into the bright and full lock flags. The lock stays held
	 * after this method returns.
	 */
	public void notifyAndAcquire(int wakeFlag) {
        // Send the notification.
    	notificationManager.notify(notificationId, notification);
		
    	screenWakeLock.acquire2(wakeFlag);
	}
		
	
	/**
	 * A caller id lets cancel(notifId) remove this notification later, and a second post with the
	 * same id replaces it.
	 */
	public void notifyWithIdAndAcquire(int notifId, int wakeFlag) {
		notificationManager.notify(notifId, notification);
		screenWakeLock.acquire2(wakeFlag);
	}
}
