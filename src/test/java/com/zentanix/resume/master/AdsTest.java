/*
 * Checks banner ads on the main screen and the template list: that a banner appears, that a
 * dislike reason removes it, that the next screen gets one only after the ad interval, and that a
 * purchase or a server config turns banners off. Each test starts the local backend and resets the
 * app through MineTest.resetApp, then waits on the ad container's child count with Host.idleUntil.
 * The interval is static state in BaseAdActivity, which waitOutInterval moves back instead of
 * waiting in real time. tearDown clears the static PayTask.answerPaidForTest so a paid answer
 * can't carry into later tests.
 */
package com.zentanix.resume.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sun.net.httpserver.HttpServer;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.zentanix.resume.master.activity.MainActivity;
import com.zentanix.resume.master.activity.resume.TemplateActivity;
import com.zentanix.resume.master.ads.BaseAdActivity;
import com.zentanix.resume.master.ads.DislikeDialog;
import com.zentanix.resume.master.loginAndVip.ui.RegisterActivity;
import com.zentanix.resume.master.loginAndVip.ui.VipActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banners (AdManager, BaseAdActivity.showBanner, DislikeDialog) on the screens that show them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        MineTest.resetApp();
    }

    @After
    public void tearDown() {
        backend.stop();
        PayTask.answerPaidForTest = false;
    }

    private static ViewGroup banner(MainActivity main) {
        ViewGroup container = main.findViewById(ResourceIds.adContainer);
        // The banner is the container's single child once it has loaded.
        Host.idleUntil(() -> container.getChildCount() == 1);
        return container;
    }

    /** 新建简历 on the home tab opens the template list, which shows a banner in fl_ad. */
    private static ViewGroup templateBanner(MainActivity main, boolean expected) {
        main.findViewById(ResourceIds.btn_template).performClick();
        ViewGroup container = Host.follow(main, TemplateActivity.class).findViewById(ResourceIds.fl_ad);
        // When no banner is expected, one second of scheduled looper time is run instead, since
        // waiting for a count of zero would pass at once.
        if (expected) {
            Host.idleUntil(() -> container.getChildCount() == 1);
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return container;
    }

    /** The interval passes: the app measures it on the wall clock, so its last request moves back. */
    private static void waitOutInterval() {
        // Subtracting one full interval makes the last request look that long ago, so the next
        // check finds the interval passed.
        BaseAdActivity.lastInterstitialTime -= BaseAdActivity.adIntervalMs;
    }

    @Test
    public void mainScreenShowsBannerAndADislikeReasonRemovesIt() {
        ViewGroup container = banner(MineTest.main());
        // The banner's visible texts are only its label and a close mark.
        assertEquals(Arrays.asList("广告", "×"), Host.texts(container));
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // Clicking the banner's second child, the close mark, opens a DislikeDialog.
        Dialog dialog = Host.latestDialog();
        assertTrue(dialog instanceof DislikeDialog && dialog.isShowing());
        ListView reasons = dialog.findViewById(R.id.lv_dislike_custom);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            names.add(((FilterWord) reasons.getAdapter().getItem(i)).getName());
        }
        // second-level reasons are offered in place of their group
        assertEquals(Arrays.asList("不感兴趣", "重复出现", "内容低俗", "虚假欺诈"), names);
        // Picking the second reason closes the dialog and empties the container.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nextScreenGetsABannerOnlyAfterTheInterval() {
        MainActivity main = MineTest.main();
        banner(main);
        // Straight after the main screen's banner the interval hasn't passed, so the template list
        // gets none.
        assertEquals(0, templateBanner(main, false).getChildCount());
        waitOutInterval();
        assertEquals(Arrays.asList("广告", "×"), Host.texts(templateBanner(main, true)));
    }

    @Test
    public void noBannerOnceAPurchaseSwitchesAdsOff() {
        MainActivity main = MineTest.main();
        banner(main);
        // The buy entry, signed out, leads to registration and then to VipActivity.
        main.findViewById(R.id.arrows).performClick();
        RegisterActivity register = Host.follow(main, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_account)).setText("lisi000001");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret1");
        ((EditText) register.findViewById(R.id.et_password1)).setText("secret1");
        register.findViewById(R.id.agreeLayout).performClick();
        register.findViewById(R.id.registerBtn).performClick();
        Host.idleUntil(register::isFinishing);
        VipActivity vip = Host.follow(register, VipActivity.class);
        // Makes the pay call report success.
        PayTask.answerPaidForTest = true;
        // Waits until the first price no longer shows its placeholder before buying.
        Host.idleUntil(() -> !"¥--".contentEquals(((TextView) vip.findViewById(ResourceIds.price1)).getText()));
        vip.findViewById(ResourceIds.openVip).performClick();
        Host.idleUntil(vip::isFinishing);
        waitOutInterval();
        // Even with the interval past, no banner appears once the purchase went through.
        assertEquals(0, templateBanner(main, false).getChildCount());
    }

    @Test
    public void noBannerOnceTheConfigRemovesAdsForThisVersion() throws Exception {
        banner(MineTest.main()); // the ad SDK is up and the slot ids are known
        // The config reply comes from a separate HttpServer; it is stopped in finally so its port
        // is freed even if the check fails.
        HttpServer config = MineTest.serve("{\"code\":200,\"msg\":\"success\",\"closeAd\":0,\"vacation\":0,\"obj\":"
                + "{\"status\":\"1\",\"appName\":\"5412001\",\"huawei\":\"887412001\",\"xiaomi\":\"1.1\",\"oppo\":\"947412003\"}}");
        try {
            MainActivity again = MineTest.main();
            // One second of looper time gives any banner request the chance to land, and the
            // container must still be empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0, ((ViewGroup) again.findViewById(ResourceIds.adContainer)).getChildCount());
        } finally {
            config.stop(0);
        }
    }
}
