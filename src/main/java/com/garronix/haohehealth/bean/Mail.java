/*
 * Describes one address-book contact with avatar, easeMobName, pinyin code, name and mobile
 * number, each stored and returned unchanged.
 */
package com.garronix.haohehealth.bean;

/**
 * 通讯录联系人实体类
 */
public class Mail {

	private String headPic;//头像
	private String easeMobName;
	/**
	 * Stored as given: nothing here derives it from name, so a caller that changes the name must
	 * update it too.
	 */
	private String pinYinCode;// 拼音代码
	private String name;// 名称
	private String mobile;// 电话

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getEaseMobName() {
		return easeMobName;
	}

	public void setEaseMobName(String easeMobName) {
		this.easeMobName = easeMobName;
	}

	public String getPinYinCode() {
		return pinYinCode;
	}

	public void setPinYinCode(String pinYinCode) {
		this.pinYinCode = pinYinCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
