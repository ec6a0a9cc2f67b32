/*
 * Wraps the one product id used to request a checkup product's details; it is 0 if never set.
 */
package com.garronix.haohehealth.bean;

/**
 * 体检产品详情请求
 */
public class PhysicalProductDetailGet {
    private int productId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
