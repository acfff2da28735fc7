/*
 * Each helper holds one Notification.Builder with the icon, its creation time and, when an
 * activity class is given, a tap target. setContent adds the title, the text and the channel. show
 * or build then turns the builder into a notification, creating the channel first if it is
 * missing. show posts it under the caller's id, and build wraps it with a fixed id in a
 * ForegroundNotification. The static fill and activityIntent serve notifications made elsewhere.
 */
package ui.grid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts a notification that opens an activity, on a channel of its own (Android 8+), with a
 * PendingIntent that Android 12+ accepts.
 */
public class NotificationHelper {

	public static final String DEFAULT_CHANNEL = "1";

	/**
	 * build always uses this id, so every ForegroundNotification from every helper carries the
	 * same one.
	 */
	private static final int FOREGROUND_ID = 1;

	private final Context context;
	private final Notification.Builder builder;
	/**
	 * The next show or build reads this; setContent replaces it.
	 */
	private String channelId = DEFAULT_CHANNEL;

	private NotificationHelper(Context context, int iconRes, Class<?> activity) {
		this.context = context;
		// The time shown is when the helper was made, not when show or build runs.
		builder = new Notification.Builder(context).setSmallIcon(iconRes).setWhen(System.currentTimeMillis());
		if (activity != null) {
			builder.setContentIntent(activityIntent(context, new Intent(context, activity)));
		}
	}

	public static NotificationHelper create(Context context, int iconRes, Class<?> activity) {
		return new NotificationHelper(context, iconRes, activity);
	}

	public NotificationHelper setContent(String channelId, String title, String text) {
		this.channelId = channelId;
		// The title doubles as the ticker, and auto-cancel lets a tap dismiss the notification.
		builder.setContentTitle(title).setContentText(text).setTicker(title).setAutoCancel(true);
		return this;
	}

	public void show(int id) {
		// Posting again with the same id replaces the notification posted earlier under it.
		manager(context).notify(id, notification());
	}

	public ForegroundNotification build() {
		return new ForegroundNotification(FOREGROUND_ID, notification());
	}

	private Notification notification() {
		ensureChannel(context, channelId);
		if (Build.VERSION.SDK_INT >= 26) {
			builder.setChannelId(channelId);
		}
		return builder.build();
	}

	/**
	 * The target as a PendingIntent: new task, cleared top, immutable (required from Android 12).
	 */
	public static PendingIntent activityIntent(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		// With request code 0 and FLAG_UPDATE_CURRENT, intents that match by filterEquals share
		// one PendingIntent, and the latest call overwrites its extras. The addFlags above changes
		// the caller's own intent object.
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Gives a notification built field by field its title, text, target and channel; its flags and
	 * defaults stay.
	 */
	public static Notification fill(Context context, Notification notification, CharSequence title, CharSequence text, PendingIntent target) {
		ensureChannel(context, DEFAULT_CHANNEL);
		// recoverBuilder starts from the notification's existing fields, so only the non-null
		// arguments below change it.
		Notification.Builder b = Notification.Builder.recoverBuilder(context, notification);
		if (title != null) {
			b.setContentTitle(title);
		}
		if (text != null) {
			b.setContentText(text);
		}
		if (target != null) {
			b.setContentIntent(target);
		}
		if (Build.VERSION.SDK_INT >= 26) {
			b.setChannelId(DEFAULT_CHANNEL);
		}
		return b.build();
	}

	public static void ensureChannel(Context context, String channelId) {
		// The lookup returns null for an unknown id, so a channel is created only when absent; it
		// is named after the app's label.
		if (Build.VERSION.SDK_INT >= 26 && manager(context).getNotificationChannel(channelId) == null) {
			CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
			manager(context).createNotificationChannel(new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT));
		}
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static class ForegroundNotification {
		private final int id;
		private final Notification notification;

		ForegroundNotification(int id, Notification notification) {
			this.id = id;
			this.notification = notification;
		}

		public int getId() {
			return id;
		}

		public Notification getNotification() {
			return notification;
		}
	}
}
