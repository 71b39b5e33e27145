/*
 * Handles the server reply to the membership update. With code 200 it takes the returned user. Any
 * other code either schedules another update one second later, while retries remain, or builds a
 * VIP user locally and flags it as a failed opening. Both outcomes that don't retry end in
 * VipActivity.onVipOpened, which saves that user and closes the purchase screen.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.loginAndVip.model.ApiModel;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.util.MembershipLabels;
import com.zentanix.resume.master.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.rxjava3.functions.Consumer;

final class UpdateVipCallback<T> implements Consumer<ApiModel> {
    final VipActivity activity;
    final String orderNo;

    UpdateVipCallback( VipActivity activity,  String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public final void accept(ApiModel apiModel) {
        // Hidden before any branch, so the loading dialog is already gone while a delayed retry
        // waits.
        VipActivity.hideLoading(activity);  //隐藏loading框

        User userVip;
        //调用updatevip接口返回结果.
        if(apiModel.getCode() == 200) {

            userVip = apiModel.getObj();
            UserManager userManager = UserManager.getInstance();

            User curUser = userManager.getUser();
            // The returned user gets the password currently stored on the device, so saving it
            // keeps the login credentials the update request itself sent.
            userVip.setPassword(curUser.getPassword());

        } else {
            if(VipActivity.getRetryCount(activity) > 0) {

                // Each retry spends one unit of the retryCount shared with UpdateVipErrorCallback,
                // and postDelayed on the top bar runs it after 1000 ms. Returning here skips the
                // save, so nothing is stored until a later reply or the fallback.
                VipActivity.setRetryCount(activity, VipActivity.getRetryCount(activity) - 1);
                ((QMUITopBarLayout)activity.findViewCache(ResourceIds.topBar)).postDelayed(new RetryUpdateVipTask(this), 1000L);
                return;
            }

            VipActivity.hideLoading(activity);   //vip开通失败时,隐藏loading框

            UserManager userManagerData = UserManager.getInstance();

            userVip = userManagerData.getUser();
            // Fallback once retries are spent: the current user is marked VIP with the selected
            // type and this order number, so the paid order stays attached to the saved user.
            userVip.setIsVip(1);
            userVip.setVipType(MembershipLabels.toMembershipCode(VipActivity.getVipType(activity)));
            userVip.setOrderNo(orderNo);
            userVip.setOpenVipFaild(true);  //标记会员开通失败
        }

        VipActivity.onVipOpened(activity, userVip);  //保存用户并关闭界面
    }

}
