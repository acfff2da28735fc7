package app.lib.util.action;

import android.content.Context;
import android.content.Intent;

/** Whether the recommend action (sending the app's link) has an app on this device to take it. */
public class RecommendStatus {
    private final Context context;

    private RecommendStatus(Context context) {
        this.context = context;
    }

    public static RecommendStatus getInstance(Context context) {
        return new RecommendStatus(context);
    }

    public boolean isReady() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return !context.getPackageManager().queryIntentActivities(send, 0).isEmpty();
    }
}
