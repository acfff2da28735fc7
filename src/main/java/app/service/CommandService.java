package app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that hands each start intent to handleIntent and calls cleanup when it is
 * destroyed.
 */
public abstract class CommandService extends Service {

	public abstract void handleIntent(Intent intent);

	public abstract void cleanup();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			handleIntent(intent);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		cleanup();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
