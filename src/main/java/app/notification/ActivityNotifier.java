/*
 * Builds one status-bar notification that opens an activity, lets the caller adjust its flags and
 * alert defaults, then posts it through the system NotificationManager. Each constructor adds task
 * flags to the intent and wraps it in a PendingIntent keyed by a per-instance random id. It then
 * passes the notification through NotificationHelper.fill and keeps the result. configure and the
 * defaults applied by the notify methods only OR bits into the stored Notification. Settings
 * therefore accumulate across calls, and they must come before the notify call that should carry
 * them.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import app.audio.AudioModeHelper;
import ui.grid.NotificationHelper;

public class ActivityNotifier extends Thread{
	/**
	 * use this class to easily send notifications
	 */
	private Context context;
	private Notification notification;
	private NotificationManager notificationManager;
	private PendingIntent pendingIntent;
	private Intent intent;
	/**
	 * Seeded with the construction time. notificationId is drawn once per instance and serves both
	 * as the PendingIntent request code and as the id notifyWithDefaults posts under.
	 */
	private Random random = new Random(System.currentTimeMillis());
	private int notificationId = random.nextInt();
	
	/**
	 * Codes compared with == by configure and applyDefaults; any value outside these adds no bit.
	 */
	public static int MODE_NONE = 0;
	public static int MODE_INSISTENT = 1;
	public static int MODE_NO_CLEAR = 2;
	
	public static int CANCEL_MODE_NONE = 0;
	public static int CANCEL_MODE_AUTO = 1;
	public static int CANCEL_MODE_ALT = 2;
	
	public static int DEFAULTS_DEFAULT = 0;
	public static int DEFAULTS_VIBRATE = 1;
	public static int DEFAULTS_SOUND= 2;
	public static int DEFAULTS_ALL = 3;
	public static int DEFAULTS_LIGHTS = 4;
	

	/**
	 * The given intent is stored and changed in place, so the caller's object gains both activity
	 * flags and getIntent returns that same object.
	 */
	public ActivityNotifier(Context context, int iconResource, Intent intent, String tickerText, String title, String text) {
		this.context = context;
		notification = new Notification(iconResource, tickerText, System.currentTimeMillis());

		this.intent = intent;
        // CLEAR_TOP brings an existing instance of the target activity forward and closes the
        // activities above it; NEW_TASK lets the start come from outside an activity.
        this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Because the request code differs per instance, two notifiers with equal intents get
        // separate PendingIntents instead of one whose extras FLAG_UPDATE_CURRENT would overwrite.
        pendingIntent = PendingIntent.getActivity(context, notificationId, this.intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification = NotificationHelper.fill(context, notification, title, text, pendingIntent);
        
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Builds the intent from the given activity class.
	 */
	public ActivityNotifier(Context context, int iconResource, Class<?> activityClass, String tickerText, String title, String text) {
		super();
		this.context = context;
		notification =  new Notification(iconResource, tickerText, System.currentTimeMillis());

		// An explicit intent aimed at activityClass in this package's context; it gets the same
		// flags as in the other constructor.
		intent = new Intent(this.context, activityClass);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification = NotificationHelper.fill(context, notification, title, text, pendingIntent);

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * Each branch ORs in one defaults bit, and DEFAULTS_DEFAULT takes whatever bits
	 * AudioModeHelper reports for the context. Earlier bits remain, so applying VIBRATE and then
	 * SOUND leaves both set.
	 */
	private void applyDefaults(int defaultMode) {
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
	}

	/**
	 * Removes only the notification posted under notifId, such as one sent with
	 * notifyWithIdAndDefaults; the random id is private to this instance.
	 */
	public void cancel(int notifId) {
		notificationManager.cancel(notifId);
	}
	
	public Intent getIntent() {
		return this.intent;
	}
	
	public void notifyWithDefaults(int defaultMode) {
		applyDefaults(defaultMode);
	      
	    // Send the notification.
	    notificationManager.notify(notificationId, notification);
	}
	
	
	/**
	 * Posting under a caller id means a later post with the same id replaces this one, and
	 * cancel(notifId) removes it.
	 */
	public void notifyWithIdAndDefaults(int defaultMode, int notifId) {
		applyDefaults(defaultMode);
	        
	    // Send the notification.
	    notificationManager.notify(notifId, notification);
	}
	
	
	/**
	 * For example, configure(MODE_INSISTENT, CANCEL_MODE_AUTO) sets FLAG_INSISTENT and
	 * FLAG_AUTO_CANCEL. MODE_NONE and CANCEL_MODE_NONE add nothing, and no earlier flag is
	 * cleared.
	 */
	public void configure(int mode, int cancelMode) {
		
		if (mode == MODE_INSISTENT) {
			notification.flags |= Notification.FLAG_INSISTENT;
		} else if (mode == MODE_NONE){
			
		} else if (mode == MODE_NO_CLEAR){
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}
		
		if (cancelMode == CANCEL_MODE_NONE) {
			
		} else if (cancelMode == CANCEL_MODE_AUTO) {
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		} else if (cancelMode == CANCEL_MODE_ALT) {
			// Marks the notification as ongoing and not removable by clearing all notifications.
			notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
		}
    }
}
