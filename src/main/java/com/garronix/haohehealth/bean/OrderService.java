/*
 * A serializable name-and-amount pair for an extra order service, with the amount in BigDecimal so
 * decimal values are kept exactly.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单附加服务
 */
public class OrderService implements Serializable {
    private String serviceName;
    private BigDecimal totalPrice;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }
}
