/*
 * Carries a user id, a mobile number and a code for changing the login phone. The same three
 * fields serve both steps, so one instance can be reused by replacing mobile and code between the
 * two calls.
 */
package com.garronix.haohehealth.bean;

/**
 * 修改登录手机号：User/updateMoblieFirst 发原手机号，User/updateMoblie 发新手机号
 */
public class UpdateMoblie {
    private int userId;
    private String mobile;
    /**
     * code is text, so a value such as 012345 keeps its leading zero.
     */
    private String code;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
