/*
 * Request body for setting or recovering a login password: a user name, an integer type, a
 * verification code and the new password, all held as given with plain accessors.
 */
package com.garronix.haohehealth.bean;

/**
 * 设置/找回登录密码请求
 */
public class UserPasswordForgot {
    private String userName;
    private int type;
    private String code;
    /**
     * Stored exactly as entered; this holder does no hashing and no length check.
     */
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
}
