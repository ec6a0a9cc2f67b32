/*
 * The same name-and-amount pair as OrderService but with a float amount, so 0.1 is only
 * approximated; new BigDecimal(Float.toString(totalPrice)) converts it without binary noise.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 订单附加服务
 */
public class OrderServiceFee implements Serializable {
    private String serviceName;
    private float totalPrice;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
