/*
 * Foreground service that ReceiverAlarm starts on each alarm tick. Every start first promotes the
 * service to the foreground with a notification that opens HomeActivity. Then, only when
 * AppConfig.enabled is set and RuntimeState reports ready, it asks DictionaryLoader to load with
 * an argument of 20, and it ignores the result.
 */
package com.comm.service;

import android.content.Context;
import android.content.Intent;

import com.base.main.HomeActivity;
import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import ui.grid.NotificationHelper;
import app.content.dictionary.DictionaryLoader;
import app.core.system.service.ForegroundServiceBase;
import app.ads.support.LogUtils;
import app.core.util.support.RuntimeState;

public class AlarmService extends ForegroundServiceBase {
    /**
     * ReceiverAlarm uses this request code to find or create its alarm. It uses ALARM_TYPE and
     * ALARM_PERIOD when it schedules that alarm.
     */
    public static final int ALARM_REQUEST_CODE = 552367552;
    public static final int ALARM_TYPE = 1;
    public static final int ALARM_PERIOD = 60;

    @Override
    public Context getServiceContext() {
        return AlarmService.this;
    }

    @Override
    public int getStartMode() {
        return 1;
    }

    @Override
    public void onStartService(final Intent it) {
        NotificationHelper.ForegroundNotification builder;
        // startForeground runs before any other work, so a start made through
        // startForegroundService is met whatever the config check below decides.
        startForeground(
                (builder = NotificationHelper.create(context
                        , R.mipmap.ic_launcher
                        , HomeActivity.class)
                        .build()).getId(), builder.getNotification()
        );

        if (AppConfig.enabled && RuntimeState.getInstance().isReady()) {
            LogUtils.error("AlarmServce", "StartService");
            DictionaryLoader.with(context)
                    .load(20, new DictionaryLoader.Loader.OnLoadListener() {
                        @Override
                        public void onLoaded(boolean isEnded, int errorCode) {
                        }
                    });
        }
    }

    @Override
    public void onCloseService() {
        LogUtils.debug("AlarmService",  "CloseService");
    }
}
