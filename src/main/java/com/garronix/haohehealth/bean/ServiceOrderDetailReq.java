/*
 * Carries the long id of the service order whose details are requested.
 */
package com.garronix.haohehealth.bean;

/**
 * 服务订单详情请求
 */
public class ServiceOrderDetailReq {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
