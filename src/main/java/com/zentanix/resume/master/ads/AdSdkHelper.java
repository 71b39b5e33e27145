/*
 * Starts the ad SDK once per process and manages the personalized-ads setting. The setting is
 * stored in the ADNotice preferences under isOpen and defaults to on. It reaches the SDK as a JSON
 * data string, both in the first init config and through updateAdConfig whenever it changes.
 */
package com.zentanix.resume.master.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zentanix.resume.master.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkHelper {

    /**
     * This is set as soon as init is requested, not when the SDK reports success. A later init
     * call therefore gets an immediate success callback, even if the first start is still running
     * or has failed.
     */
    private static boolean initialized;

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isAdNoticeOpen() {
        SharedPreferences sp = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        return sp.getBoolean("isOpen", true);
    }

    public static void init(TTAdSdk.InitCallback initCallback) {
        initSdk(initCallback);
    }

    private static void initSdk(TTAdSdk.InitCallback initCallback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig(), initCallback);
            initialized = true;
        } else {
            if (initCallback != null) {
                initCallback.success();
            }
        }
    }

    /**
     * The choice is saved first, so a later init also picks it up, and is then pushed to the
     * running SDK.
     */
    public static void setPersonalAds(boolean isOpen) {
        SharedPreferences sp = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        sp.edit()
                .putBoolean("isOpen", isOpen)
                .apply();
        TTAdConfig config = new TTAdConfig.Builder()
                .data(buildPersonalAdsData(isOpen))
                .build();
        TTAdSdk.updateAdConfig(config);
    }

    /**
     * Example: true yields a one-element array whose object has name personal_ads_type and value
     * "1", and false gives value "0". If building the JSON fails, an empty string is returned.
     */
    private static String buildPersonalAdsData(boolean isOpen) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", isOpen ? "1" : "0");
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The app ID is read from AdConfig at call time, and only the first init call builds this
     * config.
     */
    private static TTAdConfig buildConfig() {
        String app_id = AdConfig.getAppId();
        return new TTAdConfig.Builder()
                .appId(app_id)
                .directDownloadNetworkType()
                .data(buildPersonalAdsData(isAdNoticeOpen()))
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }

}
