/*
 * Screen for changing the logged-in user's password. init sets up a transparent top bar with a
 * back button, and onItemBtnClick routes taps either to the visibility toggles of the three
 * password fields or to validateAndSubmit. Validation shows the first failing check as a tip on
 * the top bar; only when all pass does update post MD5 digests of both passwords, save the
 * returned user with the new digest and close the screen. Every view lookup goes through a lazily
 * built id-to-view cache.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.loginAndVip.model.ApiModel;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.util.HexMd5Util;
import com.zentanix.resume.master.util.UserManager;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public final class ChangePasswordActivity extends BaseActivity {

    /**
     * Id-to-view cache filled by _$_findCachedViewById; stays null until the first lookup.
     */
    private HashMap _$_findViewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_change_password;
    }

    @Override
    protected void init() {

        ((QMUITopBarLayout) _$_findCachedViewById(ResourceIds.topBar)).setTitle("修改密码");
        ((QMUITopBarLayout) _$_findCachedViewById(ResourceIds.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // The back button only closes the screen; nothing is saved.
                ChangePasswordActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) _$_findCachedViewById(ResourceIds.topBar)).setBackgroundAlpha(0);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one tip shows per tap.
     * Example: old "abc", new "12345" gives the length tip; old "abc", new "123456", confirm
     * "123457" gives the mismatch tip.
     */
    private final void validateAndSubmit() {

        boolean matchFlag;
        QMUITopBarLayout topBar;
        String msg;
        String oldPsw = ((EditText) this._$_findCachedViewById(ResourceIds.etPassword)).getText().toString();
        CharSequence input = (CharSequence) oldPsw;
        // Only an empty old password is rejected; its length and content are left to the server.
        if (input.length() == 0) {
            matchFlag = true;
        } else {
            matchFlag = false;
        }

        if (matchFlag) {
            topBar = (QMUITopBarLayout) this._$_findCachedViewById(ResourceIds.topBar);
            msg = "请输入旧密码";
            showErrorTip(topBar, msg);
        } else {
            // input holds the new password from here on, so the length check and the comparison
            // below both apply to etPassword1.
            input = (CharSequence) (((EditText) this._$_findCachedViewById(ResourceIds.etPassword1)).getText().toString());
            if (input.length() == 0) {
                matchFlag = true;
            } else {
                matchFlag = false;
            }

            if (matchFlag) {
                topBar = (QMUITopBarLayout) this._$_findCachedViewById(ResourceIds.topBar);
                msg = "请输入新密码";
                showErrorTip(topBar, msg);
            } else if (((CharSequence) input).length() < 6) {
                topBar = (QMUITopBarLayout) this._$_findCachedViewById(ResourceIds.topBar);
                msg = "新密码的长度不能少于6个字符";
                showErrorTip(topBar, msg);

            } else {
                String confirmPsw = ((EditText) this._$_findCachedViewById(ResourceIds.etPassword2)).getText().toString();
                boolean flag;

                // String.equals compares contents, so this is true only when the confirmation
                // matches the new password exactly, case and whitespace included.
                if (confirmPsw.equals(input)) {
                    flag = true;
                } else {
                    flag = false;
                }
                if (!flag) {
                    topBar = (QMUITopBarLayout) this._$_findCachedViewById(ResourceIds.topBar);
                    msg = "密码不一致";
                    showErrorTip(topBar, msg);
                } else {
                    // The new password is passed as plain text; update hashes both values itself.
                    update(oldPsw, ((CharSequence) input).toString());
                }
            }
        }
    }

    /**
     * Looks each view up once and reuses it; if findViewById returns null, the null is stored but
     * get still returns null, so the lookup repeats on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Each eye button flips its own selected state and switches only its paired field: passwordOp
     * to etPassword, password1Op to etPassword1, password2Op to etPassword2. Taps on any view
     * other than these and btnSubmit do nothing.
     */
    public final void onItemBtnClick(View view) {
        if (view == this._$_findCachedViewById(ResourceIds.passwordOp)) {

            QMUIAlphaImageButton button =
                    (QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.passwordOp);
            QMUIAlphaImageButton toggle =
                    (QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.passwordOp);
            // Selected means shown: the icon becomes the show image and the field drops password
            // masking; afterwards the cursor is moved to the end of the text.
            button.setSelected(!toggle.isSelected());
            // Read back after the flip so the branch below acts on the new state.
            toggle = (QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.passwordOp);
            if (toggle.isSelected()) {
                ((QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.passwordOp)).setImageResource(R.mipmap.login_password_show);
                ((EditText) this._$_findCachedViewById(ResourceIds.etPassword)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.passwordOp)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) this._$_findCachedViewById(ResourceIds.etPassword)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            ((EditText) this._$_findCachedViewById(ResourceIds.etPassword)).setSelection(((EditText) this._$_findCachedViewById(ResourceIds.etPassword)).length());
        } else if (view == this._$_findCachedViewById(ResourceIds.password1Op)) {

            QMUIAlphaImageButton button =
                    (QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password1Op);
            QMUIAlphaImageButton toggle =
                    (QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password1Op);
            button.setSelected(!toggle.isSelected());
            toggle = (QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password1Op);
            if (toggle.isSelected()) {
                ((QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password1Op)).setImageResource(R.mipmap.login_password_show);
                ((EditText) this._$_findCachedViewById(ResourceIds.etPassword1)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password1Op)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) this._$_findCachedViewById(ResourceIds.etPassword1)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            ((EditText) this._$_findCachedViewById(ResourceIds.etPassword1)).setSelection(((EditText) this._$_findCachedViewById(ResourceIds.etPassword1)).length());
        } else if (view == this._$_findCachedViewById(ResourceIds.password2Op)) {

            QMUIAlphaImageButton button =
                    (QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password2Op);
            QMUIAlphaImageButton toggle =
                    (QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password2Op);
            button.setSelected(!toggle.isSelected());
            toggle = (QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password2Op);
            if (toggle.isSelected()) {
                ((QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password2Op)).setImageResource(R.mipmap.login_password_show);
                ((EditText) this._$_findCachedViewById(ResourceIds.etPassword2)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.password2Op)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) this._$_findCachedViewById(ResourceIds.etPassword2)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            ((EditText) this._$_findCachedViewById(ResourceIds.etPassword2)).setSelection(((EditText) this._$_findCachedViewById(ResourceIds.etPassword2)).length());
        } else if (view == this._$_findCachedViewById(ResourceIds.btnSubmit)) {
            this.validateAndSubmit();
        }

    }

    /**
     * Sends the change request and handles the reply on the main thread; the persistent dialog
     * shown first is dismissed in both the success and error consumers.
     */
    private final void update(final String oldPsw, final String newPsw) {

        this.showPersistentDialog("请稍后...");
        // The new digest is kept so the saved user can store it on success without hashing again.
        final String hashedNewPsw = HexMd5Util.md5(newPsw);
        RxHttpFormParam request = RxHttp.postForm("api/updatePsw");

        // Form fields: appid, username of the current user, and MD5 hex digests of the old and new
        // passwords.
        request.add("appid", "YOUR_APP_ID");
        UserManager userManager = UserManager.getInstance();
        // Reads the username from the user held by UserManager; this screen does not check login
        // itself.
        request.add("username", userManager.getUser().getUsername());
        request.add("oldPsw", HexMd5Util.md5(oldPsw));
        request.add("newPsw", hashedNewPsw);
        ((ObservableLife) request.asClass(ApiModel.class).to(RxLife.toMain(this))).subscribe(new io.reactivex.rxjava3.functions.Consumer<ApiModel>() {

            @Override
            public final void accept(final ApiModel apiModel) {
                ChangePasswordActivity.this.dismissPersistentDialog();
                // Only code 200 counts as success; any other code shows the server message, or a
                // generic network tip when the message is empty or null.
                if (apiModel.getCode() == 200) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast toast = Toast.makeText(ChangePasswordActivity.this, "密码修改成功", 0);
                    toast.show();

                    // The user object returned by the server replaces the stored one, with its
                    // password field set to the new digest first.
                    final User user = apiModel.getObj();
                    user.setPassword(hashedNewPsw);
                    UserManager.getInstance().saveUser(user);
                    // The screen closes only on success; failures leave the entered text in place
                    // for another try.
                    ChangePasswordActivity.this.finish();

                } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                    ChangePasswordActivity.this.showErrorTip((QMUITopBarLayout) ChangePasswordActivity.this._$_findCachedViewById(ResourceIds.topBar), "网络异常，请重试！");
                } else {
                    ChangePasswordActivity.this.showErrorTip((QMUITopBarLayout) ChangePasswordActivity.this._$_findCachedViewById(ResourceIds.topBar), apiModel.getMsg());
                }

            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {

            @Override
            public final void accept(Throwable e) {

                // Any thrown error shows one fixed failure tip rather than its message.
                ChangePasswordActivity.this.dismissPersistentDialog();
                ChangePasswordActivity.this.showErrorTip((QMUITopBarLayout) ChangePasswordActivity.this._$_findCachedViewById(ResourceIds.topBar), "密码修改失败");
            }
        });
    }


}
