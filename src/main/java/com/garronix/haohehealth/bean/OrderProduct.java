/*
 * One product line of an order with supplier logo and name, product image, name and attribute
 * text, and two BigDecimal prices. It is serializable and holds no logic, so totalPrice is not
 * computed from buyPrice here and the two can disagree if set inconsistently.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单商品
 */
public class OrderProduct implements Serializable {
    /**
     * productId is an int here, while OrderCommentReq carries it as a String.
     */
    private int productId;
    private String supplyCorpLogo;
    private String supplyCorpName;
    private String productImage;
    private String productName;
    private String attrName;
    private BigDecimal buyPrice;
    /**
     * Compare prices with compareTo, not equals: 5.0 and 5.00 are unequal under equals because
     * their scales differ.
     */
    private BigDecimal totalPrice;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getSupplyCorpLogo() {
        return supplyCorpLogo;
    }

    public void setSupplyCorpLogo(String supplyCorpLogo) {
        this.supplyCorpLogo = supplyCorpLogo;
    }

    public String getSupplyCorpName() {
        return supplyCorpName;
    }

    public void setSupplyCorpName(String supplyCorpName) {
        this.supplyCorpName = supplyCorpName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public BigDecimal getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(BigDecimal buyPrice) {
        this.buyPrice = buyPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }
}
