/*
 * Re-sends the membership update for the callback's order after a non-200 reply, while the
 * activity's shared retry budget still allows it.
 */
package com.zentanix.resume.master.loginAndVip.ui;

final class RetryUpdateVipTask implements Runnable {
    final UpdateVipCallback outer;

    RetryUpdateVipTask( UpdateVipCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        VipActivity.updateVipOrder(outer.activity, outer.orderNo);
    }
}
