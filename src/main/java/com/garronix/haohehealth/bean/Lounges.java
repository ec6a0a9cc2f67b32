/*
 * Describes the service content of one airport lounge, with every value held as a String: codes,
 * name, prices, type, location and guide texts, hours, rules, a children note, images and
 * surroundings. LoungeDetail holds one instance of it as its lounge service info. It implements
 * Serializable so it can be passed along with that detail. The accessors only store or return
 * fields, and no field is checked or derived from another.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 机场贵宾室 -- 服务内容实体
 */
public class Lounges implements Serializable {
	/**
	 * Two separate lounge-code fields exist, loungeCode and fd_LoungeCode, each with its own
	 * accessors; setting one does not change the other.
	 */
	private String loungeCode;// 贵宾室三字码
	private String fd_LoungeCode;// 贵宾室三字码
	/**
	 * Airport code, stored as plain text like the lounge codes.
	 */
	private String fd_AirportCode;// 机场三字码
	private String fd_Name;// 贵宾室名称
	/**
	 * Three price fields are kept apart as text: fd_LastPrice, fd_Price and showPrice. None is
	 * computed from another here, so each must be set on its own.
	 */
	private String fd_LastPrice;// 最终价格
	private String loungeType;// 贵宾室类型
	private String fd_LocationGuide;// 位置指南
	private String fd_Terminal;// 航站楼
	private String fd_Inspection;// 安检
	private String fd_BoardInggate;// 登机口
	private String fd_Remark;// 备注
	private String fd_Location;// 位置
	private String fd_Region;// 区域
	/**
	 * Despite the name, the image list is one String; any splitting into separate images happens
	 * outside this class.
	 */
	private String imagesList;// 图片列表
	/**
	 * Business hours and service hours are separate text fields and are not parsed as times.
	 */
	private String fd_BusinessHours;// 营业时间
	private String fd_Rule;// 规则
	private String fd_ServiceHr;// 服务时间
	/**
	 * Text note about bringing children, not a boolean flag.
	 */
	private String fd_Children;// 带孩子
	private String fd_ImgUrl;// 内部图
	private String fd_Price;// 价格
	private String fd_Around;// 周边环境
	private String showPrice;// 界面上显示出的价格
	public String getFd_LoungeCode() {
		return fd_LoungeCode;
	}

	public void setFd_LoungeCode(String fd_LoungeCode) {
		this.fd_LoungeCode = fd_LoungeCode;
	}

	public String getFd_AirportCode() {
		return fd_AirportCode;
	}

	public void setFd_AirportCode(String fd_AirportCode) {
		this.fd_AirportCode = fd_AirportCode;
	}

	public String getFd_Name() {
		return fd_Name;
	}

	public void setFd_Name(String fd_Name) {
		this.fd_Name = fd_Name;
	}

	public String getFd_LastPrice() {
		return fd_LastPrice;
	}

	public void setFd_LastPrice(String fd_LastPrice) {
		this.fd_LastPrice = fd_LastPrice;
	}

	public String getLoungeType() {
		return loungeType;
	}

	public void setLoungeType(String loungeType) {
		this.loungeType = loungeType;
	}

	public String getFd_LocationGuide() {
		return fd_LocationGuide;
	}

	public void setFd_LocationGuide(String fd_LocationGuide) {
		this.fd_LocationGuide = fd_LocationGuide;
	}

	public String getFd_Terminal() {
		return fd_Terminal;
	}

	public void setFd_Terminal(String fd_Terminal) {
		this.fd_Terminal = fd_Terminal;
	}

	public String getFd_Inspection() {
		return fd_Inspection;
	}

	public void setFd_Inspection(String fd_Inspection) {
		this.fd_Inspection = fd_Inspection;
	}

	public String getFd_BoardInggate() {
		return fd_BoardInggate;
	}

	public void setFd_BoardInggate(String fd_BoardInggate) {
		this.fd_BoardInggate = fd_BoardInggate;
	}

	public String getFd_Remark() {
		return fd_Remark;
	}

	public void setFd_Remark(String fd_Remark) {
		this.fd_Remark = fd_Remark;
	}

	public String getFd_Location() {
		return fd_Location;
	}

	public void setFd_Location(String fd_Location) {
		this.fd_Location = fd_Location;
	}

	public String getFd_Region() {
		return fd_Region;
	}

	public void setFd_Region(String fd_Region) {
		this.fd_Region = fd_Region;
	}

	public String getImagesList() {
		return imagesList;
	}

	public void setImagesList(String imagesList) {
		this.imagesList = imagesList;
	}

	public String getFd_BusinessHours() {
		return fd_BusinessHours;
	}

	public void setFd_BusinessHours(String fd_BusinessHours) {
		this.fd_BusinessHours = fd_BusinessHours;
	}

	public String getFd_Rule() {
		return fd_Rule;
	}

	public void setFd_Rule(String fd_Rule) {
		this.fd_Rule = fd_Rule;
	}

	public String getFd_ServiceHr() {
		return fd_ServiceHr;
	}

	public void setFd_ServiceHr(String fd_ServiceHr) {
		this.fd_ServiceHr = fd_ServiceHr;
	}

	public String getFd_Children() {
		return fd_Children;
	}

	public void setFd_Children(String fd_Children) {
		this.fd_Children = fd_Children;
	}

	public String getFd_ImgUrl() {
		return fd_ImgUrl;
	}

	public void setFd_ImgUrl(String fd_ImgUrl) {
		this.fd_ImgUrl = fd_ImgUrl;
	}

	public String getFd_Price() {
		return fd_Price;
	}

	public void setFd_Price(String fd_Price) {
		this.fd_Price = fd_Price;
	}

	public String getFd_Around() {
		return fd_Around;
	}

	public void setFd_Around(String fd_Around) {
		this.fd_Around = fd_Around;
	}

	public String getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(String showPrice) {
		this.showPrice = showPrice;
	}

	/**
	 * The loungeCode accessors come last in the class but read and write the first declared field.
	 */
	public String getLoungeCode() {
		return loungeCode;
	}

	public void setLoungeCode(String loungeCode) {
		this.loungeCode = loungeCode;
	}
}
