package com.zentanix.resume.master.util;

import com.zentanix.resume.master.loginAndVip.model.VipGoodsModel;

/**
 * Turns a membership label as shown on the VIP screen into the vipType code sent to the server.
 */
public class MembershipLabels {

    public static String toMembershipCode(String label) {
        if (VipGoodsModel.MONTH_VIP.equals(label)) {
            return "1";
        } else if (VipGoodsModel.YEAR_VIP.equals(label)) {
            return "2";
        } else if (VipGoodsModel.FOREVER_VIP.equals(label)) {
            return "3";
        }
        return label;
    }
}
