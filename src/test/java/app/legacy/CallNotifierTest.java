/*
 * Checks CallNotifier in SMS mode with a caller name. The test reads notification 99 back from the
 * shadow NotificationManager. Its title and text must carry the caller and a resource suffix, and
 * tapping it must open SmsAct. The expected strings are built from the app's resources.
 */
package app.legacy;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.SmsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallNotifierTest {

    @Test
    public void smsNotificationNamesTheCallerAndOpensTheSmsList() {
        Context context = RuntimeEnvironment.getApplication();
        new CallNotifier(context, CallNotifier.smsType).showNotification("홍길동");

        Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(99);
        String suffix = context.getString(R.string.s_2);
        // Caller and suffix are joined by two spaces, and the title adds the app name and a colon
        // in front.
        assertEquals(context.getString(R.string.app_name) + ": 홍길동  " + suffix, shadowOf(n).getContentTitle());
        assertEquals("홍길동  " + suffix, shadowOf(n).getContentText());
        // The intent saved in the content PendingIntent shows which activity a tap would start.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SmsAct.class.getName(), opened.getComponent().getClassName());
    }
}
