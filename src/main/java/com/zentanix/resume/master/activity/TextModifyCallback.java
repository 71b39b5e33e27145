/*
 * Singleton receiver for the textModify script call; it does nothing with the returned value.
 */
package com.zentanix.resume.master.activity;

import android.webkit.ValueCallback;

final class TextModifyCallback<T> implements ValueCallback<String> {
    public static final TextModifyCallback INSTANCE = new TextModifyCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
