/*
 * Tests the VIP purchase screen and the VIP feedback screen against a local backend, with uploaded
 * images stored under a temporary folder. Most tests first call signIn, which registers an account
 * on the backend and saves the same user in UserManager. They then reach VipActivity from the 我的
 * page through openVip, which waits until the plans have loaded. PayTask.answerPaidForTest decides
 * whether a purchase reports paid. Both setUp and tearDown set it back to false, so a paid answer
 * never carries into the next test. Tips are read from the latest showing dialog through waitTip.
 */
package com.zentanix.resume.master;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zentanix.resume.master.activity.MainActivity;
import com.zentanix.resume.master.activity.PrivacyActivity;
import com.zentanix.resume.master.ads.AdConfig;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.loginAndVip.ui.VipActivity;
import com.zentanix.resume.master.loginAndVip.ui.VipFeedbackActivity;
import com.zentanix.resume.master.util.UserManager;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VIP screen (plans, payment, becoming VIP) and the VIP feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Sent as the password at registration and stored unchanged on the local user, so the app's
     * saved credentials match the backend account.
     */
    private static final String PWD = "e10adc3949ba59abbe56e057f20f883e";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        // Uploaded feedback images land under this folder, and the feedback test reads them back
        // from its circleimg subfolder.
        System.setProperty("oss.dir", tmp.newFolder("oss").getPath());
        PayTask.answerPaidForTest = false;
        // Ads start on so that the paid test can see a purchase turn them off.
        AdConfig.adEnabled = true;
        // Reloads the user from preferences, which Robolectric starts empty in each test.
        UserManager.getInstance().loadFromPrefs();
    }

    @After
    public void tearDown() {
        PayTask.answerPaidForTest = false;
        backend.stop();
    }

    /** An account on the backend, signed in as the app keeps it (the md5 password stored with the user). */
    private void signIn(String name) throws Exception {
        // Registration is a form POST. It must return 200 before the same name, login type and
        // password are saved as the signed-in user.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url") + "api/doRegister").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + name + "&pwd=" + PWD + "&loginType=1").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        User user = new User();
        user.setUsername(name);
        user.setLoginType("1");
        user.setPassword(PWD);
        UserManager.getInstance().saveUser(user);
    }

    /** 我的's arrow, signed in, opens the VIP screen; waits for the plans. */
    private VipActivity openVip() {
        MainActivity main = Host.start(MainActivity.class, null);
        main.findViewById(R.id.arrows).performClick();
        VipActivity vip = Host.follow(main, VipActivity.class);
        // ¥-- is what the third plan's price shows until the plan list arrives.
        Host.idleUntil(() -> !text(vip, R.id.price3).equals("¥--"));
        return vip;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitTip(String tip) {
        Host.idleUntil(() -> Host.latestDialog() != null && Host.latestDialog().isShowing()
                && Host.texts(Host.latestDialog().getWindow().getDecorView()).contains(tip));
    }

    @Test
    public void plansShownAndSelected() throws Exception {
        signIn("ann");
        VipActivity vip = openVip();
        assertEquals("永久会员", text(vip, R.id.name1));
        assertEquals("¥68", text(vip, R.id.price1));
        assertEquals("¥198", text(vip, R.id.originalPrice1));
        assertEquals("¥38", text(vip, R.id.price2));
        assertEquals("¥98", text(vip, R.id.originalPrice2));
        assertEquals("月度会员", text(vip, R.id.name3));
        assertEquals("¥38", text(vip, R.id.originalPrice3));
        assertTrue((((TextView) vip.findViewById(R.id.originalPrice3)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Plan 1 is selected when the screen opens, so the button carries its ¥68 price.
        assertEquals("¥68  开通VIP", text(vip, R.id.openVip));

        vip.findViewById(R.id.vipLayout3).performClick();
        assertTrue(vip.findViewById(R.id.vipLayout3).isSelected());
        assertTrue(!vip.findViewById(R.id.vipLayout1).isSelected());
        // Tapping plan 3 moves the selection, and the button now shows its ¥18 price rather than
        // the struck-through ¥38.
        assertEquals("¥18  开通VIP", text(vip, R.id.openVip));

        vip.findViewById(R.id.privacyLink).performClick();
        Intent privacy = shadowOf(vip).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(2, privacy.getIntExtra("type", 0));
        vip.findViewById(R.id.feedback).performClick();
        assertEquals(VipFeedbackActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidPaymentRefused() throws Exception {
        signIn("bob");
        VipActivity vip = openVip();
        // With answerPaidForTest false and the default pay method, the payment reports cancelled.
        vip.findViewById(R.id.openVip).performClick();
        waitTip("支付取消");
        vip.findViewById(R.id.payWechat).performClick();
        vip.findViewById(R.id.openVip).performClick();
        // The WeChat method fails with its own tip, that WeChat is not installed.
        waitTip("未安装微信");
        // Neither failure closes the screen, makes the user VIP or turns ads off.
        assertTrue(!vip.isFinishing());
        assertTrue(!UserManager.getInstance().isVip());
        assertTrue(AdConfig.adEnabled);
    }

    @Test
    public void paidPaymentMakesVip() throws Exception {
        signIn("cat");
        VipActivity vip = openVip();
        // Plan 2 is chosen, and the saved user records this as vipType "2".
        vip.findViewById(R.id.vipLayout2).performClick();
        PayTask.answerPaidForTest = true;
        vip.findViewById(R.id.openVip).performClick();
        Host.idleUntil(vip::isFinishing);
        User user = UserManager.getInstance().getUser();
        assertEquals(1, user.getIsVip());
        assertEquals("2", user.getVipType());
        // The stored password survives the update made to the user after payment.
        assertEquals(PWD, user.getPassword());
        assertTrue(!user.isOpenVipFaild());
        assertTrue(!AdConfig.adEnabled);
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());

        // A second visit refuses to sell again once the user is VIP.
        VipActivity again = openVip();
        again.findViewById(R.id.openVip).performClick();
        waitTip("您已经是会员了");
    }

    @Test
    public void paidButServerRefusesMarksVipAfterRetries() throws Exception {
        signIn("dan");
        // A wrong stored password makes the backend refuse the VIP update that follows a paid
        // order.
        UserManager.getInstance().getUser().setPassword("wrong");
        VipActivity vip = openVip();
        PayTask.answerPaidForTest = true;
        vip.findViewById(R.id.openVip).performClick();
        Host.idleUntil(vip::isFinishing);
        User user = UserManager.getInstance().getUser();
        // Even after the refusal the user is marked VIP locally, is flagged with isOpenVipFaild
        // and keeps the order number.
        assertEquals(1, user.getIsVip());
        assertEquals("3", user.getVipType());
        assertTrue(user.isOpenVipFaild());
        assertNotEquals(null, user.getOrderNo());
    }

    @Test
    public void feedbackWithImagesStoredAndSent() throws Exception {
        signIn("eve");
        VipActivity vip = openVip();
        vip.findViewById(R.id.feedback).performClick();
        VipFeedbackActivity fb = Host.follow(vip, VipFeedbackActivity.class);
        File[] pics = new File[3];
        ClipData clip = null;
        // Each file gets distinct contents so that every upload can be matched to its source. The
        // first item creates the ClipData and the other two are added to it.
        for (int i = 0; i < 3; i++) {
            pics[i] = tmp.newFile("shot" + i + ".png");
            Files.write(pics[i].toPath(), ("picture " + i).getBytes(StandardCharsets.UTF_8));
            ClipData.Item item = new ClipData.Item(Uri.fromFile(pics[i]));
            if (clip == null) {
                clip = new ClipData("shots", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        fb.findViewById(R.id.imgUpload).performClick();
        Intent pick = shadowOf(fb).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        data.setClipData(clip);
        // Answers the picker's request with all three images in the clip data, as a multi-select
        // would.
        shadowOf(fb).receiveResult(pick, Activity.RESULT_OK, data);
        Host.idleUntil(() -> true);
        assertEquals(View.VISIBLE, fb.findViewById(R.id.img3Layout).getVisibility());
        fb.findViewById(R.id.imgUpload).performClick();
        // A fourth pick is refused once three images are held.
        waitTip("最多上传3张截图哦");
        fb.findViewById(R.id.img2Delete).performClick();
        // Deleting the second image shifts the third one up. The last slot hides and the second
        // slot stays filled, now holding what was picture 2.
        assertEquals(View.GONE, fb.findViewById(R.id.img3Layout).getVisibility());
        assertEquals(View.VISIBLE, fb.findViewById(R.id.img2Layout).getVisibility());

        ((EditText) fb.findViewById(R.id.content)).setText("付款后未开通");
        ((EditText) fb.findViewById(R.id.contact)).setText("13800000000");
        fb.findViewById(R.id.topBar).findViewById(R.id.top_bar_right_image).performClick();
        Host.idleUntil(fb::isFinishing);
        List<Map<String, String>> contacts = backend.contacts();
        assertEquals(1, contacts.size());
        assertEquals("付款后未开通", contacts.get(0).get("content"));
        assertEquals("13800000000", contacts.get(0).get("contact"));
        assertEquals("eve", contacts.get(0).get("accountName"));
        // imgs is a comma-separated list of stored keys in image order, so keys[0] and keys[1]
        // must hold pictures 0 and 2.
        String[] keys = contacts.get(0).get("imgs").split(",");
        assertEquals(2, keys.length);
        File bucket = new File(System.getProperty("oss.dir"), "circleimg");
        assertArrayEquals(Files.readAllBytes(pics[0].toPath()), Files.readAllBytes(new File(bucket, keys[0]).toPath()));
        assertArrayEquals(Files.readAllBytes(pics[2].toPath()), Files.readAllBytes(new File(bucket, keys[1]).toPath()));
    }

    @Test
    public void feedbackRequiredFieldTips() throws Exception {
        // Started without signIn, so the login check is hit first even though both fields are
        // filled.
        VipFeedbackActivity fb = Host.start(VipFeedbackActivity.class, null);
        View send = fb.findViewById(R.id.topBar).findViewById(R.id.top_bar_right_image);
        ((EditText) fb.findViewById(R.id.content)).setText("x");
        ((EditText) fb.findViewById(R.id.contact)).setText("y");
        send.performClick();
        waitTip("您还未登录哦");
        // Once signed in, the content check comes before the contact check.
        signIn("fay");
        ((EditText) fb.findViewById(R.id.content)).setText("");
        send.performClick();
        waitTip("请输入反馈内容");
        ((EditText) fb.findViewById(R.id.content)).setText("x");
        ((EditText) fb.findViewById(R.id.contact)).setText("");
        send.performClick();
        waitTip("请输入联系方式");
        // None of the refused sends reached the backend or closed the screen.
        assertTrue(backend.contacts().isEmpty());
        assertTrue(!fb.isFinishing());
    }
}
