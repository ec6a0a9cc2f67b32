/*
 * Holds one entry of a hot product list as plain fields with getters and setters; nothing is
 * computed or checked, and unset fields read as null or 0.
 */
package com.garronix.haohehealth.bean;

/**
 * 热门保险产品
 */
public class HotProdcut {
    private String productName;
    private String briefDescription;
    /**
     * The price is a String, so any arithmetic or sorting by price must parse it first; compared
     * as text, "100" sorts before "99".
     */
    private String shopPrice;
    /**
     * buyNum is an int defaulting to 0, so an entry whose count was never set looks the same as
     * one with a count of 0.
     */
    private int buyNum;
    private String mobileUrl;
    private String productThumbImage;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getProductThumbImage() {
        return productThumbImage;
    }

    public void setProductThumbImage(String productThumbImage) {
        this.productThumbImage = productThumbImage;
    }
}
