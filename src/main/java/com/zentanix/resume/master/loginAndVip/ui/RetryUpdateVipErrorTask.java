/*
 * Re-sends the membership update for the callback's activity and order number when posted after a
 * failed update request, so the retry targets the same paid order.
 */
package com.zentanix.resume.master.loginAndVip.ui;

final class RetryUpdateVipErrorTask implements Runnable {
    final UpdateVipErrorCallback outer;

    RetryUpdateVipErrorTask(UpdateVipErrorCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        VipActivity.updateVipOrder(outer.activity, outer.orderNo);
    }

}
