/*
 * Collects a booking's choices as a serializable holder with accessors only: hospital, bookDate,
 * familyId, city number, order and report address.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

public class PhysicalOrderBooking implements Serializable {
	
	private int hospitalId;
	private String bookDate;
	private int familyId;
	private String cityNo;
	/**
	 * orderId is an int here, while OrderPayment and PhysicalChangeDateReq hold it as a long.
	 * Moving an id from those beans needs a narrowing cast, which keeps only the low 32 bits.
	 */
	private int orderId;
	private String reportAddress;
	
	public String getReportAddress() {
		return reportAddress;
	}
	public void setReportAddress(String reportAddress) {
		this.reportAddress = reportAddress;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public String getCityNo() {
		return cityNo;
	}
	public void setCityNo(String cityNo) {
		this.cityNo = cityNo;
	}
	public int getHospitalId() {
		return hospitalId;
	}
	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}
	public String getBookDate() {
		return bookDate;
	}
	public void setBookDate(String bookDate) {
		this.bookDate = bookDate;
	}
	public int getFamilyId() {
		return familyId;
	}
	public void setFamilyId(int familyId) {
		this.familyId = familyId;
	}
	
}
