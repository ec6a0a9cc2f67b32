/*
 * Holds one entry of a hot-company listing as plain fields with getters and setters and no
 * validation; the int starts at 0 and the strings at null.
 */
package com.garronix.haohehealth.bean;

/**
 * 热门企业
 */
public class HotCorp {
    /**
     * Because the id is a String, compare it with equals rather than ==, and text order differs
     * from numeric order: "10" sorts before "9", and "7" does not equal "07".
     */
    private String corpId;//数字文本
    private String corpName;
    private String remark;
    private String minPrice;
    private int buyNum;
    private String imageUrl;

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
