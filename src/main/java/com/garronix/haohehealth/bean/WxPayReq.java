/*
 * Carries a payment-names string and a long order id together; the getters and setters pass both
 * through unchanged.
 */
package com.garronix.haohehealth.bean;

public class WxPayReq {
    private String paymentNames;
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getPaymentNames() {
        return paymentNames;
    }

    public void setPaymentNames(String paymentNames) {
        this.paymentNames = paymentNames;
    }
}
