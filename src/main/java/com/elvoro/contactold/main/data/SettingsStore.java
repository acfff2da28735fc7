/*
 * Stores three boolean settings through the PrefsStore helpers. Each setting reads as true when it
 * has never been written. setSaveDataLocal writes the value it receives, while both enable methods
 * pass true to toggleBoolean. PREFS_NAME is the same string ContactDatabase uses as the backup
 * file name.
 */
package com.elvoro.contactold.main.data;

import android.content.Context;

import d.g.sync.base.PrefsStore;

public class SettingsStore extends PrefsStore {
	public static final boolean DEBUG = false;
	public static final String PREFS_NAME = "Mcu_contactOld";

	private final String saveDataLocalKey = "saveDataLocal";
	private final String callRingPopKey = "callRingPop";
	private final String callRingTopKey = "CALL_RING_TOP";

	public SettingsStore(Context context) {
		super(context);
	}

	public boolean isCallRingPop() {
		return getBoolean(callRingPopKey, true);
	}

	public boolean isCallRingTop() {
		return getBoolean(callRingTopKey, true);
	}

	public boolean isSaveDataLocal() {
		return getBoolean(saveDataLocalKey, true);
	}

	public void enableCallRingPop() {
		toggleBoolean(callRingPopKey, true);
	}

	public void enableCallRingTop() {
		toggleBoolean(callRingTopKey, true);
	}

	public void setSaveDataLocal(boolean state) {
		putBoolean(saveDataLocalKey, state);
	}
}
