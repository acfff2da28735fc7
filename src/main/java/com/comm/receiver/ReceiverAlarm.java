/*
 * Keeps a repeating alarm running and starts AlarmService on every tick of that alarm. ensureAlive
 * asks AlarmScheduler whether the alarm for this receiver and AlarmService's request code is
 * alive, and if it is not, schedules it with AlarmService's type and period. handleReceive then
 * reacts to the ticks that alarm delivers.
 */
package com.comm.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.comm.service.AlarmService;

import app.core.system.receiver.AlarmIntent;
import app.core.system.receiver.AlarmReceiverBase;
import app.core.system.receiver.AlarmScheduler;
import app.core.util.support.IntentKit;
import app.ads.support.LogUtils;

public class ReceiverAlarm extends AlarmReceiverBase {

    public static void ensureAlive(Context context) {
        if (AlarmScheduler.of(context, ReceiverAlarm.class
                , AlarmService.ALARM_REQUEST_CODE).isAlive())
            LogUtils.debug("AppMain - Alarm Check", "isAlive");
        else {
            AlarmScheduler.of(context, ReceiverAlarm.class,
                    AlarmService.ALARM_REQUEST_CODE)
                    .schedule(AlarmService.ALARM_TYPE, AlarmService.ALARM_PERIOD);
            LogUtils.debug("AppMain - Alarm Check", "dead - restart Alarm");
        }
    }

    @Override
    public void handleReceive(Context context, Intent intent) {
        AlarmIntent.from(context, intent).onTick(new AlarmIntent.Matcher.Listener() {
            @Override
            public void onMatched(final Context context, IntentKit.Received result) {
                try {
                    // From API level 26 a background app has to use startForegroundService, and
                    // AlarmService calls startForeground at the start of onStartService as that
                    // requires. A failed start is only printed, so the tick is still logged below.
                    if (Build.VERSION.SDK_INT >= 26) context.startForegroundService(new Intent(context, AlarmService.class));
                    else                                    context.startService(new Intent(context, AlarmService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.debug("Alarm onReceive", "IT_Tick: ", result.getIntent().getIntExtra("UId", 0));
            }
        });
    }
}
