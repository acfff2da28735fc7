package app.core.system.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started (not bound) service: each start runs onStartService, which must go foreground first,
 * and returns getStartMode(); onCloseService runs when it is destroyed.
 */
public abstract class ForegroundServiceBase extends Service {

    public Context context;

    public abstract Context getServiceContext();

    public abstract int getStartMode();

    public abstract void onStartService(Intent it);

    public abstract void onCloseService();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getServiceContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStartService(intent);
        return getStartMode();
    }

    @Override
    public void onDestroy() {
        onCloseService();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
