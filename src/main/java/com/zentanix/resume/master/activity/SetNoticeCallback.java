package com.zentanix.resume.master.activity;

import android.webkit.ValueCallback;

/**
 * Singleton receiver for the setNotice script call; it does nothing with the returned value.
 */
final class SetNoticeCallback<T> implements ValueCallback<String> {
    public static final SetNoticeCallback INSTANCE = new SetNoticeCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
