/*
 * Asks for the bookable checkup dates of one product at one hospital; both ids are ints that stay
 * 0 if never set.
 */
package com.garronix.haohehealth.bean;

/**
 * 体检日期请求
 */
public class PhysicalOrderDateGetReq {
    private int productId;
    private int hospitalId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }
}
