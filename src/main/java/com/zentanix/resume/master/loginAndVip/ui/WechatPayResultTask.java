/*
 * Acts on a WeChat pay result on the UI thread. Code 0 sends the membership update for the
 * callback's order and leaves the loading dialog to the update callbacks. Any other code hides the
 * dialog and shows the returned message as a tip on the top bar.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import com.zentanix.resume.master.ResourceIds;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

final class WechatPayResultTask implements Runnable {
    final WechatPayCallback callback;
    final int code;
    final String message;

    WechatPayResultTask(WechatPayCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        if(this.code == 0) {
            VipActivity.updateVipOrder(callback.activity, callback.orderNo);
        } else {
            VipActivity.hideLoading(callback.activity);
            VipActivity activity = callback.activity;
            VipActivity.showTipOnBar(activity, (QMUITopBarLayout)activity.findViewCache(ResourceIds.topBar), this.message);
        }

    }
}
