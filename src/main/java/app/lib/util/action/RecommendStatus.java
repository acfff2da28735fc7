package app.lib.util.action;

import android.content.Context;
import android.content.Intent;

/**
 * Whether the recommend action (sending the app's link) is still being readied here: true while no
 * app on this device takes a text share, so the row shows its "preparing" note instead.
 */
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
        return context.getPackageManager().queryIntentActivities(send, 0).isEmpty();
    }
}
