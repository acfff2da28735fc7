/*
 * Builds AppDetails for a given list of package names and fills them in on a background thread.
 * The constructor prepares each entry on the calling thread with its category and launch intent.
 * load then runs the selected passes in a fixed order and hands the same list to the callback. The
 * passes share the apps list, and the permission pass reads the names the package-info pass
 * stored, so it yields empty lists unless package info was loaded in the same call or an earlier
 * one. setCallback must be called before load, because the worker thread calls the callback
 * without checking it.
 */
package app.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import app.audio.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class AppLoader {
	
	/**
	 * The callback runs on the loader's worker thread, not on the caller's, so any UI work inside
	 * it has to be moved to the main thread.
	 */
	public static interface LoadCallback {		
		public void onLoaded(ArrayList<AppDetails> apps);
	}	
	
	private LoadCallback callback;	
	private Context context;
	private PackageManager packageManager;
	private ArrayList<AppDetails> apps;
	
	public AppLoader(Context context, ArrayList<String> packageNames) {
		this.context = context;
		this.packageManager = context.getPackageManager(); 
		this.apps = new ArrayList<AppDetails>();
		for(int i = 0; i < packageNames.size(); i++)
			this.apps.add(prepareApp(new AppDetails(packageNames.get(i))));
	}
	
	/**
	 * A package that is no longer installed throws NameNotFoundException and keeps its null
	 * fields, and the loop moves on to the next package.
	 */
	private void loadLabelsAndIcons() {
		for(int i = 0; i < apps.size(); i++) {
			try {
				ApplicationInfo appInfo = packageManager.getApplicationInfo(
					apps.get(i).getPackageName(), PackageManager.GET_META_DATA
				);
				apps.get(i).setLabel(packageManager.getApplicationLabel(appInfo).toString());
				apps.get(i).setIcon(packageManager.getApplicationIcon(appInfo));
				String versionName = PackageUtils.getInstallDateOf(appInfo);
				apps.get(i).setVersionName(versionName);
				String appSize = PackageUtils.getAppSizeLabelOf(appInfo);
				apps.get(i).setSourceDir(appSize);
			} catch (PackageManager.NameNotFoundException e) {}			
		}
	}
	
	private void loadPackageInfo() {
		for(int i = 0; i < apps.size(); i++) { 
			try {
				PackageInfo packageInfo = packageManager.getPackageInfo(
					apps.get(i).getPackageName(), PackageManager.GET_PERMISSIONS
				);
				// requestedPermissions is null when the package requests no permissions, and
				// loadPermissionInfo treats that as an empty list.
				apps.get(i).setPermissions(packageInfo.requestedPermissions);		
				if (packageInfo != null) {
					// FLAG_SYSTEM is the lowest bit, so comparing with 1 tests it. Other apps keep
					// the default type 0.
					if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
						apps.get(i).setAppType(AppDetails.APP_TYPE_SYSTEM);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {}
		}
	}
	
	private void loadPermissionInfo() {
		for(int i = 0; i < apps.size(); i++) { 
			String[] permissions = apps.get(i).getPermissions();
			ArrayList<String> descriptions = new ArrayList<String>();
			ArrayList<String> labels = new ArrayList<String>();
			if (permissions != null) {
				// Each permission adds exactly one label and one description, null on any lookup
				// failure, so both lists stay aligned by index with the permission array.
				for (int x = 0; x < permissions.length; x++) {
					try {
						PermissionInfo permissionInfo = packageManager.getPermissionInfo(
							permissions[x], PackageManager.GET_META_DATA
						);						
						labels.add(permissionInfo.loadLabel(packageManager).toString());
						
						CharSequence description = permissionInfo.loadDescription(packageManager);
						descriptions.add(description == null ? null : description.toString());
						
					} catch (Exception e) {
						labels.add(null);
						descriptions.add(null);
					}
				}
			} 
			apps.get(i).setPermissionLabels(labels);
			apps.get(i).setPermissionDescriptions(descriptions);
		}
	}
	
	private void loadRunningState() {
		for(int i = 0; i < apps.size(); i++) { 
			ActivityManager activityManager = (ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE
			);
			// A package counts as running only when some process name equals its package name
			// exactly, so a process whose name adds a colon suffix does not match.
			for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
				if (process.processName.equals(apps.get(i).getPackageName())) {
					apps.get(i).setRunning(true);
					break;
				}
			}
			// Looks at no more than 200 running services.
			List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(200);
			for (ActivityManager.RunningServiceInfo service : services) {
				if (service.service.getPackageName().equals(apps.get(i).getPackageName())) {
					apps.get(i).setHasRunningService(true);
					break;
				}
			}
		}
	}
	
	/**
	 * The constructor calls this for every package, and it is also public for preparing an
	 * AppDetails built elsewhere. getLaunchIntentForPackage returns null for a package that has no
	 * launcher entry.
	 */
	public AppDetails prepareApp(AppDetails app) {
		final boolean hasInstaller = PackageUtils.hasInstallerFor(packageManager, app.getPackageName());				
		int category = hasInstaller ? AppDetails.CATEGORY_LAUNCHABLE : AppDetails.CATEGORY_NONE;
		app.setCategory(category);
		app.setLaunchIntent(packageManager.getLaunchIntentForPackage(app.getPackageName()));
		return app;		
	}
	
	public void load(final boolean labelsAndIcons, final boolean packageInfo, final boolean permissions, final boolean running) {
		// Each flag selects one pass. The order matters because loadPermissionInfo depends on the
		// names loadPackageInfo stores.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(labelsAndIcons)
					loadLabelsAndIcons();
				if(packageInfo)
					loadPackageInfo();
				if(permissions)
					loadPermissionInfo();
				if(running)
					loadRunningState();
				callback.onLoaded(apps);
			}
		}).start();
		
	}
	
	public AppLoader setCallback(LoadCallback callback) {
		this.callback = callback;
		return this;
	}

}
