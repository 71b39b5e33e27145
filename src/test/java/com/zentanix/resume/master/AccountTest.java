/*
 * Drives the sign-up, sign-in, account page and change-password screens end to end under
 * Robolectric against a local backend started for each test, checking toasts, tip dialogs, the
 * UserManager singleton and which screen each step starts. Each test opens MainActivity through
 * Host.start, clicks the real views, and moves on with Host.follow, which starts the activity the
 * previous screen last asked for. Server replies arrive asynchronously, so results are awaited
 * with Host.idleUntil, which gives up after 10 s. The helpers at the bottom fill and submit the
 * forms, so each test reads as a user's path.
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
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.zentanix.resume.master.activity.LauncherActivity;
import com.zentanix.resume.master.activity.MainActivity;
import com.zentanix.resume.master.activity.PrivacyActivity;
import com.zentanix.resume.master.activity.StartActivity;
import com.zentanix.resume.master.loginAndVip.ui.ChangePasswordActivity;
import com.zentanix.resume.master.loginAndVip.ui.LoginActivity;
import com.zentanix.resume.master.loginAndVip.ui.RegisterActivity;
import com.zentanix.resume.master.loginAndVip.ui.UserActivity;
import com.zentanix.resume.master.loginAndVip.ui.VipActivity;
import com.zentanix.resume.master.util.HexMd5Util;
import com.zentanix.resume.master.util.UserManager;

import java.io.IOException;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, the account page and change password, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A fresh server for each test, started in setUp on a free port and stopped in tearDown.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Host.backend also sets the backend.url property to this server's address, which
        // vipOnServer reads.
        backend = Host.backend();
        // The UserManager singleton outlives a test, so it is synced with the preferences of this
        // test's new application before any screen starts.
        UserManager.getInstance().loadFromPrefs();
    }

    @After
    public void tearDown() {
        // Without this each test would leave its server and port behind.
        backend.stop();
    }

    @Test
    public void registerFromMineSignsInAndShowsTheName() {
        // A null intent starts StartActivity as the launcher would; the latest dialog is then the
        // consent prompt, and its positive button agrees.
        StartActivity start = Host.start(StartActivity.class, null);
        ((AlertDialog) Host.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LauncherActivity launcher = Host.follow(start, LauncherActivity.class);
        // The launcher moves on only after a delay, so the looper runs until it has asked for the
        // next activity before that one is followed.
        Host.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        MainActivity main = Host.follow(launcher, MainActivity.class);
        // Signed out, the name entry shows the sign-in prompt text.
        assertEquals("登录/注册", personal(main).getText().toString());

        // While signed out this entry leads to RegisterActivity; once signed in it leads to
        // UserActivity instead.
        personal(main).performClick();
        RegisterActivity register = Host.follow(main, RegisterActivity.class);
        fillRegister(register, "alice01", "secret1", "secret1", true);
        register.findViewById(R.id.registerBtn).performClick();
        // Registration waits on the server's reply; the register screen finishing marks success.
        Host.idleUntil(register::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("alice01", UserManager.getInstance().getUser().getUsername());
        // The stored password is the MD5 hex of what was typed, not the plain text.
        assertEquals(HexMd5Util.md5("secret1"), UserManager.getInstance().getUser().getPassword());
        // The main screen was never restarted, so this checks it picked up the sign-in while open.
        assertEquals("alice01", personal(main).getText().toString());
        assertNull(shadowOf(register).getNextStartedActivity()); // not from a buy button: no VIP page
        UserManager.getInstance().loadFromPrefs(); // kept for the next launch
        assertEquals("alice01", UserManager.getInstance().getUser().getUsername());
    }

    @Test
    public void logInThroughPasswordLoginFromRegister() {
        MainActivity main = main();
        // signUpAndOut leaves an account on the server with nobody signed in on the device.
        signUpAndOut(main, "bobby01", "secret1");

        personal(main).performClick();
        RegisterActivity register = Host.follow(main, RegisterActivity.class);
        // The top-bar right text on the register screen opens LoginActivity for a result.
        register.findViewById(R.id.top_bar_right_text).performClick();
        // This both checks that the login screen was started for a result and takes its intent off
        // the queue.
        Intent intent = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is already taken, so Host.follow would find nothing; the screen is started
        // directly with the same intent.
        LoginActivity login = Host.start(LoginActivity.class, intent);
        logIn(login, "bobby01", "secret1");
        Host.idleUntil(login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The login screen reports RESULT_OK back to whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("bobby01", UserManager.getInstance().getUser().getUsername());
        assertEquals("bobby01", personal(main).getText().toString());
        // Handing that result back to the register screen makes it finish too, so the user lands
        // back on the main screen.
        shadowOf(register).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
    }

    @Test
    public void accountPageShowsWhoIsSignedInAndOpensChangePassword() {
        MainActivity main = main();
        // Passing tv_personal as the entry takes the plain register path rather than the buy one.
        signUp(main, "carol01", "secret1", R.id.tv_personal);

        // Signed in now, the same entry opens the account page.
        personal(main).performClick();
        UserActivity user = Host.follow(main, UserActivity.class);
        assertEquals("carol01", ((TextView) user.findViewById(R.id.tv_user_name)).getText().toString());
        // A newly registered account shows the ordinary-user state.
        assertEquals("普通用户", ((TextView) user.findViewById(R.id.tv_vip_state)).getText().toString());
        user.findViewById(R.id.btn_change_password).performClick();
        Host.follow(user, ChangePasswordActivity.class);

        vipOnServer("carol01", "secret1"); // as a paid order leaves it; the next sign-in brings it
        logIn(Host.start(LoginActivity.class, new Intent()), "carol01", "secret1");
        // Signing in again fetches the VIP flag the server now holds; the loop waits until
        // UserManager reports it.
        Host.idleUntil(() -> UserManager.getInstance().isVip());
        personal(main).performClick();
        // A new account page is followed so the state it shows reflects the sign-in just made.
        user = Host.follow(main, UserActivity.class);
        assertEquals("VIP会员", ((TextView) user.findViewById(R.id.tv_vip_state)).getText().toString());
    }

    @Test
    public void changedPasswordIsTheOneThatSignsInNext() {
        MainActivity main = main();
        signUp(main, "dave001", "secret1", R.id.tv_personal);
        personal(main).performClick();
        UserActivity user = Host.follow(main, UserActivity.class);
        user.findViewById(R.id.btn_change_password).performClick();
        ChangePasswordActivity change = Host.follow(user, ChangePasswordActivity.class);

        // fillChange also submits, so the wait below covers the server round trip.
        fillChange(change, "secret1", "newpass", "newpass");
        Host.idleUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Once the server accepts, the local user's stored hash becomes that of the new password.
        assertEquals(HexMd5Util.md5("newpass"), UserManager.getInstance().getUser().getPassword());

        LoginActivity login = Host.start(LoginActivity.class, new Intent());
        logIn(login, "dave001", "secret1");
        // The old password is now refused with a tip and the login screen stays open, so the same
        // instance is tried again.
        Host.idleUntil(() -> tip().contains("密码错误"));
        logIn(login, "dave001", "newpass");
        Host.idleUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksItsInputAndTheServerRefusesATakenAccount() {
        MainActivity main = main();
        personal(main).performClick();
        RegisterActivity register = Host.follow(main, RegisterActivity.class);
        // Each row holds account, password, repeat and the text the tip must contain; each row
        // keeps the fields before its faulty one valid, so exactly one check fails: empty account,
        // account under 6 characters, empty password, password under 6, mismatch.
        String[][] cases = {
                {"", "secret1", "secret1", "请输入账号"},
                {"erin", "secret1", "secret1", "账号的长度不能少于6个字符"},
                {"erin001", "", "", "请输入密码"},
                {"erin001", "abc", "abc", "密码的长度不能少于6个字符"},
                {"erin001", "secret1", "secret2", "密码不一致"},
        };
        for (String[] c : cases) {
            fillRegister(register, c[0], c[1], c[2], true);
            register.findViewById(R.id.registerBtn).performClick();
            // The tip is read right after the click without running the looper, so each of these
            // checks must fail before any request is sent.
            assertTrue(c[3], tip().contains(c[3]));
        }
        // With agree false, fillRegister unticks the box while every field is valid, so only the
        // agreement check can fail.
        fillRegister(register, "erin001", "secret1", "secret1", false);
        register.findViewById(R.id.registerBtn).performClick();
        assertTrue(tip().contains("请阅读并勾选用户协议"));
        // None of the refused attempts signed anyone in.
        assertFalse(UserManager.getInstance().isLoggedIn());

        signUpAndOut(main, "frank01", "secret1");
        personal(main).performClick();
        RegisterActivity again = Host.follow(main, RegisterActivity.class);
        // Registering a name the server already has gets as far as the server, whose refusal shows
        // as a tip while the screen stays open.
        fillRegister(again, "frank01", "other12", "other12", true);
        again.findViewById(R.id.registerBtn).performClick();
        Host.idleUntil(() -> tip().contains("账号已存在"));
        assertFalse(again.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void fromABuyButtonANonVipGoesOnToTheVipPage() {
        MainActivity main = main();
        // R.id.arrows is the buy entry; signUp keeps its register screen in lastRegister so the
        // test can see what it starts after finishing.
        signUp(main, "gina001", "secret1", R.id.arrows);
        RegisterActivity register = lastRegister;
        // A non-VIP who registered from the buy entry is sent on to VipActivity.
        Host.follow(register, VipActivity.class);

        // Saving a null user signs out on the device only, so the account still exists on the
        // server.
        UserManager.getInstance().saveUser(null);
        main.findViewById(R.id.arrows).performClick();
        RegisterActivity second = Host.follow(main, RegisterActivity.class);
        second.findViewById(R.id.top_bar_right_text).performClick();
        LoginActivity login = Host.follow(second, LoginActivity.class);
        Intent toLogin = login.getIntent();
        // The login screen carries isBuy=true from the register screen, so it also knows the path
        // began at a buy entry.
        assertTrue(toLogin.getBooleanExtra("isBuy", false));
        logIn(login, "gina001", "secret1");
        Host.idleUntil(login::isFinishing);
        // After signing in, a non-VIP is again sent on to VipActivity.
        Host.follow(login, VipActivity.class);

        vipOnServer("gina001", "secret1"); // a VIP signing in from a buy button stays put
        // Reusing the same intent repeats the buy path, now for an account the server marks VIP.
        LoginActivity vip = Host.start(LoginActivity.class, toLogin);
        logIn(vip, "gina001", "secret1");
        Host.idleUntil(vip::isFinishing);
        // Nothing is started after this login, so a VIP is not taken to the purchase page.
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersRefusal() {
        MainActivity main = main();
        signUpAndOut(main, "henry01", "secret1");
        LoginActivity login = Host.start(LoginActivity.class, new Intent());
        // Each missing piece gives its own tip with no server reply needed; the agreement tip
        // comes last because type() never touches the box.
        type(login, R.id.et_account, "");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(tip().contains("请输入账号"));
        type(login, R.id.et_account, "henry01");
        type(login, R.id.et_password, "");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(tip().contains("请输入密码"));
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(tip().contains("请阅读并勾选用户协议"));

        // logIn ticks the agreement, so these two attempts reach the server, which refuses a wrong
        // password and an unknown account with different tips.
        logIn(login, "henry01", "wrong12");
        Host.idleUntil(() -> tip().contains("密码错误"));
        logIn(login, "nobody1", "secret1");
        Host.idleUntil(() -> tip().contains("账号不存在"));
        assertFalse(login.isFinishing());
        // Neither refused attempt signed anyone in.
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void changePasswordChecksItsInputAndTheOldPassword() {
        MainActivity main = main();
        signUp(main, "iris001", "secret1", R.id.tv_personal);
        // Started directly rather than through the account page, with signUp having left the new
        // account signed in.
        ChangePasswordActivity change = Host.start(ChangePasswordActivity.class, new Intent());
        // Rows are old password, new, repeat and the expected tip; "short" has 5 characters, one
        // under the minimum of 6.
        String[][] cases = {
                {"", "newpass", "newpass", "请输入旧密码"},
                {"secret1", "", "", "请输入新密码"},
                {"secret1", "short", "short", "新密码的长度不能少于6个字符"},
                {"secret1", "newpass", "newpas2", "密码不一致"},
        };
        for (String[] c : cases) {
            fillChange(change, c[0], c[1], c[2]);
            // As in the register cases, the tip is read without idling, so these checks happen
            // before any request.
            assertTrue(c[3], tip().contains(c[3]));
        }
        // A wrong old password passes every local check and is refused by the server.
        fillChange(change, "wrong12", "newpass", "newpass");
        Host.idleUntil(() -> tip().contains("原密码错误"));
        assertFalse(change.isFinishing());
        // The refused change leaves the screen open and the stored hash still at the original
        // password.
        assertEquals(HexMd5Util.md5("secret1"), UserManager.getInstance().getUser().getPassword());
    }

    @Test
    public void eyeButtonsShowAndHideAndAgreementLinksOpenTheirPages() {
        RegisterActivity register = Host.start(RegisterActivity.class, new Intent());
        // Each password field starts masked; assertEye toggles it twice through its eye button.
        assertEye(register, R.id.passwordOp, R.id.et_password);
        assertEye(register, R.id.password1Op, R.id.et_password1);
        // The privacy link passes type 0 and the user agreement type 1 to PrivacyActivity.
        assertLink(register, R.id.privacy, 0);
        assertLink(register, R.id.userAgreement, 1);

        LoginActivity login = Host.start(LoginActivity.class, new Intent());
        assertEye(login, R.id.passwordOp, R.id.et_password);
        assertLink(login, R.id.privacy_policy, 0);
        assertLink(login, R.id.user_protocol, 1);

        ChangePasswordActivity change = Host.start(ChangePasswordActivity.class, new Intent());
        assertEye(change, R.id.passwordOp, R.id.etPassword);
        assertEye(change, R.id.password1Op, R.id.etPassword1);
        assertEye(change, R.id.password2Op, R.id.etPassword2);
    }

    // ---- steps through the screens

    private RegisterActivity lastRegister;

    private static MainActivity main() {
        // Host.start runs the full activity setup and idles the main looper before returning.
        return Host.start(MainActivity.class, new Intent());
    }

    private static TextView personal(MainActivity main) {
        return main.findViewById(R.id.tv_personal);
    }

    /** Registers through 我的 (the name entry or the buy arrow), leaving the user signed in. */
    private void signUp(MainActivity main, String account, String password, int entry) {
        main.findViewById(entry).performClick();
        // Kept in lastRegister so a caller can follow what the register screen starts after it
        // finishes.
        lastRegister = Host.follow(main, RegisterActivity.class);
        fillRegister(lastRegister, account, password, password, true);
        lastRegister.findViewById(R.id.registerBtn).performClick();
        Host.idleUntil(lastRegister::isFinishing);
    }

    private void signUpAndOut(MainActivity main, String account, String password) {
        signUp(main, account, password, R.id.tv_personal);
        // Clears the saved user on the device only; the server keeps the account for later
        // sign-ins.
        UserManager.getInstance().saveUser(null);
    }

    private static void fillRegister(RegisterActivity r, String account, String password, String again, boolean agree) {
        type(r, R.id.et_account, account);
        type(r, R.id.et_password, password);
        type(r, R.id.et_password1, again);
        // The box state is read from R.id.agree's selected flag and toggled by clicking
        // agreeLayout, so the box ends as asked whatever it was before; a second call with the
        // same flag leaves it as is.
        if (r.findViewById(R.id.agree).isSelected() != agree) {
            r.findViewById(R.id.agreeLayout).performClick();
        }
    }

    private static void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        // Unlike fillRegister this only ticks the box, through liLayout, and never unticks it,
        // then submits.
        if (!login.findViewById(R.id.agree).isSelected()) {
            login.findViewById(R.id.liLayout).performClick();
        }
        login.findViewById(R.id.btn_login).performClick();
    }

    private static void fillChange(ChangePasswordActivity change, String old, String fresh, String again) {
        type(change, R.id.etPassword, old);
        type(change, R.id.etPassword1, fresh);
        type(change, R.id.etPassword2, again);
        // Submits straight away, so one call both fills and sends the form.
        change.findViewById(R.id.btnSubmit).performClick();
    }

    /** The server's side of a paid order: api/updateVip for the account. */
    private static void vipOnServer(String account, String password) {
        // psw is sent as the MD5 hex of the password, the same form the app stores for the
        // signed-in user.
        RequestBody form = new FormBody.Builder().add("username", account)
                .add("psw", HexMd5Util.md5(password)).add("vipType", "永久会员").add("orderNo", "test-order").build();
        // The address comes from backend.url, so the call reaches this test's server; the server's
        // JSON reply must contain code 200.
        try (Response reply = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("backend.url") + "api/updateVip").post(form).build()).execute()) {
            assertTrue(reply.body().string().contains("\"code\":200"));
        } catch (IOException e) {
            // An I/O failure fails the test as an AssertionError, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The words of the latest tip dialog. */
    private static String tip() {
        Dialog dialog = Host.latestDialog();
        // Gives an empty string when no dialog has been shown, so contains checks fail rather than
        // throw; otherwise all visible texts of the dialog joined by a bar.
        return dialog == null ? "" : String.join("|", Host.texts(dialog.getWindow().getDecorView()));
    }

    private static void assertEye(Activity a, int eye, int field) {
        EditText text = a.findViewById(field);
        // Starts masked, the first eye click shows the text, the second masks it again.
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        a.findViewById(eye).performClick();
        assertFalse(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        a.findViewById(eye).performClick();
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    private static void assertLink(Activity a, int link, int type) {
        a.findViewById(link).performClick();
        // The link must start PrivacyActivity with an int extra type; the default of -1 makes a
        // missing extra fail the comparison.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
    }
}
