/*
 * Carries the two request parameters for lounge data, the airport code and lounge code, stored as
 * given.
 */
package com.garronix.haohehealth.bean;

/**
 * 请求贵宾室数据的参数
 */
public class LoungesReq {
	private String apcode;//机场三字码
	private String loungeCode;// 贵宾室代码

	public String getApcode() {
		return apcode;
	}

	public void setApcode(String apcode) {
		this.apcode = apcode;
	}

	public String getLoungeCode() {
		return loungeCode;
	}

	public void setLoungeCode(String loungeCode) {
		this.loungeCode = loungeCode;
	}
}
