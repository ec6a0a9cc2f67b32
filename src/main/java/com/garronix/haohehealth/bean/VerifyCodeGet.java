/*
 * Request body for a verification code, carrying only a mobile number string.
 */
package com.garronix.haohehealth.bean;

/**
 * 获取验证码请求
 */
public class VerifyCodeGet {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
