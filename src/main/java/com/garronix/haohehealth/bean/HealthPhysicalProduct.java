/*
 * Holds an int logoResId with a productName string and a dec string. logoResId is a number, not a
 * URL string like the image fields in the other beans, and it is 0 until set.
 */
package com.garronix.haohehealth.bean;

/**
 * 体检产品
 */
public class HealthPhysicalProduct {
    private int logoResId;
    private String productName;
    private String dec;

    public int getLogoResId() {
        return logoResId;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }
}
