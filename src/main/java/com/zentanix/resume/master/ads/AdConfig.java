/*
 * Holds process-wide ad settings in static fields: the SDK app ID, the slot code IDs for reward,
 * full-screen and banner ads, and two switches. The ad code reads adEnabled and adsRemoved on
 * every request, so changing either takes effect on the next call.
 */
package com.zentanix.resume.master.ads;

public class AdConfig {
    public static int adMode;
    public static void setChannelId(String channelId){

    };
    /**
     * The SDK reads this value when it builds its init config, so setAppId must run before
     * AdSdkHelper.init.
     */
    private static String appId = "1";
    private static String rewardCodeId = "";
    private static String fullScreenCodeId = "";
    private static String bannerCodeId = "";
    public static boolean adEnabled = true;
    public static boolean adsRemoved  =false;
    public static String getAppId() {
        return appId;
    }
    public static void setAppId(String id) {
        appId = id;
    }
    public static String getRewardCodeId() {
        return rewardCodeId;
    }

    public static void setRewardCodeId(String id) {
        rewardCodeId = id;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static void setFullScreenCodeId(String id) {
        fullScreenCodeId = id;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }
}
