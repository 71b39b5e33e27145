package com.zentanix.resume.master.loginAndVip.wechatpay;

/**
 * WeChat's answer to sns/userinfo; errcode is set only when the request was refused.
 */
public class WechatUserInfo {
    public String errcode;
    public String openid;
    public String nickname;
}
