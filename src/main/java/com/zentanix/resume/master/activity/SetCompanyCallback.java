package com.zentanix.resume.master.activity;

import android.webkit.ValueCallback;

/**
 * Singleton receiver for the setCompany script call; it does nothing with the returned value.
 */
final class SetCompanyCallback<T> implements ValueCallback<String> {
    public static final SetCompanyCallback INSTANCE = new SetCompanyCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
