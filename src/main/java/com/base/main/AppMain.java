/*
 * When AppConfig.CHECK_ALARM is set, asks ReceiverAlarm at process start to keep its alarm alive;
 * a thrown Error is printed, not rethrown.
 */
package com.base.main;

import android.app.Application;

import com.comm.receiver.ReceiverAlarm;

import lib.app.config.AppConfig;

public class AppMain extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			if(AppConfig.CHECK_ALARM) {
				ReceiverAlarm.ensureAlive(getApplicationContext());
			}
		} catch(Error e) {
			e.printStackTrace();
		}
	}

}
