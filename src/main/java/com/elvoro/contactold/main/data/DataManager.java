/*
 * Keeps process-wide static instances of the settings store, contact database and context holder,
 * shared by the activities. The constructor assigns all three statics. ensureInitialized creates
 * an instance only when any of them is still null, so screens can call it at each onCreate and
 * then use the statics directly. The tracking methods have empty bodies.
 */
package com.elvoro.contactold.main.data;

import android.content.Context;

public class DataManager {
    public static SettingsStore settings;
    public static ContactDatabase contactDatabase;
    public static ContextHolder contextHolder;

    public DataManager(Context context) {
        settings = new SettingsStore(context);
        contactDatabase = new ContactDatabase(context);
        contextHolder = new ContextHolder(context);
    }

    public static void ensureInitialized(Context context) {
        // Rebuilding when any one of them is null replaces all three together, so they always come
        // from the same Context.
        if (settings == null || contactDatabase == null || contextHolder == null) {
            new DataManager(context);
        }
    }

    public static void trackScreen(String screen) {
    }

    public static void trackEvent(String category, String action) {
    }

    public static void trackEventWithValue(String category, String value) {
    }

    public static void trackEventPair(String category, String action) {
    }

}
