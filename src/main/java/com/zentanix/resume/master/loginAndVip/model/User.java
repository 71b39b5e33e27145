/*
 * Plain user record with a getter and setter per field and no validation. Nearly every value is a
 * String, including the verification flags and dates; only isVip is an int and openVipFaild a
 * boolean, so most flags are compared by string content.
 */
package com.zentanix.resume.master.loginAndVip.model;

/**
 * 用户模型
 */
public class User {

    private String appid;



    /**
     * Sent as the username form field when ChangePasswordActivity builds its password change
     * request.
     */
    private String username;
    /**
     * After a successful change in ChangePasswordActivity this is overwritten with the MD5 hex
     * digest of the new password before the user is saved, so it does not hold the typed text.
     */
    private String password;
    private String emailVerified;
    private String nickName;
    private String isOldUser;
    private String orderNo;
    private String state;


    public String getAppid() {
        return appid;
    }

    /**
     * Returns the creation time exactly as stored, with no formatting.
     */
    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public String getFromType() {
        return fromType;
    }

    public String getIsOldUser() {
        return isOldUser;
    }

    /**
     * Returns the raw int; no mapping to a boolean is done here.
     */
    public int getIsVip() {
        return isVip;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUsername() {
        return username;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public String getVipType() {
        return vipType;
    }


    /**
     * Uses the boolean is-prefix, so bean tools see the property as openVipFaild; a new instance
     * holds false.
     */
    public boolean isOpenVipFaild() {
        return openVipFaild;
    }


    private String email;//邮箱
    private String fromType;//用户来源
    private String mobilePhoneNumber;//手机号码



    private String createDate;//创建时间
    private String updateDate;//更新时间
    private String mobilePhoneNumberVerified;//手机是否验证通过
    /**
     * Defaults to 0 on a new instance, while the String fields default to null.
     */
    private int isVip;//是否为vip用户
    private String loginType;//登录类型
    private String remark;//备注
    /**
     * Stored as an unparsed String, so any date comparison needs parsing by the caller.
     */
    private String vipDeadline;//vip到期时间
    private String vipType;//vip种类

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneNumberVerified(String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    private boolean openVipFaild;//是否开通vip失败

    /**
     * A day count kept as a String; parse it before arithmetic, and expect null when it was never
     * set.
     */
    private String vipDay;//开通天数

}
