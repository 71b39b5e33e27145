/*
 * Drives the app's start under Robolectric against a local backend: the consent dialog of
 * StartActivity, then LauncherActivity's splash, which fetches config and shows a splash ad, then
 * MainActivity with its tab bar and banner. Each test passes a screen to Host.follow to reach the
 * next one and waits on conditions with Host.idleUntil. Every test begins from the ad settings
 * that setUp writes into static fields and from its own backend, which tearDown stops.
 */
package com.zentanix.resume.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.zentanix.resume.master.activity.LauncherActivity;
import com.zentanix.resume.master.activity.MainActivity;
import com.zentanix.resume.master.activity.StartActivity;
import com.zentanix.resume.master.ads.AdConfig;
import com.zentanix.resume.master.ads.BaseAdActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: consent, splash (config, ad settings, splash ad) and MainActivity's two tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        // AdConfig and BaseAdActivity keep these values in static fields that outlive a test, so
        // each test resets them. The config tests then read what a reply changed: an adIntervalMs
        // of 0 that must become 120000, or an appId that stays "1" when no reply comes.
        AdConfig.setAppId("1");
        AdConfig.setRewardCodeId("");
        AdConfig.setFullScreenCodeId("");
        AdConfig.setBannerCodeId("");
        AdConfig.adsRemoved = false;
        AdConfig.adMode = 0;
        BaseAdActivity.adIntervalMs = 0;
        backend = Host.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Consent agreed → splash ad → skip → MainActivity with 首页/我的; a tab tap switches the page. */
    @Test
    public void startReachesMainWithTwoTabs() {
        // The splash container turns visible only once config and the splash ad are in, so the
        // test waits for it instead of asserting at once.
        LauncherActivity launcher = Host.follow(agreeOnFirstLaunch(), LauncherActivity.class);
        View splash = launcher.findViewById(R.id.splash_container);
        Host.idleUntil(() -> splash.getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(splash).contains("广告"));
        View skip = findText(splash, "跳过");
        // Skipping the ad is what moves the launcher on to MainActivity and finishes it, as the
        // next two lines check.
        skip.performClick();
        MainActivity main = Host.follow(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());

        ViewGroup tabs = main.findViewById(R.id.tabSegment);
        assertEquals(2, tabs.getChildCount());
        assertEquals("[首页]", Host.texts(tabs.getChildAt(0)).toString());
        assertEquals("[我的]", Host.texts(tabs.getChildAt(1)).toString());
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        // The pager does not consume a DOWN event, so swiping is off and only tab taps change the
        // page.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        ViewGroup banner = main.findViewById(R.id.adContainer);
        // The banner has a child only after its ad loads, so the test waits for it.
        Host.idleUntil(() -> banner.getChildCount() > 0);
        assertTrue(new File(App.getContext().getDocumentsPath2()).isDirectory());
        assertTrue(new File(App.getContext().getImgPath2()).isDirectory());
    }

    /** Declining closes the app: nothing is started and the next launch asks again. */
    @Test
    public void consentDeclinedClosesApp() {
        StartActivity start = Host.start(StartActivity.class, null);
        ((AlertDialog) Host.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idleUntil(start::isFinishing);
        assertNull(shadowOf(start).getNextStartedActivity());
        // Clears the dialogs Robolectric has recorded, so the latestDialog below can only be the
        // one the second start shows.
        ShadowDialog.reset();
        Host.start(StartActivity.class, null);
        assertTrue(Host.latestDialog().isShowing());
    }

    /** Once agreed, the next launch shows no consent and goes straight to LauncherActivity. */
    @Test
    public void consentGivenGoesStraightOn() {
        agreeOnFirstLaunch();
        ShadowDialog.reset();
        StartActivity again = Host.start(StartActivity.class, null);
        // The dialogs were cleared, so null here proves the consent dialog was not shown again.
        assertNull(Host.latestDialog());
        assertTrue(again.isFinishing());
        Host.follow(again, LauncherActivity.class);
    }

    /**
     * The package-keyed reply (config.json) sets the slot ids, keeps ads on for this channel (xiaomi
     * is not "1.1") and, with vacation 0, sets the 2-minute banner gap; the next launch asks by appId.
     */
    @Test
    public void configReplySetsAdSettings() {
        // Started directly, with no consent step, because only the config request is under test.
        LauncherActivity launcher = Host.start(LauncherActivity.class, null);
        Host.idleUntil(() -> launcher.findViewById(R.id.splash_container).getVisibility() == View.VISIBLE);
        assertEquals("5412001", AdConfig.getAppId());
        assertEquals("887412001", AdConfig.getRewardCodeId());
        assertEquals("947412002", AdConfig.getFullScreenCodeId());
        assertEquals("947412003", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adsRemoved);
        assertEquals(0, AdConfig.adMode);
        assertEquals(120000L, BaseAdActivity.adIntervalMs);

        // Cleared before the second launch, so a value of 120000 again can only come from the
        // second reply, the one asked for by appId.
        BaseAdActivity.adIntervalMs = 0;
        LauncherActivity second = Host.start(LauncherActivity.class, null);
        Host.idleUntil(() -> second.findViewById(R.id.splash_container).getVisibility() == View.VISIBLE);
        assertEquals(120000L, BaseAdActivity.adIntervalMs);
        assertFalse(AdConfig.adsRemoved);
    }

    /** A backend that fails every request: three config tries, then ads off and MainActivity at once. */
    @Test
    public void configFailingThreeTimesOpensMainWithoutAds() throws Exception {
        AtomicInteger configRequests = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port, which is read back for backend.url.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/api/queryConfigByKey", exchange -> {
            configRequests.incrementAndGet();
            // 503 with a length of -1 sends the error with no body, so every request to this path
            // fails.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            LauncherActivity launcher = Host.start(LauncherActivity.class, null);
            Host.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            MainActivity main = Host.follow(launcher, MainActivity.class);
            assertEquals(4, configRequests.get()); // the QQ look-up once, the config three times
            assertTrue(AdConfig.adsRemoved);
            // appId keeps the "1" from setUp because no config reply ever arrived.
            assertEquals("1", AdConfig.getAppId());
            assertEquals(View.GONE, launcher.findViewById(R.id.splash_container).getVisibility());
            assertEquals(0, ((ViewGroup) main.findViewById(R.id.adContainer)).getChildCount());
        } finally {
            // Stops with no delay, in finally, so the server goes away even when an assertion
            // fails.
            failing.stop(0);
        }
    }

    /**
     * Runs the consent on a first launch: it checks that the dialog names the user agreement and
     * privacy policy, accepts, waits for StartActivity to finish and returns it so callers can
     * follow it.
     */
    private static StartActivity agreeOnFirstLaunch() {
        StartActivity start = Host.start(StartActivity.class, null);
        AlertDialog consent = (AlertDialog) Host.latestDialog();
        assertTrue(Host.texts(consent.getWindow().getDecorView()).contains("用户协议与隐私政策"));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(start::isFinishing);
        return start;
    }

    /**
     * A depth-first search that returns the first TextView, in child order, whose text equals the
     * string, or null if none does. contentEquals compares any CharSequence, so styled text
     * matches by its characters.
     */
    private static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
