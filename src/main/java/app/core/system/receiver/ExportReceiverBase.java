package app.core.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of system broadcasts (exported); subclasses handle each broadcast in handleReceive.
 */
public abstract class ExportReceiverBase extends BroadcastReceiver {

    public abstract void handleReceive(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        handleReceive(context, intent);
    }
}
