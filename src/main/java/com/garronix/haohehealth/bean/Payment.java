/*
 * Holds one payment entry, made of a name and a fee. The fee is kept as text, so any arithmetic
 * needs it parsed first.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

public class Payment implements Serializable {

	private String fee;
	private String paymentName;
	
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getPaymentName() {
		return paymentName;
	}
	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}
	
}
