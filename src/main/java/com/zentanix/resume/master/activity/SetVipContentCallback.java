package com.zentanix.resume.master.activity;

import android.webkit.ValueCallback;

/**
 * Singleton receiver for the setVipContent script call; it does nothing with the returned value.
 */
final class SetVipContentCallback<T> implements ValueCallback<String> {
    public static final SetVipContentCallback INSTANCE = new SetVipContentCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
