package com.zentanix.resume.master.loginAndVip.wechatpay;

/**
 * Outcome of a WeChat payment: code 0 is paid, anything else failed with resultCode saying why.
 * May be called off the main thread.
 */
public interface OnRequestListener {
    void onCallback(int code, String resultCode);
}
