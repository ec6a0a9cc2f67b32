/*
 * Asks which hospitals offer one product within a city, keyed by product id and a city code
 * string.
 */
package com.garronix.haohehealth.bean;

/**
 * 商品可选医院请求
 */
public class ProductHospitalFilterGet {
    private int productId;
    private String cityNo;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }
}
