/*
 * Wraps the app's default SharedPreferences with typed getters and setters. It adds named
 * accessors for three keys: the first-install flag, the drive account name and the backup payment
 * flag. Every write opens its own editor and commits at once, so each put is a separate write.
 */
package d.g.sync.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import app.audio.StringUtils;

public class PrefsStore{
	   
	public final String KEY_FIRST_INSTALL = "firstInstall";
	public final String KEY_DRIVE_ACCOUNT = "driveAccountName";
	public final String KEY_DATA_BACKUP_PAY = "dataBackupPay";
	
	public SharedPreferences prefs; 

	public PrefsStore (Context context){
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getDriveAccountName(){
		return getString(KEY_DRIVE_ACCOUNT);
	}
	
    public float getFloat(String key, float defValue){
    	return prefs.getFloat(key, defValue);
    }
    
    public int getInt(String key, int defValue){
    	return prefs.getInt(key, defValue);
    }
    
    public long getLong(String key, long defValue){
    	return prefs.getLong(key, defValue);
    }
    
    /**
     * A missing key reads as "" rather than null, which hasDriveAccount relies on.
     */
    public String getString(String key){
    	return prefs.getString(key, "");
    }
    
    public boolean getBoolean(String key, boolean defValue){
    	return prefs.getBoolean(key, defValue);
    }

    /**
     * True only when a non-empty account name has been stored.
     */
    public boolean hasDriveAccount(){
    	if(StringUtils.isNotEmpty(getString(KEY_DRIVE_ACCOUNT))){
    		return true;
    	}
    	return false;
    }
    
    public boolean isDataBackupPaid(){
    	return getBoolean(KEY_DATA_BACKUP_PAY, false);
    }

    public boolean isFirstInstall(){
    	// Defaults to true when the flag was never written.
    	return getBoolean(KEY_FIRST_INSTALL, true);
    }

    /**
     * Reads with defValue, then stores the negation, so a missing key with defValue false becomes
     * true.
     */
    public void toggleBoolean(String key, boolean defValue){
    	boolean flag = getBoolean(key, defValue);
    	putBoolean(key, !flag);
    }

    public void setDriveAccountName(String userId){
    	putString(KEY_DRIVE_ACCOUNT, userId);
    }

    public void setDataBackupPaid(boolean flag){
    	putBoolean(KEY_DATA_BACKUP_PAY, flag);
    }
    
    public void setFirstInstall(boolean flag){
    	putBoolean(KEY_FIRST_INSTALL, flag);
    }
    
    public void putFloat(String key, float value){
        Editor editor = prefs.edit();
        editor.putFloat(key, value);
        // commit() writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }
    
    public void putInt(String key, int value){
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    
    public void putLong(String key, long value){
        Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }
    
    public void putString(String key, String value){
        Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    public void putBoolean(String key, boolean value){
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

}
