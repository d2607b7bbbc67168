/*
 * Keeps string settings in a private preferences file named settings_store, reached through one
 * lazily built shared instance.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.content.SharedPreferences;

/** Key/value pairs set by {@link Trigger} rules, kept in their own preferences file. */
public class SettingsStore {
    private static SettingsStore instance;
    private final SharedPreferences sp;

    private SettingsStore(Context context) {
        sp = context.getSharedPreferences("settings_store", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the shared instance does not hold on to the
            // caller's Activity.
            instance = new SettingsStore(context.getApplicationContext());
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
