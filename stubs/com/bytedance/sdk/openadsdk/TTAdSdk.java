// Stand-in for the Pangle/CSJ ad SDK entry point (com.bytedance.sdk.openadsdk.TTAdSdk): a plain local SDK with no network.
// init answers on the main thread after INIT_MS: fail when the config has no app id, success otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    static final long INIT_MS = 100;

    private static final TTAdManager manager = new TTAdManager();
    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adConfig == null || TextUtils.isEmpty(adConfig.getAppId())) {
                if (callback != null) {
                    callback.fail(4000, "appId is empty");
                }
                return;
            }
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        }, INIT_MS);
    }

    /** Accepted: the placeholder ads do not depend on the data (e.g. personal_ads_type). */
    public static void updateAdConfig(TTAdConfig adConfig) {
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }
}
