/*
 * An account screen that reads the signed-in user from UserManager once, in init, and shows the
 * name and VIP state. It offers a back button and a button that opens ChangePasswordActivity.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import android.content.Intent;
import android.widget.TextView;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 账号信息：当前登录的账号、是否会员，以及修改密码的入口
 */
public final class UserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("账号信息");
        // The left top-bar button only closes this screen.
        topBar.addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(v -> finish());

        UserManager userManager = UserManager.getInstance();
        // The screen expects a signed-in user. With nobody signed in, getUser returns null and the
        // next line would fail.
        User user = userManager.getUser();
        // Same name rule as the 我的 tab: loginType "1" shows username, others nickName.
        ((TextView) findViewById(R.id.tv_user_name)).setText("1".equals(user.getLoginType()) ? user.getUsername() : user.getNickName());
        ((TextView) findViewById(R.id.tv_vip_state)).setText(userManager.isVip() ? "VIP会员" : "普通用户");
        findViewById(R.id.btn_change_password).setOnClickListener(v -> startActivity(new Intent(context, ChangePasswordActivity.class)));
    }
}
