/*
 * Sends three system broadcasts to the application (boot completed, power connected and package
 * replaced) and runs the main looper so the registered receivers handle them. It then collects the
 * log lines under LogUtils.TAG that start with ReceiverExport and expects one line per broadcast,
 * in send order.
 */
package com.comm.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.support.LogUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiverExportTest {

    @Test
    public void systemBroadcastsReachTheirHandlers() {
        Application context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> handled = new ArrayList<>();
        // Filtering by prefix skips other log lines written under the same tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtils.TAG)) {
            if (item.msg.startsWith("ReceiverExport")) handled.add(item.msg);
        }
        assertEquals(Arrays.asList("ReceiverExport forBoot_completed", "ReceiverExport forPower_connected",
                "ReceiverExport forPackage_replaced_My"), handled);
    }
}
