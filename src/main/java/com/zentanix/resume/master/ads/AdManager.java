/*
 * Requests and shows ads through one shared SDK ad loader, and signals the end of an ad flow by
 * posting an AdCloseEvent on the default EventBus. Callers first pass an Activity with
 * withActivity, because full-screen ads, the dislike dialog and the VIP screens all use that
 * stored activity. A full-screen request posts the close event on a load error, when the ad is
 * closed, or straight away when ads are off. A banner request loads, renders and places the first
 * returned ad view into a container. showAdOrVip chooses between the VIP prompt, the login or VIP
 * purchase screen, and an immediate close event.
 */
package com.zentanix.resume.master.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zentanix.resume.master.App;
import com.zentanix.resume.master.loginAndVip.ui.RegisterActivity;
import com.zentanix.resume.master.loginAndVip.ui.VipActivity;
import com.zentanix.resume.master.loginAndVip.ui.VipDialogListener;
import com.zentanix.resume.master.loginAndVip.ui.VipPromptDialog;
import com.zentanix.resume.master.util.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
    @SuppressLint("StaticFieldLeak")
    private static AdManager instance;
    private Activity activity;

    private TTAdNative adNative;

    /**
     * The loader is built from the application context. getInstance re-creates it whenever it is
     * null, and each ad method returns early while it is null.
     */
    private AdManager() {
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // This check runs on every call, so a loader that was missing at construction time is
        // created later.
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }
    /**
     * The ad flows call this when they end or are skipped, so listeners waiting for the flow to
     * finish can resume.
     */
    private void postAdClosed(){
        EventBus.getDefault().post(new AdCloseEvent());
    }
    public void loadFullScreenAd(){
        // When there is no loader or ads are switched off, the close event is posted at once, so
        // callers carry on as if an ad had been dismissed.
        if(adNative == null || !AdConfig.adEnabled || AdConfig.adsRemoved){
            postAdClosed();
            return;
        }
        // 创建全屏视频广告请求
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        // Only onError and onAdClose post the close event. The cached callbacks do nothing, and
        // the ad is shown as soon as it loads, without waiting for caching.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("广告TAG", "插屏广告，" + i + " : " + s);
                postAdClosed();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The interaction listener is attached before the ad is shown, so the close
                // callback is not missed. The ad is shown on the activity most recently passed to
                // withActivity.
                TTFullScreenVideoAd finalAd = ttFullScreenVideoAd;
                finalAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String logContent = "Callback --> " + "插屏广告" + " show";
                        Log.d("广告TAG", logContent);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String logContent = "Callback --> " + "插屏广告" + " bar click";
                        Log.d("广告TAG", logContent);

                    }

                    @Override
                    public void onAdClose() {
                        String logContent = "Callback --> " + "插屏广告" + " close";
                        Log.d("广告TAG", logContent);
                        postAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        String logContent = "Callback --> " + "插屏广告" + " complete";
                        Log.d("广告TAG", logContent);
                    }

                    @Override
                    public void onSkippedVideo() {
                        String logContent = "Callback --> " + "插屏广告" + " skipped";
                        Log.d("广告TAG", logContent);
                    }
                });
                // 显示全屏视频广告
                finalAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd arg0) {

            }

        });
    }

    /**
     * Returns this so calls can be chained, for example
     * getInstance().withActivity(a).showBannerAd(c). The activity is kept until it is replaced.
     */
    public AdManager withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }
    /**
     * Banner failures are only logged, and no banner path posts a close event.
     */
    public void showBannerAd(ViewGroup container){
        if(adNative == null || !AdConfig.adEnabled || AdConfig.adsRemoved){
            return;
        }
        // 创建横幅广告请求
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600f, 90f)//期望模板广告view的尺寸
                .build();
        // Three ads are requested but only the first one is used. Its view is inserted only after
        // rendering succeeds.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG", "showBannerBottom code==" + i + ", message = " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = list.get(0);
                // 15 * 1000 = 15000 ms between carousel slides.
                ad.setSlideIntervalTime(15 * 1000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is cleared first, so repeated calls replace the banner
                        // instead of stacking it. With a null container the rendered view is
                        // discarded.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dislike dialog is attached only when the ad offers at least one
                // filter word. Choosing any option removes the banner from the container.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setListener(new DislikeDialog.OnFilterSelectedListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            container.removeAllViews();
                        }
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }
                // Rendering comes after the listener and the dialog are set up, because
                // onRenderSuccess is what puts the view on screen.
                ad.render();
            }
        });
    }
    /**
     * NeedVip matters only when ads are disabled or removed. Example: with adsRemoved true,
     * NeedVip true and adEnabled true, a logged-out user goes to registration and a logged-in user
     * to the VIP screen, and no close event is posted. With adEnabled false the close event is
     * always posted.
     */
    public void showAdOrVip(boolean NeedVip, boolean autoRewardVideo) {
        if(AdConfig.adEnabled && !AdConfig.adsRemoved){
            // The VIP prompt decides the outcome. onAdShown leads to a full-screen ad, whose close
            // event follows later, while onAlreadyVip posts the close event directly.
            VipPromptDialog.showIfNotVip(activity, new VipDialogListener() {
                @Override
                public void onAdShown() {
                    loadFullScreenAd();
                }
                @Override
                public void onAlreadyVip() {
                    postAdClosed();
                }
            }, autoRewardVideo);
        }else if(NeedVip && AdConfig.adEnabled){
            if(!UserManager.getInstance().isLoggedIn()){
                RegisterActivity.start(activity, true);
            }else {
                Intent intent = new Intent(activity, VipActivity.class);
                activity.startActivity(intent);
            }
        }else {
            postAdClosed();
        }
    }
}
