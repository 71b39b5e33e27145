/*
 * A lazily created singleton that keeps the user in memory and mirrors every saveUser to a private
 * SharedPreferences file. loadFromPrefs must run before getUser can return the user of an earlier
 * launch. isLoggedIn and isVip read only the in-memory copy.
 */
package com.zentanix.resume.master.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentanix.resume.master.App;
import com.zentanix.resume.master.loginAndVip.model.User;

/**
 * Holds the signed-in user and keeps it, as JSON, in SharedPreferences across launches.
 */
public class UserManager {
    private static final String PREF_NAME = "user";
    private static final String KEY_USER = "user";
    /**
     * Created on the first getInstance call, which is synchronized so two threads cannot build two
     * instances.
     */
    private static UserManager instance;

    private User user;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return App.getContext().getSharedPreferences(PREF_NAME, 0);
    }

    /**
     * Restores the user saved by an earlier launch; with none saved, nobody is signed in.
     */
    public void loadFromPrefs() {
        String json = getPreferences().getString(KEY_USER, null);
        // Both a missing key and an empty string restore nobody.
        user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
    }

    public void saveUser(User user) {
        this.user = user;
        // A null user stores a null string, which SharedPreferences treats as removing the key, so
        // the next loadFromPrefs restores nobody. apply writes in the background.
        getPreferences().edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    public User getUser() {
        return user;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public boolean isVip() {
        // The login check comes first, so getIsVip is never called on a null user. Only the value
        // 1 counts as VIP.
        return isLoggedIn() && user.getIsVip() == 1;
    }
}
