/*
 * Pairs a baseImageUrl string with an int appUrlType. The type is a bare int code, and nothing
 * here maps it to any value.
 */
package com.garronix.haohehealth.bean;

/**
 * 焦点图
 */
public class FocusPicRes {
    private String baseImageUrl;
    private int appUrlType;

    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    public int getAppUrlType() {
        return appUrlType;
    }

    public void setAppUrlType(int appUrlType) {
        this.appUrlType = appUrlType;
    }
}
