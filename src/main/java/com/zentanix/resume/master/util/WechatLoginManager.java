package com.zentanix.resume.master.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: asks the WeChat app for an OAuth code for the app id given to init.
 */
public class WechatLoginManager {
    private static WechatLoginManager instance;

    private final IWXAPI api;

    private WechatLoginManager(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        instance = new WechatLoginManager(context.getApplicationContext(), appId);
    }

    public static WechatLoginManager getInstance() {
        return instance;
    }

    /**
     * Without the WeChat app, or when it takes no request, the sign-in fails at once.
     */
    public void startLogin(LoginCallback callback) {
        if (!api.isWXAppInstalled()) {
            callback.onFailure();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        if (!api.sendReq(req)) {
            callback.onFailure();
        }
    }

    public interface LoginCallback {
        void onSuccess(String code);

        void onFailure();

        void onCancel();
    }
}
