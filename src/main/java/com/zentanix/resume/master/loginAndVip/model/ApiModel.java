/*
 * Account response body. It has no setters, so only reflection-based parsing or the class itself
 * can fill code, msg and obj.
 */
package com.zentanix.resume.master.loginAndVip.model;

/**
 * 账号接口返回：状态码、提示信息与用户
 */
public class ApiModel {

    private int code;

    private String msg;
    private User obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
