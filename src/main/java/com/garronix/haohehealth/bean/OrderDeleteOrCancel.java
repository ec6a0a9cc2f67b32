/*
 * Request carrying one long order id for cancelling or deleting an order; it reads 0 until set.
 */
package com.garronix.haohehealth.bean;

/**
 * 取消/删除订单请求
 */
public class OrderDeleteOrCancel {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
