/*
 * Carries one pay password string; setPayPassword stores it unchanged, as no hashing happens in
 * this class.
 */
package com.garronix.haohehealth.bean;

/**
 * 支付密码校验请求（密码为 MD5）
 */
public class PayPasswordCheckReq {
    private String payPassword;

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
