/*
 * One product line inside a claim, usable with Java serialization since every field type it holds
 * (String, int, BigDecimal) is itself serializable.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 理赔商品
 */
public class InsuranceProduct implements Serializable {
    private String productName;
    private String categoryName;
    private int quentity;
    /**
     * price and quentity are kept apart and no line total is stored; computing one means
     * price.multiply(BigDecimal.valueOf(quentity)), so 12.50 with 3 gives 37.50.
     */
    private BigDecimal price;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getQuentity() {
        return quentity;
    }

    public void setQuentity(int quentity) {
        this.quentity = quentity;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
