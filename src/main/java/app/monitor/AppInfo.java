/*
 * Serves both as a lookup helper and as the record it returns. An instance built with a Context
 * and a filter mode queries the PackageManager. buildAppInfo creates new instances in the default
 * mode that carry the package name, uid, label and, depending on the mode, the uid's received plus
 * sent bytes from TrafficStats. getInstalledApps runs buildAppInfo over every installed
 * application and drops any that the mode filters out. The icon field is set only through setIcon,
 * since the per-package lookups return icons and labels directly.
 */
package app.monitor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppInfo implements Serializable {
	
	private static final long serialVersionUID = 5470673376139180826L;
	
	/**
	 * This field is neither final nor initialized, so DEFAULT_MODE is 0.
	 */
	public static int DEFAULT_MODE;
	public static int MODE_WITH_TRAFFIC = 1;
	public static int MODE_TRAFFIC_ONLY = 2;
	
	private PackageManager packageManager;
	private Context context;
	private String label;
	private String packageName;
	private Drawable icon;
	private int uid;
	private long traffic;
	private int filterMode;
	
	public AppInfo(Context context, int mode) {
		this.context = context;
		this.filterMode = mode;
		packageManager = context.getPackageManager();		
	}
	
	/**
	 * The result depends on the mode. MODE_WITH_TRAFFIC always fills in traffic. MODE_TRAFFIC_ONLY
	 * returns null when the byte sum is negative, as happens when TrafficStats reports -1
	 * (unsupported) for both counters, and otherwise fills in traffic. Any other mode returns the
	 * record with traffic left at 0.
	 */
	private AppInfo buildAppInfo(ApplicationInfo applicationInfo) {
		long traffic = TrafficStats.getUidRxBytes(applicationInfo.uid) + TrafficStats.getUidTxBytes(applicationInfo.uid);
		AppInfo appInfo = new AppInfo(context, AppInfo.DEFAULT_MODE);
		appInfo.setPackageName(applicationInfo.packageName);
		appInfo.setUid(applicationInfo.uid);
		appInfo.setLabel(String.valueOf(packageManager.getApplicationLabel(applicationInfo)));
		// traffic-only mode skips apps without traffic stats, other modes fall through to setting the traffic
		if(filterMode != AppInfo.MODE_WITH_TRAFFIC) {
			if(filterMode != AppInfo.MODE_TRAFFIC_ONLY)
				return appInfo;
			if(traffic < 0)
				return null;
		}
		appInfo.setTraffic(
			TrafficStats.getUidRxBytes(applicationInfo.uid) + 
			TrafficStats.getUidTxBytes(applicationInfo.uid)
		);
		return appInfo;		
	}
	
	/**
	 * Returns null for a package that is not installed and, in traffic-only mode, for a package
	 * without traffic stats.
	 */
	public AppInfo getAppInfo(String packageName) {
		try {			
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);	
			return buildAppInfo(applicationInfo);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
	
	public ArrayList<AppInfo> getInstalledApps() {
		ArrayList<AppInfo> out = new ArrayList<AppInfo>();		
		List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
		for(ApplicationInfo applicationInfo : installedApplications) {
			AppInfo appInfo = buildAppInfo(applicationInfo);
			if(appInfo != null)
				out.add(appInfo);
		}
		return out;
	}
	
	public Drawable getIcon() {
		return icon;
	}
	
	/**
	 * Looks up the icon by package name and returns null when the package is not installed.
	 */
	public Drawable getPackageIcon(String packageName) {
		try {
			ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			return packageManager.getApplicationIcon(info);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
	
	public String getLabel() {
		return label;
	}
	
	/**
	 * String.valueOf turns the CharSequence label into a String. The method returns null when the
	 * package is not installed.
	 */
	public String getPackageLabel(String packageName) {
		try {
			ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			return String.valueOf(packageManager.getApplicationLabel(info));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
	
	public String getPackageName() {
		return this.packageName;
	}
	
	public long getTraffic() {
		return this.traffic;
	}
	
	public int getUid() {
		return this.uid;
	}
	
	public void setIcon(Drawable drawable) {
		this.icon = drawable;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setTraffic(long traffic) {
		this.traffic = traffic;
	}
	
	public void setUid(int uid) {
		this.uid = uid;
	}
	
}
