package com.zentanix.resume.master.activity;

import android.webkit.ValueCallback;

/**
 * Singleton receiver for the setqq script call; it does nothing with the returned value.
 */
final class SetQqCallback<T> implements ValueCallback<String> {
    public static final SetQqCallback INSTANCE = new SetQqCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
