/*
 * Holds what is known about one installed package for display: label, icon, version text,
 * permissions with their labels and descriptions, launch intent, category, system flag and running
 * state. AppLoader creates one object per package name and sets the launch intent and category at
 * once. It fills the other fields in its optional background passes. Any field that no pass covers
 * stays null, zero or false.
 */
package app.monitor;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;

public class AppDetails implements Serializable {

	private static final long serialVersionUID = -7465197595309616691L;

	/**
	 * This field is neither final nor initialized, so CATEGORY_NONE starts at 0. The same holds
	 * for APP_TYPE_UNKNOWN below.
	 */
	public static int CATEGORY_NONE;
	public static int CATEGORY_LAUNCHABLE = 1;
	
	public static int APP_TYPE_UNKNOWN;
	public static int APP_TYPE_SYSTEM = 1;
	
	private String label;
	private String packageName;
	/**
	 * Raw requested permission names. The two lists below are filled in the same order, one entry
	 * per name, with null wherever the lookup failed.
	 */
	private String[] permissions;
	/**
	 * AppLoader stores the result of PackageUtils.getAppSizeLabelOf in this field, and the result
	 * of PackageUtils.getInstallDateOf in versionName.
	 */
	private String sourceDir;
	private String versionName;
	private ArrayList<String> permissionDescriptions;
	private ArrayList<String> permissionLabels;
	private Drawable appIcon;

	private long installTime;
	private Intent launchIntent;
	
	private int appType;
	private int category;
	
	private boolean running;
	private boolean hasRunningService;
	
	public AppDetails() {}
	
	public AppDetails(String packageName) {
		this.packageName = packageName;
	}	
	
	public void setSourceDir(String sourceDir) {
		this.sourceDir = sourceDir;
	}
	
	public void setCategory(int category) {
		this.category = category;
	}
	
	public String getVersionName() {
		return versionName;
	}
	
	public Drawable getIcon() {
		return appIcon;
	}
	
	public long getInstallTime() {
		return installTime;
	}
	
	public Intent getLaunchIntent() {
		return launchIntent;
	}
	
	public String getLabel() {
		return this.label;
	}
	
	public String getPackageName() {
		return this.packageName;
	}
	
	/**
	 * Returns the stored array itself, so any change the caller makes shows up in this object.
	 */
	public String[] getPermissions() {
		return this.permissions;
	}
	
	public ArrayList<String> getPermissionDescriptions() {
		return this.permissionDescriptions;
	}
	
	public ArrayList<String> getPermissionLabels() {
		return this.permissionLabels;
	}
	
	public int getAppType() {
		return this.appType;
	}
	
	public String getSourceDir() {
		return sourceDir;
	}
	
	public int getCategory() {
		return category;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	public boolean hasRunningService() {
		return hasRunningService;
	}
	
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
	public void setIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}
	
	public void setInstallTime(long installTime) {
		this.installTime = installTime;
	}
	
	public void setLaunchIntent(Intent launchIntent) {
		this.launchIntent = launchIntent;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setPermissions(String[] permissions) {
		this.permissions = permissions;
	}
	
	public void setPermissionDescriptions(ArrayList<String> descr) {
		this.permissionDescriptions = descr;
	}
	
	public void setPermissionLabels(ArrayList<String> labels) {
		this.permissionLabels = labels;
	}
	
	public void setAppType(int appType) {
		this.appType = appType;
	}
	
	public void setRunning(boolean running) {
		this.running = running;
	}
	
	public void setHasRunningService(boolean hasRunningService) {
		this.hasRunningService = hasRunningService;
	}

}
