package lib.kit.helper.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;

/**
 * Asks an activity for the runtime permissions that are not granted yet and reports one flag: all
 * granted or not. Permissions that are not granted at runtime (normal ones, or special ones such as
 * SYSTEM_ALERT_WINDOW) are left out of the request.
 */
public class PermissionHelper {
	private static final int REQUEST_CODE = 7001;

	public static Request request(Context context, String... permissions) {
		Request request = new Request();
		ArrayList<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (isRuntime(context, permission) && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		request.pending = !missing.isEmpty();
		if (request.pending) {
			((Activity) context).requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
		}
		return request;
	}

	/**
	 * An unknown permission counts as a runtime one.
	 */
	private static boolean isRuntime(Context context, String permission) {
		try {
			PermissionInfo info = context.getPackageManager().getPermissionInfo(permission, 0);
			return info.getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}
	}

	public static class Request {
		public interface Callback {
			void onResult(boolean granted);
		}

		private boolean pending;
		private Callback callback;

		/**
		 * When nothing had to be asked, the callback hears at once that all are granted.
		 */
		public Request setCallback(Callback callback) {
			this.callback = callback;
			if (!pending && callback != null) {
				callback.onResult(true);
			}
			return this;
		}

		public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
			if (requestCode != REQUEST_CODE || !pending) {
				return;
			}
			pending = false;
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				granted &= result == PackageManager.PERMISSION_GRANTED;
			}
			if (callback != null) {
				callback.onResult(granted);
			}
		}
	}
}
