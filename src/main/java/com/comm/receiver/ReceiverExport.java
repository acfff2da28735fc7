/*
 * Receives system broadcasts and only logs them. The same intent is checked in turn against three
 * SystemIntent matchers: package replaced, boot completed and power connected. A match writes one
 * debug line and nothing more, so no alarm or service is started from here.
 */
package com.comm.receiver;

import android.content.Context;
import android.content.Intent;

import app.core.system.receiver.ExportReceiverBase;
import app.core.system.receiver.SystemIntent;
import app.core.util.support.IntentKit;
import app.ads.support.LogUtils;

public class ReceiverExport extends ExportReceiverBase {
    @Override
    public void handleReceive(Context context, Intent intent) {
        SystemIntent.from(context, intent)
                .onPackageReplaced(new SystemIntent.Matcher.Listener() {
                    @Override
                    public void onMatched(final Context context, IntentKit.Received result) {
                        LogUtils.debug("ReceiverExport", "forPackage_replaced_My");
                    }
                });
        SystemIntent.from(context, intent)
                .onBootCompleted(new SystemIntent.Matcher.Listener() {
                    @Override
                    public void onMatched(final Context context, IntentKit.Received result) {
                        LogUtils.debug("ReceiverExport", "forBoot_completed");
                    }
                });
        SystemIntent.from(context, intent)
                .onPowerConnected(new SystemIntent.Matcher.Listener() {
                    @Override
                    public void onMatched(final Context context, IntentKit.Received result) {
                        LogUtils.debug("ReceiverExport", "forPower_connected");
                    }
                });
    }
}
