/*
 * VIP price response body. With no setters, code and the goods list are filled only by
 * reflection-based parsing.
 */
package com.zentanix.resume.master.loginAndVip.model;

import java.util.List;

/**
 * 会员价格接口返回：状态码与会员商品列表
 */
public class VipConfigModel {

    private int code;

    private List<VipGoodsModel> obj;

    public int getCode() {
        return code;
    }

    public List<VipGoodsModel> getObj() {
        return obj;
    }
}
