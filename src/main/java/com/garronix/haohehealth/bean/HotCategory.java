/*
 * Holds one entry of a hot-category listing as plain fields behind getters and setters, with no
 * logic or checks of its own. Every value stays at its Java default (0 for the ints, null for the
 * strings) until its setter runs.
 */
package com.garronix.haohehealth.bean;

/**
 * 热门分类
 */
public class HotCategory {
    private int categoryId;
    private int attrId;
    private String productName;
    /**
     * minPrice is kept as text, so ordering or adding prices needs parsing first, e.g. new
     * BigDecimal(minPrice), and a null here makes that constructor throw NullPointerException.
     */
    private String minPrice;
    private String remark;
    private String productThumbImage;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductThumbImage() {
        return productThumbImage;
    }

    public void setProductThumbImage(String productThumbImage) {
        this.productThumbImage = productThumbImage;
    }
}
