/*
 * Response holder with public fields: code, msg and a nested Obj whose privContent carries a text
 * payload.
 */
package com.zentanix.resume.master.loginAndVip.model;

public class PolicyModel {
    /**成功标识码*/
    public static final int SUCCESSCODE = 200;
    /**错误标识码*/
    public static final int ERRORCODE = 0;
    /**用户存在标识码*/
    public static final int USEREXISTCODE = 1;

    public int code;

    public String msg;

    public Obj obj;
    public static class Obj{

        public String privContent;

    }
}
