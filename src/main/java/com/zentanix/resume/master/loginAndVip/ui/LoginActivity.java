/*
 * Runs a sign-in screen. loginBtnClick compares the tapped view with cached views to toggle
 * password visibility or the agreement checkbox, open an agreement page, or start login.
 * checkInput stops at the first missing field or unchecked agreement and shows a tip. Otherwise
 * doLogin posts the account and the MD5 of the password. A 200 reply stores the user, broadcasts a
 * UserEvent and finishes with RESULT_OK, while other replies or errors keep the screen open with a
 * tip.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zentanix.resume.master.App;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.activity.PrivacyActivity;
import com.zentanix.resume.master.loginAndVip.model.ApiModel;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.loginAndVip.model.UserEvent;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.util.HexMd5Util;
import com.zentanix.resume.master.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import org.greenrobot.eventbus.EventBus;

public final class LoginActivity extends BaseActivity {

    /**
     * Read from the "isBuy" intent extra in init and consulted only after a successful login.
     */
    private boolean isBuy;
    /**
     * Created lazily on first lookup and maps each view id to its view, so repeated lookups skip
     * findViewById.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * 按 id 查找控件并缓存
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored too, but this check cannot tell it from a missing entry, so an
        // id absent from the layout is searched again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedViewById(ResourceIds.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image)
                .setOnClickListener(v -> LoginActivity.this.finish());
        ((QMUITopBarLayout) findCachedViewById(ResourceIds.topBar)).setBackgroundAlpha(0);
        // A missing extra yields false, so only callers passing true get the VIP redirect.
        isBuy = getIntent().getBooleanExtra("isBuy", false);
    }

    private void checkInput() {
        final String account = ((EditText) findCachedViewById(ResourceIds.et_account)).getText().toString();
        // Account is not trimmed, so whitespace-only input passes; checks run account, password,
        // agreement and only the first failure is shown.
        if (account.isEmpty()) {
            showErrorTip((LinearLayout) findCachedViewById(ResourceIds.liLayout), "请输入账号");
            return;
        }
        final String password = ((EditText) findCachedViewById(ResourceIds.et_password)).getText().toString();
        if (password.isEmpty()) {
            showErrorTip((LinearLayout) findCachedViewById(ResourceIds.liLayout), "请输入密码");
            return;
        }
        if (!((ImageView) findCachedViewById(ResourceIds.agree)).isSelected()) {
            showErrorTip((LinearLayout) findCachedViewById(ResourceIds.liLayout), "请阅读并勾选用户协议");
            return;
        }
        doLogin(account, password);
    }

    private void doLogin(final String username, final String password) {
        // Dismissed in both the success and error callbacks, so every outcome closes the dialog.
        showPersistentDialog("正在登录...");
        // The hash is computed once and used both as the sent pwd and as the password stored with
        // the user, so the saved value matches what the server received.
        final String encryptedPwd = HexMd5Util.md5(password);
        RxHttpFormParam parameter = RxHttp.postForm("api/dologin");
        parameter.add("appid", "YOUR_APP_ID");
        parameter.add("username", username);
        parameter.add("pwd", encryptedPwd);
        parameter.add("packageName", App.getContext().getPackageName());
        // RxLife.toMain delivers the callbacks on the main thread, bound to this activity's
        // lifecycle, which lets them touch views directly.
        parameter.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(apiModel -> {
            dismissPersistentDialog();
            // Only code 200 counts as success; any other code shows the server message, or a
            // generic network tip when that message is empty.
            if (apiModel.getCode() == 200) {
                Toast toast = Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT);
                toast.show();
                final User user = apiModel.getObj();
                // Replaces whatever password the returned user carries with the hash before
                // saving.
                user.setPassword(encryptedPwd);
                UserManager.getInstance().saveUser(user);
                EventBus.getDefault().post(new UserEvent());
                if(isBuy && user.getIsVip() == 0) // 从购买入口登录且非会员时进入VIP页面
                    startActivity(new Intent(LoginActivity.this, VipActivity.class));
                // The VIP page is started first, yet this screen still reports RESULT_OK and
                // closes in every success case.
                LoginActivity.this.setResult(RESULT_OK);
                LoginActivity.this.finish();

            } else {
                if (TextUtils.isEmpty(apiModel.getMsg()))
                    showErrorTip((LinearLayout) findCachedViewById(ResourceIds.liLayout), "网络异常，请重试！");
                else
                    showErrorTip((LinearLayout) findCachedViewById(ResourceIds.liLayout), apiModel.getMsg());
            }
        }, throwable -> {
            // Any thrown error, such as a network or parse failure, gets one fixed tip.
            dismissPersistentDialog();
            showErrorTip((LinearLayout) findCachedViewById(ResourceIds.liLayout), "登录失败");
        });
    }

    /**
     * 登录页面点击事件回调
     */
    public final void loginBtnClick(final View v) {
        if (v.equals(findCachedViewById(ResourceIds.passwordOp))) {    // 操作密码眼睛
            final ImageButton passwordOp = (ImageButton) findCachedViewById(ResourceIds.passwordOp);
            // The selected state drives both the icon and the transformation: selected shows plain
            // text, unselected masks it.
            passwordOp.setSelected(!passwordOp.isSelected());
            final EditText et_password = (EditText) findCachedViewById(ResourceIds.et_password);
            if (passwordOp.isSelected()) {
                passwordOp.setImageResource(R.mipmap.login_password_show);
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordOp.setImageResource(R.mipmap.login_password_hide);
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation changes.
            et_password.setSelection(et_password.length());
        } else if (v.equals(findCachedViewById(ResourceIds.btn_login))) { // 登录按钮
            checkInput();
        } else if (v.equals(findCachedViewById(ResourceIds.liLayout))) {   // 已阅读并同意用户协议
            final ImageView agree = (ImageView) findCachedViewById(ResourceIds.agree);
            // The whole liLayout row toggles the agreement, which checkInput requires to be
            // selected.
            agree.setSelected(!agree.isSelected());
            final boolean isCheck = agree.isSelected();
            agree.setImageResource(isCheck ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
        } else if (v.equals(findCachedViewById(ResourceIds.user_protocol))) {   //《用户协议》
            // The argument picks the page: 1 here for the user agreement, 0 below for the privacy
            // policy, as the branch comments label them.
            PrivacyActivity.launch(this, 1);
        } else if (v.equals(findCachedViewById(ResourceIds.privacy_policy))) { //《隐私协议》
            PrivacyActivity.launch(this, 0);
        }
    }

}
