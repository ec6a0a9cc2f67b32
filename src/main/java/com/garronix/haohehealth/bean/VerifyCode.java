/*
 * Holds one verification code string, read from the response data when a code is requested.
 */
package com.garronix.haohehealth.bean;

/**
 * 验证码
 */
public class VerifyCode {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
