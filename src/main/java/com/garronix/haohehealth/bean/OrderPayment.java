/*
 * Ties an order id to its payment names, kept as one string; the id is a long and reads 0 until
 * set.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

public class OrderPayment implements Serializable {
	
	private long orderId;
	private String paymentNames;
	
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
