/*
 * Request body carrying only the mobile number to check.
 */
package com.garronix.haohehealth.bean;

/**
 * 账号激活检查（User/activationCheck）
 */
public class ActivationCheck {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
