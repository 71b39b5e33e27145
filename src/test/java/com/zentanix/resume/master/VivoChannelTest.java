/*
 * Runs the 我的 page and the policy page as a vivo build would, by shadowing Resources so that the
 * channel string reads "vivo". It checks the personalised-ads row, the notice on the policy page
 * and the storage-permission flow. MineTest.ScriptLog is installed as a second shadow and records
 * the scripts a page runs. setUp resets the app through MineTest.resetApp and empties that list,
 * and tearDown closes the open screens before stopping the backend.
 */
package com.zentanix.resume.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AppOpsManager;
import android.content.res.Resources;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentanix.resume.master.activity.MainActivity;
import com.zentanix.resume.master.activity.PrivacyActivity;
import com.zentanix.resume.master.ads.AdSdkHelper;
import com.zentanix.resume.master.utils.PermissionUtils;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** The "vivo" channel's branches: the 个性化推荐 row on 我的 and the notice on the policy pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MineTest.ScriptLog.class, VivoChannelTest.VivoResources.class})
public class VivoChannelTest {
    /** A vivo build of the resources: R.string.channel reads "vivo", everything else as built. */
    @Implements(Resources.class)
    public static class VivoResources extends ShadowResources {
        /**
         * The Resources object this shadow sits behind, needed to reach its real getText.
         */
        @RealObject Resources resources;

        @Implementation
        protected CharSequence getText(int id) {
            // Any other id goes to the real getText through the @Direct reflector, which bypasses
            // this shadow. Calling resources.getText here would land back in this method.
            return id == R.string.channel ? "vivo" : reflector(Real.class, resources).getText(id);
        }

        @ForType(Resources.class)
        interface Real {
            @Direct
            CharSequence getText(int id);
        }
    }

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        MineTest.resetApp();
        MineTest.ScriptLog.scripts.clear();
    }

    @After
    public void tearDown() {
        Host.closeScreens();
        backend.stop();
    }

    private static RecyclerView rows(MainActivity main) {
        return main.findViewById(R.id.recycler_mine);
    }

    private static int icon(MainActivity main, int position) {
        ImageView image = rows(main).getChildAt(position).findViewById(R.id.iv_item);
        // The resource id the row's drawable was created from, which tells the on icon from the
        // off icon.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sixthRowSwitchesPersonalisedAdsAndIsRemembered() {
        MainActivity main = MineTest.main();
        assertEquals(6, rows(main).getAdapter().getItemCount());
        assertTrue(AdSdkHelper.isAdNoticeOpen()); // on until the user turns it off
        assertEquals(R.mipmap.icon_set_notice_open, icon(main, 5));
        // Position 5 is the sixth row, the 个性化推荐 switch.
        rows(main).getChildAt(5).performClick();
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AdSdkHelper.isAdNoticeOpen());
        assertEquals(R.mipmap.icon_set_notice_close, icon(main, 5));

        // Next start of the app: the row shows the saved choice, and switches back on.
        Host.closeScreens();
        // The fresh MainActivity shows the off icon, so the choice is read back from saved state
        // rather than kept in the closed activity.
        MainActivity again = MineTest.main();
        assertEquals(R.mipmap.icon_set_notice_close, icon(again, 5));
        rows(again).getChildAt(5).performClick();
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(AdSdkHelper.isAdNoticeOpen());
        assertEquals(R.mipmap.icon_set_notice_open, icon(again, 5));
    }

    @Test
    public void policyPageGetsThePersonalisedAdsNotice() {
        MainActivity main = MineTest.main();
        rows(main).getChildAt(4).performClick();
        PrivacyActivity agreement = Host.follow(main, PrivacyActivity.class);
        WebView web = agreement.findViewById(R.id.webView);
        assertTrue(MineTest.ScriptLog.scripts.isEmpty());
        // Robolectric does not run the page, so onPageFinished is called by hand with the loaded
        // URL, and only then are the scripts run.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(4, MineTest.ScriptLog.scripts.size());
        assertTrue(MineTest.ScriptLog.scripts.get(3).startsWith("setNotice('3.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。"));
    }

    @Test
    public void refusedStoragePermissionIsNotAskedForAgain() {
        MainActivity main = MineTest.main();
        // MODE_ERRORED makes the all-files-access check report the permission as not granted.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                main.getApplicationInfo().uid, main.getPackageName(), AppOpsManager.MODE_ERRORED);
        // The one-element array lets the lambda record whether the grant callback ever ran.
        boolean[] granted = {false};
        String storage = "android.permission.MANAGE_EXTERNAL_STORAGE";
        PermissionUtils.requestPermissions(main, () -> granted[0] = true, storage);
        Host.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // The user comes back from the settings screen without allowing it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 0, null);
        Host.idleUntil(() -> Host.latestDialog() != null && Host.latestDialog().isShowing());
        // The dialog shown after the refusal is dismissed and the started-activity record is
        // cleared, so the second request is judged only by what it does itself.
        Host.latestDialog().dismiss();
        shadowOf(main).clearNextStartedActivities();
        // Asked again: only a toast, no settings screen.
        PermissionUtils.requestPermissions(main, () -> granted[0] = true, storage);
        Host.idleUntil(() -> true);
        assertEquals("相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", ShadowToast.getTextOfLatestToast());
        // The second refusal gives only the toast: no settings screen starts and the callback
        // never runs.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertFalse(granted[0]);
    }
}
