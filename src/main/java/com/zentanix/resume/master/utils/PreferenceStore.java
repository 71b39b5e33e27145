/*
 * Reads and writes boolean flags in a private SharedPreferences file chosen by name;
 * PermissionUtils uses it to remember refused permissions.
 */
package com.zentanix.resume.master.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one named SharedPreferences file, looked up again on every call.
 */
public class PreferenceStore {
    private final Context context;
    private final String prefName;

    public PreferenceStore(Context context, String prefName) {
        this.context = context;
        this.prefName = prefName;
    }

    private SharedPreferences.Editor getEditor() {
        return this.getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean call right afterwards already sees the new value.
        this.getEditor().putBoolean(key, value).apply();
    }
}
