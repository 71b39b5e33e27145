/*
 * Shows one of three documents in a web view, chosen by the "type" extra: 0 asks the server for
 * the privacy policy and falls back to a bundled asset page, 2 loads a bundled purchase-notice
 * page, and any other value loads the bundled user agreement. A page-finished listener then calls
 * JavaScript functions in the loaded page to fill in the company name, app name and QQ number. For
 * type 2 it also fills in VIP content, and for one channel an ad notice. Views are fetched through
 * findCachedView, and launch or PrivacyLauncher starts the screen with the type extra.
 */
package com.zentanix.resume.master.activity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.loginAndVip.model.PolicyModel;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.util.QqConfigLoader;
import com.zentanix.resume.master.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 隐私政策 用户协议
 */
public final class PrivacyActivity extends BaseActivity {
    /**
     * Shared launcher that launch delegates to.
     */
    public static final PrivacyLauncher launcher = new PrivacyLauncher();
    private HashMap<Integer, View> viewCache;

    /**
     * Shows a blocking dialog, posts the form request, and gets the result on the main thread tied
     * to this activity's lifecycle through RxLife.toMain; each of the three callbacks dismisses
     * the dialog.
     */
    private void loadPolicy() {
        showPersistentDialog("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicy");
        request.add("umengid", "com.zentanix.resume.master");
        ((ObservableLife) request.asClass(PolicyModel.class).to(RxLife.toMain(this))).subscribe(new DisposableObserver<PolicyModel>() {
            @Override
            public void onComplete() {
                dismissPersistentDialog();
            }

            @Override
            public void onNext(PolicyModel policyModel) {
                dismissPersistentDialog();
                Intrinsics.checkNotNull(policyModel);
                // Falls back to the bundled page unless the response has code 200, a non-null obj
                // and non-empty privContent.
                if (policyModel.code == 200 && policyModel.obj != null && !TextUtils.isEmpty(policyModel.obj.privContent)) {
                    // Html.fromHtml(...).toString() decodes entities and drops tags; the resulting
                    // string is then loaded as text/html with no base URL.
                    String text = Html.fromHtml(policyModel.obj.privContent).toString();
                    ((ProgressWebView) findCachedView(R.id.webView)).loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                } else {
                    ((ProgressWebView) findCachedView(R.id.webView)).loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse failures show the bundled policy page instead.
                dismissPersistentDialog();
                ((ProgressWebView) findCachedView(R.id.webView)).loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result from findViewById is stored but still reads back as null, so that id is
        // looked up again on the next call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(v -> finish());
        // A missing extra gives 0, which means the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        ((ProgressWebView) findCachedView(R.id.webView)).getSettings().setDefaultTextEncodingName("UTF-8");
        ((ProgressWebView) findCachedView(R.id.webView)).setOnPageFinishedListener(() -> {
            ((ProgressWebView) findCachedView(R.id.webView)).evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')",
                    SetCompanyCallback.INSTANCE);
            ((ProgressWebView) findCachedView(R.id.webView)).evaluateJavascript("textModify('" + getString(R.string.app_name) + "')",
                    TextModifyCallback.INSTANCE);
            ((ProgressWebView) findCachedView(R.id.webView)).evaluateJavascript("setqq('" + QqConfigLoader.qqNumber + "')",
                    SetQqCallback.INSTANCE);
            // The listener runs after every page load, so these calls repeat if the page reloads.
            if (type == 2) {  // VIP内容
                ((ProgressWebView) findCachedView(R.id.webView)).evaluateJavascript("setVipContent('精美简历模板、简历小贴士、一件格式导出、无广告打扰')",
                        SetVipContentCallback.INSTANCE);
            }
            // The channel name comes from a string resource, so only builds with that value get
            // the extra notice.
            if ("vivo".equals(getString(R.string.channel))) {
                ((ProgressWebView) findCachedView(R.id.webView)).evaluateJavascript("setNotice('3.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。" +
                                "若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')",
                        SetNoticeCallback.INSTANCE);
            }
        });
        // Only type 2 gets the purchase notice; 1 or any other non-zero value gets the user
        // agreement.
        if (type != 0) {
            if (type == 2) {
                ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("购买须知");
                ((ProgressWebView) findCachedView(R.id.webView)).loadUrl("file:///android_asset/vip.html");
            } else {
                ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("用户协议");
                ((ProgressWebView) findCachedView(R.id.webView)).loadUrl("file:///android_asset/user_agreement.html");
            }
        } else {
            ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("隐私政策");
            // Only the privacy policy is fetched from the network; the other two pages are local
            // assets.
            loadPolicy();
        }
    }

    public static void launch(Context context, int type) {
        launcher.start(context, type);
    }

    public static final class PrivacyLauncher {
        private PrivacyLauncher() {}

        public void start(Context context, int type) {
            // A null context is ignored and nothing starts.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", type)});
            }
        }
    }
}
