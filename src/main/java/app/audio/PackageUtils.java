/*
 * Static queries against the package and activity managers: app labels, icons, launch intents,
 * install dates and sizes, installer presence, system flags, recent tasks and running processes or
 * services. Each method fetches these services from the given Context on every call and holds no
 * state. Most lookups turn an unknown package into a null, empty or false result instead of
 * throwing. getRecentApps builds on the private getRecentTaskAppInfo, and getInstalledPackageNames
 * on isSystemApp.
 */
package app.audio;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PackageUtils {
	
	
	/**
	 * Looks up this app's own package and returns its display label, or null if it cannot be
	 * found.
	 */
	public static String getAppLabel(Context c){
		
		PackageManager manager = c.getPackageManager();
		ApplicationInfo info = null;
		
		try {
			info = manager.getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			info = null;
		}
		
		if (info != null)
			return manager.getApplicationLabel(info).toString();
		
		return null;
	}
	
	/**
	 * Same lookup as getAppLabel for any package name; an unknown package gives null.
	 */
	public static String getAppLabelByPackage(Context c, String packageName){
		
		PackageManager manager = c.getPackageManager();
		ApplicationInfo info = null;
		
		try {
			info = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			info = null;
		}
		
		if (info != null)
			return manager.getApplicationLabel(info).toString();
		
		return null;
	}
	
	/**
	 * Returns package name then label for the task at idx, or null when that package is not
	 * installed, so callers check for null before indexing.
	 */
	private static String[] getRecentTaskAppInfo(PackageManager packageManager, List<ActivityManager.RecentTaskInfo> recentTasks, int idx) {
		String[] result = new String[2];

		ApplicationInfo info = null;
		try {
			result[0] = recentTasks.get(idx).baseIntent.getComponent().getPackageName();
			info = packageManager.getApplicationInfo(result[0], 0);
		} catch (final NameNotFoundException e) {
			info = null;
		}
		if (info != null) {
			result[1] = packageManager.getApplicationLabel(info).toString();
		} else {
			return null;
		}
		
		return result;
	}
	
	public static ArrayList<HashMap<String,String>> getRecentApps(Context context, int limit) {
		
		PackageManager packageManager = context.getPackageManager();
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	 	// limit caps how many recent tasks come back.
	 	List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(limit, 268435456);

	 	ArrayList<HashMap<String, String>> recentApps = new ArrayList<HashMap<String, String>>();
	 	HashMap<String, String> app;
	 	String[] arr;
	 	
	    // Keeps task order; tasks whose package no longer resolves are skipped, so the result can
	    // be shorter than the task list.
	    for (int idx = 0; idx < recentTasks.size(); idx++) {
	    	
	    	
	    	arr = getRecentTaskAppInfo(packageManager, recentTasks, idx);

	    	if (arr != null) {
	    		app = new HashMap<String, String>();
	    		// Each entry map holds exactly the keys "packageName" and "label".
	    		app.put("packageName", arr[0]);
	    		app.put("label", arr[1]);
	    		recentApps.add(app);
	    	}
	    }
	    return recentApps;
	}
	
	public static Intent getLaunchIntent(Context context, String packageName) {
		// The platform returns null when the package has no launchable activity.
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}
	
	public static String getCurrentPackageName(Context context) {
		return context.getPackageName();
	}
	
	public static Drawable getAppIcon(Context context, String packageName) {
		Drawable icon = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			icon = packageManager.getApplicationIcon(packageName);
		} catch (NameNotFoundException e) {
			return null;
		}
		return icon;
	}
	
	/**
	 * Uses the last-modified time of the installed APK file as the install date, formatted
	 * yyyy-MM-dd with Locale.US so the digits stay ASCII; an unknown package gives an empty
	 * string.
	 */
	public static String getInstallDate(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			String srcDir = applicationInfo.sourceDir;
			
			File f = new File(srcDir);
			// lastModified returns 0 when the file cannot be read, which formats as the epoch
			// date.
			long timestamp = f.lastModified();
			
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp));
		} catch (NameNotFoundException e) {
			return "";
		}
	}
	
	/**
	 * Same date as getInstallDate, taken from an ApplicationInfo the caller already holds, so no
	 * name lookup can fail.
	 */
	public static String getInstallDateOf(ApplicationInfo applicationInfo) {
		
		String srcDir = applicationInfo.sourceDir;
		File f = new File(srcDir);
		long timestamp = f.lastModified();
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp));
	}
	
	/**
	 * Adds the byte lengths of the APK file and the data directory entry and shows them in decimal
	 * megabytes to one place, e.g. 12,345,678 bytes is 12.345678, times 10 rounds to 123, giving
	 * "12.3M"; any exception yields an empty string.
	 */
	public static String getAppSizeLabel(Context context, String packageName) {
		String sizeLabel = "";
		PackageManager pm = context.getPackageManager();
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			String srcDir = applicationInfo.sourceDir;

			long srcSize = new File(srcDir).length();
			long dataSize = new File(applicationInfo.dataDir).length();

			long size = srcSize + dataSize;
			double sizeMb = size / 1000000.0;
			
			sizeLabel = (Math.round(sizeMb * Math.pow(10, 1)) / Math.pow(10, 1)) + "M";
		} catch (Exception e) {
			return sizeLabel;
		}
		return sizeLabel;
	}
	
	/**
	 * Same size label as getAppSizeLabel, computed from a caller-supplied ApplicationInfo.
	 */
	public static String getAppSizeLabelOf(ApplicationInfo applicationInfo) {
		
		String sizeLabel = "";
		try {
			String srcDir = applicationInfo.sourceDir;
			
			long srcSize = new File(srcDir).length();
			long dataSize = new File(applicationInfo.dataDir).length();
			
			long size = srcSize + dataSize;
			double sizeMb = size / 1000000.0;
			
			sizeLabel = (Math.round(sizeMb * Math.pow(10, 1)) / Math.pow(10, 1)) + "M";
		} catch (Exception e) {
			return sizeLabel;
		}
		return sizeLabel;
	}
	
	public static ArrayList<String> getInstalledPackageNames(Context context, boolean includeSystem) {
		
		ArrayList<String> pkgList = new ArrayList<String>();
		
	    PackageManager packageManager = context.getPackageManager();
	    List<PackageInfo> pkgs = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
	    
	    for (PackageInfo p : pkgs) {
			// With includeSystem false, packages whose flags carry FLAG_SYSTEM are left out.
			if (!includeSystem && isSystemApp(p)) continue;

			pkgList.add(p.packageName);
	    }
	    return pkgList;
	}
	
	@SuppressWarnings("deprecation")
	public static String getTopPackageName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only one running task is requested, and its top activity gives the package.
		return am.getRunningTasks(1).get(0).topActivity.getPackageName();
	}
	
	/**
	 * Returns label then description for a permission, or null if it is unknown; the description
	 * element itself is null when the permission has none.
	 */
	public static String[] getPermissionLabels(Context context, String permission){
		
		PackageManager manager = context.getPackageManager();
		
		PermissionInfo permissionInfo = null;
		try {
			permissionInfo = manager.getPermissionInfo(permission, PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			return null;
		}
		
		String[] labels = {"", ""};
		
		labels[0] = permissionInfo.loadLabel(manager).toString();
		CharSequence description = permissionInfo.loadDescription(manager);
		labels[1] = description == null ? null : description.toString();
		
		return labels;
	}
	
	public static boolean isInstalledPackage(Context context, String packageName) {
		
		PackageManager manager = context.getPackageManager();
		ApplicationInfo info = null;
		try {
			info = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			return false;
		}
		
		// A found package also needs a non-empty package name to count as installed.
		if(info != null && !info.packageName.equals(""))
			return true;
		
		return false;
	}
	
	/**
	 * true when the platform names an installer for this app; a null installer or any exception
	 * during the lookup gives false.
	 */
	public static boolean hasCurrentInstaller(Context context) {
		
		PackageManager manager = context.getPackageManager();
		String curPkgName = PackageUtils.getCurrentPackageName(context);
		
		String installerPkgName = null;
		try {
			installerPkgName = manager.getInstallerPackageName(curPkgName);
		} catch (Exception e) {
			return false;
		}

		if (installerPkgName != null)
			return true;
		
		return false;
	}
	
	/**
	 * As hasCurrentInstaller for any package; the platform throws for an uninstalled package, and
	 * that is caught and reported as false.
	 */
	public static boolean hasInstaller(Context context, String pkgName) {
		
		PackageManager manager = context.getPackageManager();
		String installerPkgName = null;
		try {
			installerPkgName = manager.getInstallerPackageName(pkgName);
		} catch (Exception e) {
			return false;
		}
		
		if (installerPkgName != null)
			return true;
		
		return false;
	}
	
	
	/**
	 * Same check using a caller-supplied PackageManager, so no Context is needed.
	 */
	public static boolean hasInstallerFor(PackageManager pkgManager, String pkgName) {
		
		String installerPkgName = null;
		try {
			installerPkgName = pkgManager.getInstallerPackageName(pkgName);
		} catch (Exception e) {
			return false;
		}
		
		if (installerPkgName != null)
			return true;
		
		return false;
	}
	
	public static boolean isSystemPackage(Context context, String packageName) {
		
		PackageManager manager = context.getPackageManager();
		PackageInfo pInfo = null;
		try {
			pInfo = manager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
			
		} catch (NameNotFoundException e) {
			return false;
		}
		
		if (pInfo != null) {
			ApplicationInfo aInfo = pInfo.applicationInfo;
			
			// Tests the FLAG_SYSTEM bit; the constant is reached through the instance but is the
			// same static value.
			return ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) == aInfo.FLAG_SYSTEM); 
		}
		
		return false;
	}
	
	/**
	 * Same bit test on a PackageInfo already in hand; applicationInfo is read directly, so it must
	 * be set.
	 */
	public static boolean isSystemApp(PackageInfo pkgInfo) {
		  return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
    }
	    
	public static boolean isProcessRunning(Context context, String processName) {

		boolean running = false;
	    ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
	    for(int i = 0; i < procInfos.size(); i++)
	    {
	        // Process names must match exactly; the loop stops at the first match.
	        if(procInfos.get(i).processName.equals(processName)) 
	        {
	        	running = true;
	            break;
	        }
	    }
	     
	    return running;
	}
	
	public static boolean isServiceRunningForPackage(Context context, String packageName) {
	    
		boolean running = false;
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 200 running services are examined, so one beyond that count is not found.
		List<ActivityManager.RunningServiceInfo> procInfos = am.getRunningServices(200);
		for(int i = 0; i < procInfos.size(); i++)
	    {
	        // Matches on the service component's package, whatever process it runs in.
	        if(procInfos.get(i).service.getPackageName().equals(packageName)) 
	        {
	        	running = true;
	            break;
	        }
	    }
	     
	    return running;
	}
	
	public static boolean isServiceRunning(Context context, String packageName, String className) {
	    
		boolean running = false;
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> procInfos = am.getRunningServices(200);
		for(int i = 0; i < procInfos.size(); i++)
	    {
	        // The service's process name must equal packageName, so a service in a separately
	        // named process is not matched.
	        if(procInfos.get(i).process.equals(packageName)) 
	        {
	        	// The class name is packageName with className appended as is, e.g. "a.b" and
	        	// ".Svc" give "a.b.Svc", so className must carry its leading dot.
	        	if (procInfos.get(i).service.getClassName().equals( packageName + className )) {
	        		running = true;
	        		break;
	        	}
	        }
	    }
	     
	    return running;
	}
	
}
