/*
 * Handles a failed membership update request, one that produced an error rather than a reply.
 * While the shared retry count is above zero it spends one and re-posts the update after a second.
 * Once the count reaches zero it marks the current user as VIP with the selected type and order
 * number, flags the opening as failed, and saves the user through VipActivity.onVipOpened.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.util.MembershipLabels;
import com.zentanix.resume.master.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.rxjava3.functions.Consumer;

final class UpdateVipErrorCallback<T> implements Consumer<Throwable> {
    final VipActivity activity;
    final String orderNo;

    UpdateVipErrorCallback( VipActivity activity,  String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public final void accept(Throwable error) {
        VipActivity.hideLoading(activity);

        // Starting from 3, successive failures leave 2, 1 and 0, so at most three retries follow
        // the first call before the fallback runs; non-200 replies in UpdateVipCallback draw on
        // the same count.
        if(VipActivity.getRetryCount(activity) > 0) {
            VipActivity.setRetryCount(activity, VipActivity.getRetryCount(activity) - 1);
            ((QMUITopBarLayout)activity.findViewCache(ResourceIds.topBar)).postDelayed(new RetryUpdateVipErrorTask(this), 1000L);
        } else {

            VipActivity.hideLoading(activity);

            UserManager userMgrData = UserManager.getInstance();

            User userVip = userMgrData.getUser();
            userVip.setIsVip(1);

            userVip.setVipType(MembershipLabels.toMembershipCode(VipActivity.getVipType(activity)));

            userVip.setOrderNo(orderNo);
            userVip.setOpenVipFaild(true);  //标记会员开通失败
            VipActivity.onVipOpened(activity, userVip);
        }

    }

}
