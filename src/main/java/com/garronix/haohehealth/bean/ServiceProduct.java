/*
 * Holds only the display price of a product inside a service order; it is text and is never parsed
 * here.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 服务订单商品
 */
public class ServiceProduct implements Serializable {
    private String showPrice;

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }
}
