/*
 * Response holder for an ad-switch query: a status code and message, a string-to-string map
 * payload, and two integer settings, closeAd and vacation. Each field is set and read only through
 * its plain getter and setter.
 */
package com.zentanix.resume.master.loginAndVip.model;

import java.util.Map;

/**
 * @Description:广告开关挡位
 */
public class AdConfigModel {
    /**成功标识码*/
    public static final int SUCCESSCODE = 200;
    /**错误标识码*/
    public static final int ERRORCODE = 0;
    /**用户存在标识码*/
    public static final int USEREXISTCODE = 1;

    /**
     * A fresh instance holds 0, which equals ERRORCODE, until setCode is called.
     */
    private int code;

    private String msg;
    private Map<String,String> obj;
    /**广告开关*/
    private int closeAd;
    /**去广告假期*/
    private int vacation;


    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
