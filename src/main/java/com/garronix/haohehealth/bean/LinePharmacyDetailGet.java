/*
 * Describes the detail of one offline pharmacy: its company identity, address and phone, map
 * coordinates, average spend, overall, product and service scores, a scan flag and three free-text
 * descriptions. It implements Serializable, so an instance can be passed wherever Java
 * serialization is used. Every field is public and also has a getter and setter that read or write
 * it directly, so code may use either path and both see the same value.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 线下药店详情返回
 */
public class LinePharmacyDetailGet implements Serializable {
	/**
	 * Public fields can be assigned without going through the setters below.
	 */
	public String corpId;// 企业ID
	public String corpName;// 企业名称
	public String address;// 药店地址
	public String phone;// 电话
	/**
	 * Latitude and longitude start at 0.0 when never set, and 0.0 is also a real coordinate, so
	 * zero alone cannot mark an unknown location.
	 */
	public double lat;// 纬度
	public double lng;// 经度
	public String personAve;// 人均消费
	public double evaluate;// 药店评论分
	/**
	 * Kept as one text value holding both the review count and the positive rate; nothing in this
	 * class splits or parses it.
	 */
	public String evaluatePercent;// 评论总人数 和好评率
	public double productEvaluate;// 产品,
	public double serviceEvaluate;// 服务
	/**
	 * Defaults to false when never set.
	 */
	public boolean isScan;// 是否扫码 true/false
	public String remark;// 商家简介内容（备注)
	public String main;//主营范围
	public String characteristic;//特色服务

	public String getCorpId() {
		return corpId;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getPersonAve() {
		return personAve;
	}

	public void setPersonAve(String personAve) {
		this.personAve = personAve;
	}

	public double getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	public String getEvaluatePercent() {
		return evaluatePercent;
	}

	public void setEvaluatePercent(String evaluatePercent) {
		this.evaluatePercent = evaluatePercent;
	}

	public double getProductEvaluate() {
		return productEvaluate;
	}

	public void setProductEvaluate(double productEvaluate) {
		this.productEvaluate = productEvaluate;
	}

	public double getServiceEvaluate() {
		return serviceEvaluate;
	}

	public void setServiceEvaluate(double serviceEvaluate) {
		this.serviceEvaluate = serviceEvaluate;
	}

	/**
	 * The pair isScan() and setScan() forms a bean property named "scan", while the public field
	 * itself keeps the name isScan.
	 */
	public boolean isScan() {
		return isScan;
	}

	public void setScan(boolean scan) {
		isScan = scan;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMain() {
		return main;
	}

	public void setMain(String main) {
		this.main = main;
	}

	public String getCharacteristic() {
		return characteristic;
	}

	public void setCharacteristic(String characteristic) {
		this.characteristic = characteristic;
	}
}
