/*
 * Registers a new account, by typed credentials or by WeChat, and closes once the user is signed
 * in. The form path checks the account, the password, the confirmation and the agreement checkbox,
 * then posts an MD5 of the password to the doRegister endpoint. The WeChat path chains several
 * requests: it exchanges the auth code for an openid and token, fetches the profile, and registers
 * with the openid as username, falling back to password login when the server answers code 1. Each
 * successful path saves the returned User through UserManager, posts a UserEvent and finishes. In
 * buy mode, read from the launching intent in init, a non-VIP user is sent to VipActivity first.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zentanix.resume.master.App;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.activity.PrivacyActivity;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.loginAndVip.model.ApiModel;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.loginAndVip.model.UserEvent;
import com.zentanix.resume.master.loginAndVip.wechatpay.WechatLoginModel;
import com.zentanix.resume.master.loginAndVip.wechatpay.WechatUserInfo;
import com.zentanix.resume.master.util.HexMd5Util;
import com.zentanix.resume.master.util.UserManager;
import com.zentanix.resume.master.util.WechatLoginManager;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Screen whose layout is login_activity_register; all clicks on its controls are routed through
 * registerBtnClick, and all network results come back on anonymous RxJava consumers that call the
 * static forwarding helpers at the bottom of the class.
 */
public final class RegisterActivity extends BaseActivity {

    /**
     * Set from the "isBuy" intent extra at the end of init and read by every success handler to
     * decide whether VipActivity opens before this screen finishes.
     */
    private boolean buyMode;

    /**
     * First step of the WeChat chain, run with the code from WechatLoginManager. It shows the
     * persistent dialog that later steps dismiss, so each terminal branch downstream must call
     * hideLoading.
     */
    private final void loginWithWechatCode(String code) {
        showPersistentDialog("正在登录...");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String urlTemplate = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
        String credential = "";
        Object[] args = {credential, credential, code};
        // Arrays.copyOf passes a fresh copy of the three arguments as the varargs array, filling
        // the appid, secret and code slots in that order.
        String url = String.format(urlTemplate, Arrays.copyOf(args, args.length));
        ((com.rxjava.rxlife.ObservableLife) RxHttp.get(url).asClass(WechatLoginModel.class)
                .to(RxLife.toMain(this))).subscribe(new io.reactivex.rxjava3.functions.Consumer<WechatLoginModel>() {
            @Override
            public final void accept(WechatLoginModel wechatLoginModel) {
                // A successful token exchange does not hide the dialog here; the chain continues
                // into fetchWechatUserInfo with the openid and access token.
                RegisterActivity registerActivity = RegisterActivity.this;
                String openid = wechatLoginModel.openid;
                Intrinsics.checkNotNullExpressionValue(openid, "response.openid");
                String accessToken = wechatLoginModel.access_token;
                Intrinsics.checkNotNullExpressionValue(accessToken, "response.access_token");
                RegisterActivity.handleWechatToken(registerActivity, openid, accessToken);
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            // Network or parsing failure ends the chain, so the dialog is dismissed before the
            // message is shown.
            public final void accept(Throwable throwable) {
                RegisterActivity.hideLoading(RegisterActivity.this);
                RegisterActivity.showFailureMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "登录失败，请重试");
            }
        });
    }

    /**
     * Second WeChat step: requests the user's profile with the token and openid. On success it
     * hands the whole WechatUserInfo to registerWechatUser, which needs both the openid and the
     * nickname.
     */
    private final void fetchWechatUserInfo(String openid, String accessToken) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String urlTemplate = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN";
        Object[] args = {accessToken, openid};
        String url = String.format(urlTemplate, Arrays.copyOf(args, args.length));
        ((com.rxjava.rxlife.ObservableLife) RxHttp.get(url).asClass(WechatUserInfo.class)
                .to(RxLife.toMain(this))).subscribe(new io.reactivex.rxjava3.functions.Consumer<WechatUserInfo>() {
            @Override
            public final void accept(WechatUserInfo wechatUserInfo) {
                // A null errcode and an empty errcode both count as success, and only a non-empty
                // one stops the chain.
                CharSequence errcode = wechatUserInfo.errcode;
                if (errcode != null) {
                    Intrinsics.checkNotNullExpressionValue(errcode, "response.errcode");
                    // A non-empty error code means WeChat rejected the request
                    if (errcode.length() != 0) {
                        RegisterActivity.hideLoading(RegisterActivity.this);
                        RegisterActivity.showFailureMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "登录失败，请重试");
                        return;
                    }
                }
                // The dialog stays up because registerWechatUser makes a further request.
                RegisterActivity registerActivity = RegisterActivity.this;
                Intrinsics.checkNotNullExpressionValue(wechatUserInfo, "response");
                RegisterActivity.registerWithWechatInfo(registerActivity, wechatUserInfo);
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                RegisterActivity.hideLoading(RegisterActivity.this);
                RegisterActivity.showFailureMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "登录失败，请重试");
            }
        });
    }

    /**
     * Posts to dologin with the password MD5-hashed. The WeChat path reaches this only through
     * registerWechatUser when the account already exists. It shows no dialog of its own, so it
     * relies on the caller's dialog and dismisses it first in both result handlers.
     */
    private final void loginWithPassword(String username, String password) {
        // The hash is computed once and reused: it is sent as pwd and also stored on the saved
        // User, so both hold the same digest.
        String md5 = HexMd5Util.md5(password);
        RxHttpFormParam p = RxHttp.postForm("api/dologin");
        p.add("appid", "YOUR_APP_ID");
        p.add("username", username);
        p.add("pwd", md5);
        Application context = App.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "App.getContext()");
        // The package name goes with every request, so the server receives the calling app's
        // identifier along with the credentials.
        p.add("packageName", context.getPackageName());
        ((com.rxjava.rxlife.ObservableLife) p.asClass(ApiModel.class)
                .to(RxLife.toMain(this))).subscribe(new io.reactivex.rxjava3.functions.Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                RegisterActivity.hideLoading(RegisterActivity.this);
                Intrinsics.checkNotNullExpressionValue(apiModel, "apiModel");
                // Only code 200 counts as success; any other code shows the server's msg, or a
                // generic network error when msg is empty.
                if (apiModel.getCode() == 200) {
                    Toast makeText = Toast.makeText(RegisterActivity.this, "登录成功", 0);
                    makeText.show();
                    Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
                    User user = apiModel.getObj();
                    Intrinsics.checkNotNullExpressionValue(user, "user");
                    // The server's User object is given the hashed password before saving, so
                    // UserManager keeps the digest, never the plain text.
                    user.setPassword(md5);
                    UserManager.getInstance().saveUser(user);
                    EventBus.getDefault().post(new UserEvent());
                    // In buy mode a user who is not yet VIP (isVip 0) is sent to VipActivity; a
                    // VIP user just returns to the previous screen.
                    if (RegisterActivity.isBuyMode(RegisterActivity.this)
                            && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }
                    // Runs for every successful login, so this screen closes whether or not
                    // VipActivity was opened.
                    RegisterActivity.this.finish();
                } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                    RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "网络异常，请重试！");
                } else {
                    RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), apiModel.getMsg());
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                RegisterActivity.hideLoading(RegisterActivity.this);
                RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "登录失败");
            }
        });
    }

    /**
     * Called by validateAndSubmit only after every field check passes. It shows the dialog, sends
     * loginType 1 with the hashed password, and handles codes 200, 1 and others separately.
     */
    private final void registerAccount(String username, String password) {
        showPersistentDialog("请稍后...");
        String md5 = HexMd5Util.md5(password);
        RxHttpFormParam p = RxHttp.postForm("api/doRegister");
        p.add("appid", "YOUR_APP_ID");
        p.add("username", username);
        p.add("pwd", md5);
        p.add("loginType", "1");
        Application context = App.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "App.getContext()");
        p.add("packageName", context.getPackageName());
        ((com.rxjava.rxlife.ObservableLife) p.asClass(ApiModel.class)
                .to(RxLife.toMain(this))).subscribe(new io.reactivex.rxjava3.functions.Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                RegisterActivity.hideLoading(RegisterActivity.this);
                Intrinsics.checkNotNullExpressionValue(apiModel, "apiModel");
                // The dialog is dismissed before the branch on code, so every outcome below leaves
                // the screen interactive.
                if (apiModel.getCode() == 200) {
                    Toast makeText = Toast.makeText(RegisterActivity.this, "注册成功", 0);
                    makeText.show();
                    Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
                    User user = apiModel.getObj();
                    Intrinsics.checkNotNullExpressionValue(user, "user");
                    user.setPassword(md5);
                    UserManager.getInstance().saveUser(user);
                    EventBus.getDefault().post(new UserEvent());
                    if (RegisterActivity.isBuyMode(RegisterActivity.this)
                            && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }
                    RegisterActivity.this.finish();
                } else if (apiModel.getCode() == 1) {
                    RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "账号已存在");
                } else if (!TextUtils.isEmpty(apiModel.getMsg())) {
                    RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), apiModel.getMsg());
                } else {
                    RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "网络异常，请重试！");
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                RegisterActivity.hideLoading(RegisterActivity.this);
                RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "网络异常，请重试！");
            }
        });
    }

    /**
     * Third WeChat step. The openid serves as the username, and its MD5 as the password, with
     * loginType 2 and the WeChat nickname added.
     */
    private final void registerWechatUser(WechatUserInfo wechatUserInfo) {
        // Because the openid doubles as the password, a later loginWithPassword(openid, openid)
        // hashes it again and sends the same digest that registration stored.
        String md5 = HexMd5Util.md5(wechatUserInfo.openid);
        RxHttpFormParam p = RxHttp.postForm("api/doRegister");
        p.add("appid", "YOUR_APP_ID");
        p.add("username", wechatUserInfo.openid);
        p.add("pwd", md5);
        p.add("loginType", "2");
        p.add("nickName", wechatUserInfo.nickname);
        Application context = App.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "App.getContext()");
        p.add("packageName", context.getPackageName());
        ((com.rxjava.rxlife.ObservableLife) p.asClass(ApiModel.class)
                .to(RxLife.toMain(this))).subscribe(new io.reactivex.rxjava3.functions.Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                Intrinsics.checkNotNullExpressionValue(apiModel, "apiModel");
                // Unlike registerAccount, the dialog is hidden inside each branch, because the
                // code 1 branch hands off to another request that still needs it.
                if (apiModel.getCode() == 200) {
                    RegisterActivity.hideLoading(RegisterActivity.this);
                    Toast makeText = Toast.makeText(RegisterActivity.this, "登录成功", 0);
                    makeText.show();
                    Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
                    User user = apiModel.getObj();
                    Intrinsics.checkNotNullExpressionValue(user, "user");
                    user.setPassword(md5);
                    UserManager.getInstance().saveUser(user);
                    EventBus.getDefault().post(new UserEvent());
                    if (RegisterActivity.isBuyMode(RegisterActivity.this)
                            && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }
                    RegisterActivity.this.finish();
                } else if (apiModel.getCode() == 1) {
                    // Account already registered: log in with the openid instead
                    RegisterActivity registerActivity = RegisterActivity.this;
                    String openid = wechatUserInfo.openid;
                    Intrinsics.checkNotNullExpressionValue(openid, "userInfo.openid");
                    String openidPassword = wechatUserInfo.openid;
                    Intrinsics.checkNotNullExpressionValue(openidPassword, "userInfo.openid");
                    // Example: openid "abc123" was already registered, so login runs with username
                    // "abc123" and password "abc123", which loginWithPassword hashes to the same
                    // pwd sent here.
                    RegisterActivity.loginWithAccount(registerActivity, openid, openidPassword);
                } else {
                    // Any code other than 200 or 1 ends the chain, so the dialog is dismissed
                    // before the message.
                    RegisterActivity.hideLoading(RegisterActivity.this);
                    if (TextUtils.isEmpty(apiModel.getMsg())) {
                        RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "网络异常，请重试！");
                    } else {
                        RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), apiModel.getMsg());
                    }
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                RegisterActivity.hideLoading(RegisterActivity.this);
                RegisterActivity.showErrorMessage(RegisterActivity.this, (LinearLayout) RegisterActivity.this.findCachedView(ResourceIds.agreeLayout), "网络异常，请重试！");
            }
        });
    }

    /**
     * Maps view ids to the views found by findCachedView; it is created lazily on the first
     * lookup.
     */
    private HashMap viewCache;

    // Looks up a view by id once and caches it for later calls
    public View findCachedView(int id) {
        // Lazy creation lets findCachedView run before any other setup in this class.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        // A lookup that found nothing stores null, which reads back as a miss, so a missing view
        // is searched for again on every call rather than cached.
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        // The ids passed to findCachedView all come from this layout.
        return R.layout.login_activity_register;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar))
                .addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        RegisterActivity.this.finish();
                    }
                });
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).setBackgroundAlpha(0);
        // Opens LoginActivity for a result. A result code of -1 (RESULT_OK) also finishes this
        // screen, so a login done there returns straight to whoever opened registration.
        final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        Intrinsics.checkNotNullExpressionValue(result, "it");
                        if (result.getResultCode() == -1) {
                            RegisterActivity.this.finish();
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(loginLauncher, "registerForActivityResul\u2026)\n            }\n        }");
        QMUIAlphaImageButton wechatLoginButton = (QMUIAlphaImageButton) findCachedView(ResourceIds.wechatLogin);

        Intrinsics.checkNotNullExpressionValue(wechatLoginButton, "wechatLogin");
        // The WeChat button is hidden at start, so startWechatLogin is reached only if this view
        // is made visible again elsewhere.
        wechatLoginButton.setVisibility(View.GONE);
        // The top-bar text button opens LoginActivity through loginLauncher and passes on the
        // current buy mode.
        Button passwordLoginButton = ((QMUITopBarLayout) findCachedView(ResourceIds.topBar))
                .addRightTextButton("密码登录", R.id.top_bar_right_text);
        passwordLoginButton.setTextColor(Color.parseColor("#AEAEAE"));
        passwordLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                // buyMode is read when the button is clicked, after init has already set it at its
                // end.
                intent.putExtra("isBuy", RegisterActivity.isBuyMode(RegisterActivity.this));
                loginLauncher.launch(intent);
            }
        });
        WXAPIFactory.createWXAPI(this, "", false).registerApp("");
        // Missing extra defaults to false, so a plain launch never redirects to VipActivity.
        buyMode = getIntent().getBooleanExtra("isBuy", false);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty account, account under 6
     * chars, empty password, password under 6 chars, confirmation mismatch, agreement unchecked.
     * Only when all pass does it call registerAccount and return without showing a tip.
     */
    private final void validateAndSubmit() {
        EditText editText = (EditText) findCachedView(ResourceIds.et_account);
        Intrinsics.checkNotNullExpressionValue(editText, "et_account");
        String account = editText.getText().toString();
        String message;
        String passwordMessage;
        // Length is counted in Java chars, so an account of five characters such as "abcde" fails
        // the 6-char minimum.
        boolean accountEmpty = account.length() == 0;
        if (accountEmpty) {
            message = "请输入账号";
        } else {
            if (account.length() < 6) {
                message = "账号的长度不能少于6个字符";
            } else {
                EditText editText2 = (EditText) findCachedView(ResourceIds.et_password);
                Intrinsics.checkNotNullExpressionValue(editText2, "et_password");
                String password = editText2.getText().toString();
                boolean passwordEmpty = password.length() == 0;
                if (passwordEmpty) {
                    passwordMessage = "请输入密码";
                } else {
                    if (password.length() < 6) {
                        passwordMessage = "密码的长度不能少于6个字符";
                    } else {
                        EditText editText3 = (EditText) findCachedView(ResourceIds.et_password1);
                        Intrinsics.checkNotNullExpressionValue(editText3, "et_password1");
                        // The comparison is exact and case-sensitive; "secret1" against "Secret1"
                        // yields the mismatch message.
                        if (!Intrinsics.areEqual(password, editText3.getText().toString())) {
                            passwordMessage = "密码不一致";
                        } else {
                            ImageView imageView = (ImageView) findCachedView(ResourceIds.agree);
                            Intrinsics.checkNotNull(imageView);
                            boolean isSelected = imageView.isSelected();
                            // The agreement image's selected state is the checkbox value, toggled
                            // in registerBtnClick on the agreeLayout branch.
                            if (isSelected) {
                                registerAccount(account, password);
                                return;
                            }
                            passwordMessage = "请阅读并勾选用户协议";
                        }
                    }
                }
                message = passwordMessage;
            }
        }
        // Every failed check ends here, showing its message in a tip anchored to the agreement
        // row.
        showSuccessTip((LinearLayout) findCachedView(ResourceIds.agreeLayout), message);
    }

    /**
     * Starts the WeChat login only when the agreement box is ticked. On success the SDK's code
     * goes to handleWechatCode, and failure or cancel shows a tip without any dialog to dismiss.
     */
    private final void startWechatLogin() {
        ImageView imageView = (ImageView) findCachedView(ResourceIds.agree);
        Intrinsics.checkNotNullExpressionValue(imageView, "agree");
        if (!imageView.isSelected()) {
            showSuccessTip((LinearLayout) findCachedView(ResourceIds.agreeLayout), "请阅读并勾选用户协议");
            return;
        }
        WechatLoginManager.init(this, "");
        WechatLoginManager.getInstance().startLogin(
                new WechatLoginManager.LoginCallback() {
                    // The code received here is single-use input to loginWithWechatCode, the start
                    // of the token, profile and register chain.
                    public void onSuccess(String code) {
                        Intrinsics.checkNotNullParameter(code, "code");
                        handleWechatCode(RegisterActivity.this, code);
                    }

                    @Override
                    public void onFailure() {
                        showFailureMessage(RegisterActivity.this, (LinearLayout) findCachedView(ResourceIds.agreeLayout), "登录失败");
                    }

                    @Override
                    public void onCancel() {
                        showFailureMessage(RegisterActivity.this, (LinearLayout) findCachedView(ResourceIds.agreeLayout), "用户取消");
                    }
                }
        );
    }

    /**
     * Single click handler for the screen, choosing the action by comparing the clicked view with
     * each cached view. Only the two password-eye branches reach the cursor update at the end;
     * every other branch returns early.
     */
    public final void registerBtnClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int fieldId;
        // The eye toggle flips the button's selected flag, then picks the icon and transformation
        // from the new state: selected shows plain text, unselected masks it.
        if (Intrinsics.areEqual(view, (QMUIAlphaImageButton) findCachedView(ResourceIds.passwordOp))) {
            QMUIAlphaImageButton passwordOp = (QMUIAlphaImageButton) findCachedView(ResourceIds.passwordOp);
            Intrinsics.checkNotNullExpressionValue(passwordOp, "passwordOp");
            QMUIAlphaImageButton passwordOpCurrent = (QMUIAlphaImageButton) findCachedView(ResourceIds.passwordOp);
            Intrinsics.checkNotNullExpressionValue(passwordOpCurrent, "passwordOp");
            passwordOp.setSelected(!passwordOpCurrent.isSelected());
            QMUIAlphaImageButton passwordOpUpdated = (QMUIAlphaImageButton) findCachedView(ResourceIds.passwordOp);
            Intrinsics.checkNotNullExpressionValue(passwordOpUpdated, "passwordOp");
            if (passwordOpUpdated.isSelected()) {
                ((QMUIAlphaImageButton) findCachedView(ResourceIds.passwordOp)).setImageResource(R.mipmap.login_password_show);
                EditText editText = (EditText) findCachedView(ResourceIds.et_password);
                Intrinsics.checkNotNullExpressionValue(editText, "et_password");
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) findCachedView(ResourceIds.passwordOp)).setImageResource(R.mipmap.login_password_hide);
                EditText editText2 = (EditText) findCachedView(ResourceIds.et_password);
                Intrinsics.checkNotNullExpressionValue(editText2, "et_password");
                editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Remembers which field changed so the shared code after the branches moves that
            // field's cursor.
            fieldId = ResourceIds.et_password;
        } else if (!Intrinsics.areEqual(view, (QMUIAlphaImageButton) findCachedView(ResourceIds.password1Op))) {
            if (Intrinsics.areEqual(view, (QMUIAlphaImageButton) findCachedView(ResourceIds.registerBtn))) {
                validateAndSubmit();
            } else if (Intrinsics.areEqual(view, (QMUIAlphaImageButton) findCachedView(ResourceIds.wechatLogin))) {
                startWechatLogin();
            } else if (Intrinsics.areEqual(view, (LinearLayout) findCachedView(ResourceIds.agreeLayout))) {
                ImageView imageView = (ImageView) findCachedView(ResourceIds.agree);
                Intrinsics.checkNotNullExpressionValue(imageView, "agree");
                ImageView imageView2 = (ImageView) findCachedView(ResourceIds.agree);
                Intrinsics.checkNotNullExpressionValue(imageView2, "agree");
                imageView.setSelected(!imageView2.isSelected());
                ImageView imageView3 = (ImageView) findCachedView(ResourceIds.agree);
                Intrinsics.checkNotNullExpressionValue(imageView3, "agree");
                boolean isSelected = imageView3.isSelected();

                ((ImageView) findCachedView(ResourceIds.agree)).setImageResource(isSelected ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
            } else if (Intrinsics.areEqual(view, (TextView) findCachedView(ResourceIds.privacy))) {
                PrivacyActivity.launch(this, 0);
            } else if (Intrinsics.areEqual(view, (TextView) findCachedView(ResourceIds.userAgreement))) {
                PrivacyActivity.launch(this, 1);
            }
            // Skips the cursor reset, which applies only to the password fields.
            return;
        } else {
            QMUIAlphaImageButton password1Op = (QMUIAlphaImageButton) findCachedView(ResourceIds.password1Op);
            Intrinsics.checkNotNullExpressionValue(password1Op, "password1Op");
            QMUIAlphaImageButton password1OpCurrent = (QMUIAlphaImageButton) findCachedView(ResourceIds.password1Op);
            Intrinsics.checkNotNullExpressionValue(password1OpCurrent, "password1Op");
            password1Op.setSelected(!password1OpCurrent.isSelected());
            QMUIAlphaImageButton password1OpUpdated = (QMUIAlphaImageButton) findCachedView(ResourceIds.password1Op);
            Intrinsics.checkNotNullExpressionValue(password1OpUpdated, "password1Op");
            if (password1OpUpdated.isSelected()) {
                ((QMUIAlphaImageButton) findCachedView(ResourceIds.password1Op)).setImageResource(R.mipmap.login_password_show);
                EditText editText3 = (EditText) findCachedView(ResourceIds.et_password1);
                Intrinsics.checkNotNullExpressionValue(editText3, "et_password1");
                editText3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) findCachedView(ResourceIds.password1Op)).setImageResource(R.mipmap.login_password_hide);
                EditText editText4 = (EditText) findCachedView(ResourceIds.et_password1);
                Intrinsics.checkNotNullExpressionValue(editText4, "et_password1");
                editText4.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            fieldId = ResourceIds.et_password1;
        }
        // Keep the cursor at the end after switching visibility
        EditText passwordField = (EditText) findCachedView(fieldId);
        // Changing the transformation method can reset the cursor, so it is moved to the end of
        // the text.
        passwordField.setSelection(passwordField.length());
    }

    /**
     * Static entry point for opening this screen with a buy-mode flag; the public constructor only
     * takes an unused marker and delegates to the private one.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void launch(Context context, boolean isBuy) {
            // A null context is ignored without raising an error.
            if (context != null) {
                // The pair becomes the "isBuy" intent extra read back in init.
                Pair[] pairArr = {TuplesKt.to("isBuy", isBuy)};
                AnkoInternals.internalStartActivity(context, RegisterActivity.class, pairArr);
            }
        }
    }

    /**
     * Shared Launcher used by start; there is no other instance state.
     */
    public static final Launcher launcher = new Launcher(null);

    /**
     * Convenience entry point equal to launcher.launch.
     */
    public static final void start(Context context, boolean isBuy) {
        launcher.launch(context, isBuy);
    }

    /**
     * Each static helper below forwards to one instance method and is the route the anonymous
     * callbacks take into this activity.
     */
    public static final void handleWechatCode(
            RegisterActivity registerActivity, String code) {
        registerActivity.loginWithWechatCode(code);
    }

    public static final void handleWechatToken(RegisterActivity registerActivity, String openid, String accessToken) {
        registerActivity.fetchWechatUserInfo(openid, accessToken);
    }

    /**
     * Dismisses the persistent dialog opened by showPersistentDialog in registerAccount or
     * loginWithWechatCode.
     */
    public static final void hideLoading(RegisterActivity registerActivity) {
        registerActivity.dismissPersistentDialog();
    }

    /**
     * Gives the callbacks the current buyMode value.
     */
    public static final boolean isBuyMode(RegisterActivity registerActivity) {
        return registerActivity.buyMode;
    }

    public static final void loginWithAccount(
            RegisterActivity registerActivity, String username, String password) {
        registerActivity.loginWithPassword(username, password);
    }

    public static final void registerWithWechatInfo(
            RegisterActivity registerActivity, WechatUserInfo wechatUserInfo) {
        registerActivity.registerWechatUser(wechatUserInfo);
    }

    /**
     * Used for server and network errors in the account flows and routes the message to
     * showErrorTip.
     */
    public static final void showErrorMessage(RegisterActivity registerActivity, View view, String message) {
        registerActivity.showErrorTip(view, message);
    }

    /**
     * Used for WeChat login failures and cancel and routes the message to showSuccessTip, the same
     * tip used by validateAndSubmit.
     */
    public static final void showFailureMessage(RegisterActivity registerActivity, View view, String message) {
        registerActivity.showSuccessTip(view, message);
    }

}
