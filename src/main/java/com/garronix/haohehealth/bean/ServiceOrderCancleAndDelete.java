/*
 * Holds the two identifiers that together name an order, an int physicalId and a long orderId,
 * with plain getters and setters only.
 */
package com.garronix.haohehealth.bean;

public class ServiceOrderCancleAndDelete {
    private int physicalId;
    private long orderId;

    public int getPhysicalId() {
        return physicalId;
    }

    public void setPhysicalId(int physicalId) {
        this.physicalId = physicalId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
