/*
 * Base activity that adds banner and interstitial ad handling. It registers with the EventBus when
 * created. When an AdCloseEvent arrives, it calls onAdClosed only in the activity class that
 * started the ad flow, which is tracked in the static pendingActivityName. Banner requests are
 * throttled by a static timestamp shared by all subclasses.
 */
package com.zentanix.resume.master.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zentanix.resume.master.loginAndVip.ui.RegisterActivity;
import com.zentanix.resume.master.loginAndVip.ui.VipActivity;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.util.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAdActivity extends BaseActivity {
    /**
     * Class name of the activity waiting for an ad to close, or null when none is waiting.
     */
    public static String pendingActivityName = null;
    /**
     * Time of the last banner request in ms, shared by every subclass.
     */
    public static long lastInterstitialTime = 0;
    public static long lastRequestTime = 0;
    public static long adIntervalMs = 120000; // 2分钟限制

    protected void showBanner(ViewGroup adContainer) {
        if(AdConfig.adsRemoved){
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Example: with adIntervalMs at 120000, a banner shown at time 0 blocks further banner
        // calls until 120000 ms, even calls from another activity.
        if (currentTime - lastInterstitialTime >= adIntervalMs) {
            lastInterstitialTime = currentTime;
            AdManager adManager = AdManager.getInstance();
            adManager.withActivity(this);
            adManager.showBannerAd(adContainer);
        }
    }
    /**
     * When ads are removed, no ad is shown. Logged-out users go to registration, VIP users go
     * straight to onAdClosed, and everyone else goes to the VIP screen.
     */
    protected void showInterstitialAd(){
        if(AdConfig.adsRemoved){
            if(!UserManager.getInstance().isLoggedIn()){
                RegisterActivity.start(this, true);
            }else if(UserManager.getInstance().isVip()){
                onAdClosed();
            }else {
                Intent intent = new Intent(activity, VipActivity.class);
                activity.startActivity(intent);
            }
            return;
        }
        // The class name is recorded before the ad is requested, so the later close event can be
        // matched to this activity class.
        pendingActivityName = getClass().getName();
        AdManager adManager = AdManager.getInstance();
        adManager.withActivity(activity);
        adManager.showAdOrVip(
           true,
           true
        );
    }

    /**
     * Runs when the ad flow finishes. Subclasses put the action that the ad gates here.
     */
    protected void onAdClosed() {
        // 子类可以重写此方法来处理广告关闭事件
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        String currentActivityName = getClass().getName();
        // Because the match is by class name, any instance of the same class can take the event.
        // Clearing the name makes onAdClosed fire once per pending flow.
        if (currentActivityName.equals(pendingActivityName)) {
            pendingActivityName = null;
            onAdClosed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must be registered with the EventBus before adClose can receive events.
        registerEventBus();
    }
}
