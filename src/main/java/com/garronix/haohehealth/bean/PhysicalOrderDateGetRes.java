/*
 * Holds one date string with two int counts, maxNum and usedNum. Both read 0 until set, nothing
 * here keeps usedNum at or below maxNum, and the class is not Serializable.
 */
package com.garronix.haohehealth.bean;

public class PhysicalOrderDateGetRes {

	private String strRegdate;
	private int maxNum;
	private int usedNum;
	
	public String getStrRegdate() {
		return strRegdate;
	}
	public void setStrRegdate(String strRegdate) {
		this.strRegdate = strRegdate;
	}
	public int getMaxNum() {
		return maxNum;
	}
	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}
	public int getUsedNum() {
		return usedNum;
	}
	public void setUsedNum(int usedNum) {
		this.usedNum = usedNum;
	}
	
}
