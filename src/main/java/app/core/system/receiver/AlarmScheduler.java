package app.core.system.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The repeating alarm that sends AlarmIntent.ACTION_TICK to one receiver. The receiver class and
 * request code name the alarm, so isAlive and schedule with the same pair see the same alarm.
 */
public class AlarmScheduler {

    private final Context context;
    private final Class<?> receiver;
    private final int requestCode;

    private AlarmScheduler(Context context, Class<?> receiver, int requestCode) {
        this.context = context;
        this.receiver = receiver;
        this.requestCode = requestCode;
    }

    public static AlarmScheduler of(Context context, Class<?> receiver, int requestCode) {
        return new AlarmScheduler(context, receiver, requestCode);
    }

    private Intent tick() {
        return new Intent(context, receiver).setAction(AlarmIntent.ACTION_TICK)
                .putExtra(AlarmIntent.EXTRA_UID, requestCode);
    }

    /** True while the alarm's PendingIntent exists, that is while it is scheduled. */
    public boolean isAlive() {
        return PendingIntent.getBroadcast(context, requestCode, tick(),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }

    /**
     * Repeats every periodMinutes; type is an AlarmManager type (1 = RTC). The first tick comes
     * one period from now.
     */
    public void schedule(int type, int periodMinutes) {
        long interval = periodMinutes * 60_000L;
        long now = (type == AlarmManager.ELAPSED_REALTIME || type == AlarmManager.ELAPSED_REALTIME_WAKEUP)
                ? android.os.SystemClock.elapsedRealtime() : System.currentTimeMillis();
        PendingIntent operation = PendingIntent.getBroadcast(context, requestCode, tick(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(type, now + interval, interval, operation);
    }
}
