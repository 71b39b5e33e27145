/*
 * Receives the WeChat pay result for one order and replays it on the UI thread as a
 * WechatPayResultTask. It keeps the activity and order number for the membership update that
 * follows a successful payment.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import com.zentanix.resume.master.loginAndVip.wechatpay.OnRequestListener;

final class WechatPayCallback implements OnRequestListener {
    final VipActivity activity;
    final String orderNo;

    WechatPayCallback(VipActivity activity,  String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    //微信支付结果回调,切回主线程处理
    @Override
    public final void onCallback(int code,  String resultCode) {
        activity.runOnUiThread(new WechatPayResultTask(this, code, resultCode));
    }
}
