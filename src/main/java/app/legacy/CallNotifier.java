/*
 * Posts a status-bar notification about call-log or SMS activity. The type given to the
 * constructor picks the activity class passed to NotificationHelper and a suffix string. The
 * caller's notification string is then combined with the app name and that suffix to form the
 * title, ticker and body.
 */
package app.legacy;

import android.content.Context;

import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.CallLogAct;
import com.elvoro.contactold.main.SmsAct;

import ui.grid.NotificationHelper;

public class CallNotifier {

    public static int callLogType = 0;

    public static int smsType = 1;

    private Context context;

    private int type;

    public CallNotifier(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void showNotification(String notification) {
        Class<?> cls = null;
        String message = null;
        // Type 0 opens CallLogAct and 1 opens SmsAct. Any other value leaves cls and message null,
        // and string concatenation then renders message as the word null.
        if (type == callLogType) {
            cls = CallLogAct.class;
            message = " " + context.getString(R.string.s_1);
        } else if (type == smsType) {
            cls = SmsAct.class;
            message = " " + context.getString(R.string.s_2);
        }

        String contentTitle = context.getString(R.string.app_name) + ": " + notification + " " + message;
        String tickerText = context.getString(R.string.app_name);
        String contentText = notification + " " + message;

        NotificationHelper notifier = NotificationHelper.create(context, R.mipmap.ic_launcher, cls);

        notifier.setContent("1", contentTitle, contentText).show(99);
    }

}
