/*
 * Request body for setting or recovering a payment password, carrying a verification code, the new
 * password and the numeric user id.
 */
package com.garronix.haohehealth.bean;

/**
 * 设置/找回支付密码请求
 */
public class UserPayPasswordForgot {
    private String code;
    private String password;
    /**
     * An int, so an id that is never set reads as 0.
     */
    private int userId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
