/*
 * Runs the launch screen: it fetches remote ad settings over HTTP, stores them in the shared
 * static AdConfig and BaseAdActivity fields, then decides whether to show a splash ad before
 * opening MainActivity. init starts one of two config queries. Each query calls scheduleSplashAd
 * when it gets a response, or when its retries run out. scheduleSplashAd waits 500 ms and calls
 * initAdSdk, which either goes straight to the main screen or initializes the ad SDK and calls
 * loadSplashAd. The splash callbacks open the main screen on error, timeout, skip or when the ad's
 * time is over.
 */
package com.zentanix.resume.master.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ads.AdConfig;
import com.zentanix.resume.master.ads.AdSdkHelper;
import com.zentanix.resume.master.ads.BaseAdActivity;
import com.zentanix.resume.master.ads.ScreenUtils;
import com.zentanix.resume.master.loginAndVip.model.AdConfigModel;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.util.QqConfigLoader;
import com.zentanix.resume.master.util.UserManager;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {

    /**
     * Holds the splash ad view; it is bound by LauncherActivity_ViewBinding and emptied in
     * onDestroy.
     */
    @BindView(R.id.splash_container)
    @SuppressLint("NonConstantResourceId")
    FrameLayout mSplashContainer;
    /**
     * Counts query attempts, starting at 1. onError retries while it is 2 or less, so a failing
     * query runs three times in all (1 becomes 2, 2 becomes 3, then 3 > 2 stops) before the splash
     * step is scheduled anyway. Both queries share this counter.
     */
    private int retryCount = 1;
    /**
     * When true, loadSplashAd shrinks the requested ad height to four fifths; nothing shown here
     * sets it.
     */
    private boolean useScaledSize = false;

    /**
     * 打开主页并关闭启动页
     */
    private void openMainActivity() {
        startActivity(new Intent(context, MainActivity.class));
        // Finishing removes the launcher from the back stack, so Back from the main screen does
        // not come here; the finish override also drops the exit animation.
        finish();
    }

    /**
     * 按应用ID查询广告配置，失败时最多重试两次
     */
    private void queryAdConfig(){
        // Queries the same endpoint as queryAppConfig but keyed by the stored app id, so it only
        // applies the ads-off and interval rules and does not reload the slot ids.
        RxHttpFormParam getRequest = RxHttp.postForm("api/queryConfigByKey");
        getRequest.add("key", AdConfig.getAppId());
        ((ObservableLife) getRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this))).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel body) {
                // A non-200 code falls to the outer else, which reads only closeAd: 1 removes ads,
                // any other value keeps them.
                if (body.getCode() == 200){
                    Map<String, String> configMap = body.getObj();
                    //新接口下是否获得包头信息
                    if (configMap != null) {
                        // With status "0", a channel entry of "1.1" removes ads outright;
                        // otherwise the decision goes to closeAd or the channel entry as below.
                        if ("0".equals(configMap.get("status"))) {
                            if ("1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)))){
                                AdConfig.adsRemoved = true;
                            }else {
                                String channelId = getString(R.string.channel);
                                // A closeAd of -1, or a build channel other than the two named
                                // here, lets the config entry for the channel decide. On those two
                                // channels closeAd decides, e.g. closeAd 1 removes ads and 0 keeps
                                // them.
                                if (body.getCloseAd()==-1 || (!"huawei".equals(channelId)&&!"vivo".equals(channelId))){
                                    AdConfig.adsRemoved = "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)));
                                }else {
                                    AdConfig.adsRemoved = body.getCloseAd()==1;
                                }
                            }
                        } else {
                            // When status is not "0", the same channel-or-closeAd rule as in
                            // queryAppConfig is applied in a single expression.
                            AdConfig.adsRemoved = body.getCloseAd()==-1 || (!"huawei".equals(getString(R.string.channel))&&!"vivo".equals(getString(R.string.channel))) ? "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel))) : body.getCloseAd()==1;
                        }
                        // The mode taken from the vacation value picks the ad interval below,
                        // unless status overrides it.
                        AdConfig.adMode = body.getVacation();                     //假期模式
                        //把广告间隔时间设置下
                        if ("0".equals(configMap.get("status"))){
                            BaseAdActivity.adIntervalMs = 2 * 60 * 1000L;             //这里默认写2分钟
                            AdConfig.adMode = 0;
                        }else {
                            // Mode 0 gives 120000 ms, mode 1 gives 60000 ms and mode 2 gives 30000
                            // ms between ads. Any other mode leaves adIntervalMs at its previous
                            // value.
                            switch (AdConfig.adMode){
                                case 0:
                                    BaseAdActivity.adIntervalMs = 2 * 60 * 1000L;      //这里默认写2分钟
                                    break;
                                case 1:
                                    BaseAdActivity.adIntervalMs = 60 * 1000L;
                                    break;
                                case 2:
                                    BaseAdActivity.adIntervalMs = 30 * 1000L;
                                    break;
                            }
                        }
                    } else {
                        AdConfig.adsRemoved = body.getCloseAd() == 1;
                    }
                }else {
                    AdConfig.adsRemoved = body.getCloseAd() == 1;
                }
                // Runs after each response, whatever its code, so the launch flow moves on once
                // settings are applied.
                scheduleSplashAd();
            }

            @Override
            public void onError(Throwable throwable) {
                // Once the attempts are used up, the launch goes on with whatever values AdConfig
                // already holds.
                if (retryCount > 2) {
                    scheduleSplashAd();
                } else {
                    retryCount++;
                    queryAdConfig();
                }
            }
        });
    }

    /**
     * Starts analytics with the build channel; initAdSdk calls it only when ads are not removed.
     */
    private void initAnalytics() {
        // 友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        // With ads off, both analytics and the ad SDK are skipped and the main screen opens at
        // once.
        if (!AdConfig.adsRemoved) {
            initAnalytics();
            Log.i("广告TAG", "开始初始化");
            // An SDK already initialized in this process is reused. Otherwise AdSdkHelper.init
            // runs it, and its callback either loads the splash or gives up.
            if ( TTAdSdk.isInitSuccess() ) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            }else {
                AdSdkHelper.init(new TTAdSdk.InitCallback()  {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // Setting the shared flag means later screens that read AdConfig also see
                        // ads as off after an init failure.
                        AdConfig.adsRemoved = true;
                        openMainActivity();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }

        } else {
            openMainActivity();
        }
    }

    /**
     * Builds an ad request sized to the screen and loads a splash ad into mSplashContainer. Error
     * and timeout go straight to the main screen.
     */
    private void loadSplashAd() {
        float dp = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        float expressWidthDp = ScreenUtils.getScreenWidthDp(this);
        // These ScreenUtils values are pixel sizes and feed setImageAcceptedSize, while the dp
        // width and height feed the express size.
        int widthDp = ScreenUtils.getScreenWidthPx(this);
        int heightDp = ScreenUtils.getScreenHeightPx(this);
        dp = (ScreenUtils.getExpressHeightDp(this, heightDp));
        if (useScaledSize){
            // Example: a 2400 px tall screen requests 1920 px, and the express height is cut by
            // the same factor.
            heightDp = (int) (heightDp * 4/5f);
            dp = (dp * 4/5f);
        }
        //step3:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = AdSdkHelper.getAdManager().createAdNative(this);
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getRewardCodeId()).setExpressViewAcceptedSize(expressWidthDp, dp)
                .setImageAcceptedSize(widthDp, heightDp)
                .build();
        //step5:请求广告,调用开屏广告异步请求接口,对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                openMainActivity();
            }

            @Override
            public void onTimeout() {
                openMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the activity is not finishing and the container
                // is bound; otherwise the launch moves on to the main screen.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads flagged off, the splash is still shown, but clicks on it and on its
                    // container are disabled.
                    if (AdConfig.adsRemoved) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                }else {
                    openMainActivity();
                }

                // Skip and time-over both end the splash by opening the main screen; clicks and
                // shows are only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        openMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        openMainActivity();
                    }
                });
                // Only download-type ads get a download listener.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * 按包名查询应用配置，保存各渠道参数后决定是否显示广告
     */
    private void queryAppConfig(){
        // Unlike queryAdConfig, this query is keyed by the package name and also stores the app id
        // and ad slot ids before applying the ads-off and interval rules.
        RxHttpFormParam getRequest = RxHttp.postForm("api/queryConfigByKey");
        getRequest.add("key", "com.zentanix.resume.master");
        ((ObservableLife) getRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this))).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel body) {
                if (body.getCode() == 200){
                    Map<String, String> configMap = body.getObj();
                    //新接口下是否获得包头信息
                    if (configMap != null) {
                        // Each id is copied from a fixed config key into AdConfig; a missing key
                        // passes null to the setter.
                        AdConfig.setAppId(configMap.get("appName"));
                        AdConfig.setRewardCodeId(configMap.get("huawei"));
                        AdConfig.setChannelId(configMap.get("vivo"));
                        AdConfig.setFullScreenCodeId(configMap.get("xiaomi"));
                        AdConfig.setBannerCodeId(configMap.get("oppo"));

                        String channelId = getString(R.string.channel);
                        // A closeAd of -1, or a channel other than the two named, lets the
                        // channel's config entry decide ("1.1" removes ads); on those two channels
                        // closeAd 1 removes ads.
                        AdConfig.adsRemoved = body.getCloseAd()==-1 || (!"huawei".equals(channelId)&&!"vivo".equals(channelId)) ? "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel))) : body.getCloseAd()==1;
                        AdConfig.adMode = body.getVacation();                     //假期模式
                        //把广告间隔时间设置下
                        if ("0".equals(configMap.get("status"))){
                            BaseAdActivity.adIntervalMs = 2 * 60 * 1000L;             //这里默认写2分钟
                            AdConfig.adMode = 0;
                        }else {
                            switch (AdConfig.adMode){
                                case 0:
                                    BaseAdActivity.adIntervalMs = 2 * 60 * 1000L;      //这里默认写2分钟
                                    break;
                                case 1:
                                    BaseAdActivity.adIntervalMs = 60 * 1000L;
                                    break;
                                case 2:
                                    BaseAdActivity.adIntervalMs = 30 * 1000L;
                                    break;
                            }
                        }
                    } else {
                        AdConfig.adsRemoved = body.getCloseAd() == 1;
                    }
                }else {
                    AdConfig.adsRemoved = body.getCloseAd() == 1;
                }
                // As in queryAdConfig, each response leads on to scheduleSplashAd whatever its
                // code.
                scheduleSplashAd();
            }

            @Override
            public void onError(Throwable throwable) {
                // Shares retryCount with queryAdConfig; after three failed attempts the launch
                // goes on with the current AdConfig values.
                if (retryCount > 2) {
                    scheduleSplashAd();
                } else {
                    retryCount++;
                    queryAppConfig();
                }
            }
        });
    }

    /**
     * 未配置广告位ID时关闭广告，500毫秒后初始化广告SDK
     */
    private void scheduleSplashAd() {
        // An empty reward code id leaves no splash slot to request, so ads are turned off before
        // initAdSdk checks the flag.
        if (TextUtils.isEmpty(AdConfig.getRewardCodeId())){
            AdConfig.adsRemoved = true;
        }
        // A handler on the main looper runs initAdSdk on the UI thread after 500 ms.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(() -> {
           initAdSdk();
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the transition animation when the launcher closes.
        overridePendingTransition(0, 0);
    }
    @Override
    protected void init() {
        // When an existing task is only brought to the front, this instance closes at once instead
        // of repeating the config and splash flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Zeroing the shared timestamps restarts ad timing for this launch.
        BaseAdActivity.lastRequestTime = 0;
        BaseAdActivity.lastInterstitialTime = 0;
        QqConfigLoader.fetchQqNumber();
        UserManager.getInstance().loadFromPrefs();

        // If ids are already set and the app id is not "1", the app-id query runs; otherwise the
        // package-name query fills the ids from the server first.
        if (!"1".equals(AdConfig.getAppId()) && !TextUtils.isEmpty(AdConfig.getRewardCodeId())){
            queryAdConfig();
        } else {
            queryAppConfig();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a container that was never bound.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
