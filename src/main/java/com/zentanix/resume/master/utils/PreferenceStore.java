package com.zentanix.resume.master.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one named SharedPreferences file, looked up again on every call; mode 0 is
 * MODE_PRIVATE.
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
        return this.context.getSharedPreferences(this.prefName, 0);
    }

    public boolean getBoolean2(String p, boolean d) {
        return this.getPreferences().getBoolean(p, d);
    }

    public void putBoolean2(String key, boolean d) {
        // apply() saves in the background; reads in the same process see the new value at once.
        this.getEditor().putBoolean(key, d).apply();
    }
}
