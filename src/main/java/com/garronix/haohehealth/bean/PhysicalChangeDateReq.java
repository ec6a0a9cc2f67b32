/*
 * Carries a physicalId, an orderId and a new bookDate for a date change request. Both ids are
 * long, the date is unchecked text, and the class is not Serializable.
 */
package com.garronix.haohehealth.bean;

public class PhysicalChangeDateReq {

	private long physicalId;
	private long orderId;
	private String bookDate;
	
	public long getPhysicalId() {
		return physicalId;
	}
	public void setPhysicalId(long physicalId) {
		this.physicalId = physicalId;
	}
	public long getOrderId() {
		return orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public String getBookDate() {
		return bookDate;
	}
	public void setBookDate(String bookDate) {
		this.bookDate = bookDate;
	}
	
}
