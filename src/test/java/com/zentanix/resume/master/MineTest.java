/*
 * Robolectric tests of the 我的 tab and the screens it opens. Each test reaches MainActivity through
 * main(), which walks StartActivity, the consent dialog and LauncherActivity in order, then taps
 * rows of recycler_mine and checks the Intent each tap starts. The policy-page tests check what
 * PrivacyActivity puts into its WebView. That is either HTML given to loadDataWithBaseURL or a
 * bundled asset URL, plus the scripts sent to evaluateJavascript, which the ScriptLog shadow
 * collects in one static list. setUp resets the app's statics and clears that list before each
 * test, and tearDown stops the backend server that setUp obtained. serve points the app at a local
 * HttpServer through the backend.url system property.
 */
package com.zentanix.resume.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zentanix.resume.master.activity.AboutUsActivity;
import com.zentanix.resume.master.activity.FeedbackActivity;
import com.zentanix.resume.master.activity.LauncherActivity;
import com.zentanix.resume.master.activity.MainActivity;
import com.zentanix.resume.master.activity.PrivacyActivity;
import com.zentanix.resume.master.activity.StartActivity;
import com.zentanix.resume.master.ads.AdConfig;
import com.zentanix.resume.master.loginAndVip.ui.RegisterActivity;
import com.zentanix.resume.master.util.QqConfigLoader;
import com.zentanix.resume.master.util.UserManager;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** 我的 tab, about, feedback and the policy pages. The channel of this build is "xiaomi". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MineTest.ScriptLog.class)
public class MineTest {
    /** Keeps every script the pages are given (Robolectric's WebView keeps only the last one). */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * Static, so every shadowed WebView adds to the same list that the tests read. Because it
         * is static, it also keeps the previous test's scripts until setUp clears it.
         */
        static final List<String> scripts = new ArrayList<>();

        /**
         * Records the script first and then hands it to the base shadow, so Robolectric's own
         * handling of the call is unchanged.
         */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Obtained from Host.backend() before each test and stopped after it.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        // Runs before any activity is created, so each test starts signed out with ads on,
        // whatever the previous test changed.
        resetApp();
        // Cleared here so that checks on the size and order of ScriptLog.scripts count only
        // scripts from this test.
        ScriptLog.scripts.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** App statics that outlive a test, back to a first launch. */
    static void resetApp() {
        // Reloads the user from stored preferences, so a sign-in or VIP state held in memory by an
        // earlier test does not carry over.
        UserManager.getInstance().loadFromPrefs();
        // These ad ids and the two flags are static and can be changed by any test, so all of them
        // are set back: app id "1", empty code ids, ads enabled and not removed.
        AdConfig.setAppId("1");
        AdConfig.setRewardCodeId("");
        AdConfig.setFullScreenCodeId("");
        AdConfig.setBannerCodeId("");
        AdConfig.adEnabled = true;
        AdConfig.adsRemoved = false;
    }

    /** StartActivity → consent → LauncherActivity → MainActivity, as the app starts. */
    static MainActivity main() {
        // Starts StartActivity with no Intent, the way the launcher does.
        StartActivity start = Host.start(StartActivity.class, null);
        Dialog consent = Host.latestDialog(); // asked at the first launch only
        // The dialog may be missing or already closed, so it is only answered when it is showing.
        // Pressing its positive button is what lets StartActivity go on to LauncherActivity.
        if (consent != null && consent.isShowing()) {
            ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Host.follow takes the activity that start queued and opens it as the next screen.
        LauncherActivity launcher = Host.follow(start, LauncherActivity.class);
        // LauncherActivity does not start MainActivity at once, so the test waits until a started
        // Intent is queued before following it.
        Host.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return Host.follow(launcher, MainActivity.class);
    }

    /**
     * Pops the next started Intent and checks its target class. Because each call consumes one
     * start, the order of taps and checks in a test must match.
     */
    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Clicks the attached child at this index; getChildAt only sees laid-out rows, and all five
     * rows fit.
     */
    private static void row(MainActivity main, int position) {
        ((RecyclerView) main.findViewById(R.id.recycler_mine)).getChildAt(position).performClick();
    }

    @Test
    public void signedOutMineTabOpensRegistrationAndEachRow() {
        MainActivity main = main();
        TextView name = main.findViewById(R.id.tv_personal);
        // Signed out, the name slot shows 登录/注册 instead of an account name.
        assertEquals("登录/注册", name.getText().toString());
        // five rows: no 个性化推荐 switch outside the vivo channel
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.recycler_mine)).getAdapter().getItemCount());
        // Three routes lead to RegisterActivity, told apart by the isBuy extra: the name and row 0
        // pass false, and the arrows pass true. Each default given to getBooleanExtra is the
        // opposite of the expected value, so a missing extra fails the check.
        name.performClick();
        assertFalse(started(main, RegisterActivity.class).getBooleanExtra("isBuy", true));
        main.findViewById(R.id.arrows).performClick();
        assertTrue(started(main, RegisterActivity.class).getBooleanExtra("isBuy", false));
        row(main, 0);
        assertFalse(started(main, RegisterActivity.class).getBooleanExtra("isBuy", true));
        row(main, 1);
        started(main, FeedbackActivity.class);
        row(main, 2);
        started(main, AboutUsActivity.class);
        row(main, 3);
        // The type extra selects the page: 0 is the privacy policy and 1 the user agreement, as
        // the policy tests further down check.
        assertEquals(0, started(main, PrivacyActivity.class).getIntExtra("type", -1));
        row(main, 4);
        assertEquals(1, started(main, PrivacyActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void aboutShowsVersionBackendQqAndServiceHours() {
        MainActivity main = main();
        // QqConfigLoader fills its static qqNumber from the backend while the app starts. The
        // About screen shows that value, so the test waits for it before opening the screen.
        Host.idleUntil(() -> "800054321".equals(QqConfigLoader.qqNumber)); // asked at launch
        row(main, 2);
        AboutUsActivity about = Host.follow(main, AboutUsActivity.class);
        // The version text is built from the build's version name with a V prefix.
        assertEquals("V1.1", ((TextView) about.findViewById(ResourceIds.tvAppVersion)).getText().toString());
        assertEquals("客服QQ: 800054321",
                ((TextView) about.findViewById(ResourceIds.tvCustomerServiceId)).getText().toString());
        assertTrue(((TextView) about.findViewById(ResourceIds.tvServiceDes)).getText().toString()
                .startsWith("客服工作时间：工作日9:00-12:00,14:00-18:00。"));
    }

    @Test
    public void feedbackSubmitThanksAndCloses() {
        MainActivity main = main();
        row(main, 1);
        FeedbackActivity feedback = Host.follow(main, FeedbackActivity.class);
        // Submitting with the field left empty still thanks the user and closes the screen.
        feedback.findViewById(ResourceIds.feedbackSubmit).performClick();
        assertEquals("谢谢您的宝贵建议~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyPolicyShowsServerTextThenFillsInThePage() {
        MainActivity main = main();
        Host.idleUntil(() -> "800054321".equals(QqConfigLoader.qqNumber));
        row(main, 3);
        PrivacyActivity privacy = Host.follow(main, PrivacyActivity.class);
        WebView web = privacy.findViewById(R.id.webView);
        // With server text present, the page is given to loadDataWithBaseURL rather than loaded
        // from a URL, so the test waits on that call.
        Host.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Host.texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>隐私政策</h3><p>本应用只在本机保存"));
        // No URL is loaded, so the bundled asset is not used when the server supplies text.
        assertNull(shadowOf(web).getLastLoadedUrl());
        // Robolectric does not run pages, so onPageFinished is called by hand; PrivacyActivity
        // sends its scripts at that point.
        finishPage(web);
        // Three calls in a fixed order: the company name, the app name and the QQ number read from
        // QqConfigLoader.
        assertEquals(Arrays.asList("setCompany('简历大师工作室')", "textModify('简历大师')", "setqq('800054321')"),
                ScriptLog.scripts);
    }

    /** A backend that gives every api/ call the same reply; the app is pointed at it. */
    static HttpServer serve(String reply) throws java.io.IOException {
        // Port 0 lets the OS choose a free port, which getAddress then reports for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under /api/ gets the same 200 reply, whatever the request.
        // sendResponseHeaders needs the body length before the body is written.
        server.createContext("/api/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The app reads this property for its backend base URL, so it must be set before the
        // activity that makes the request starts.
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    private static void finishPage(WebView web) {
        // Uses the client PrivacyActivity installed and passes the last loaded URL, which is null
        // when the page came from loadDataWithBaseURL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Starts PrivacyActivity directly with the type extra, skipping the launch flow and
     * MainActivity.
     */
    private static PrivacyActivity policy(int type) {
        return Host.start(PrivacyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type));
    }

    @Test
    public void privacyPolicyFallsBackToBundledPageWhenReplyIsEmptyOrFails() throws Exception {
        // A success reply whose privContent is empty is treated like having no policy text.
        HttpServer empty = serve("{\"code\":200,\"msg\":\"success\",\"obj\":{\"privContent\":\"\"}}");
        try {
            WebView web = policy(0).findViewById(R.id.webView);
            Host.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            empty.stop(0);
        }
        // Binds a free port and closes it at once, so the URL points at a port nothing listens on
        // and the request fails.
        try (ServerSocket closed = new ServerSocket(0)) { // a port where nothing answers
            System.setProperty("backend.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        WebView web = policy(0).findViewById(R.id.webView);
        Host.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void agreementAndPurchaseNoticeLoadBundledPages() {
        PrivacyActivity agreement = policy(1);
        WebView web = agreement.findViewById(R.id.webView);
        assertTrue(Host.texts(agreement.getWindow().getDecorView()).contains("用户协议"));
        // Type 1 loads its bundled asset immediately, without waiting on the server.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).getLastLoadedUrl());
        finishPage(web);
        // The agreement page gets three scripts when it finishes loading, like the privacy page.
        assertEquals(3, ScriptLog.scripts.size());
        // Cleared so that the next page's scripts are indexed from 0.
        ScriptLog.scripts.clear();
        PrivacyActivity notice = policy(2);
        WebView noticeWeb = notice.findViewById(R.id.webView);
        assertTrue(Host.texts(notice.getWindow().getDecorView()).contains("购买须知"));
        assertEquals("file:///android_asset/vip.html", shadowOf(noticeWeb).getLastLoadedUrl());
        finishPage(noticeWeb);
        // The purchase notice gets the same three scripts followed by a fourth, setVipContent.
        assertEquals("setVipContent('精美简历模板、简历小贴士、一件格式导出、无广告打扰')", ScriptLog.scripts.get(3));
        assertEquals(4, ScriptLog.scripts.size());
    }
}
