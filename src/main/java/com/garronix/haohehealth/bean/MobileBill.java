/*
 * Holds a phone bill option's display price and points, both as text ready to show without
 * parsing.
 */
package com.garronix.haohehealth.bean;

/**
 * 话费价格与积分
 */
public class MobileBill {
	private String showPrice;// 价格
	private String showScore;// 积分

	public String getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(String showPrice) {
		this.showPrice = showPrice;
	}

	public String getShowScore() {
		return showScore;
	}

	public void setShowScore(String showScore) {
		this.showScore = showScore;
	}
}
