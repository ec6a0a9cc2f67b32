/*
 * Request body pairing the old password with the new one; both are plain strings held exactly as
 * set, and nothing here compares them.
 */
package com.garronix.haohehealth.bean;

/**
 * 修改支付密码请求
 */
public class UserPasswordUpdate {
    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
