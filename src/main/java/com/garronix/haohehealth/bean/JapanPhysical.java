/*
 * Carries the Japan physical-exam page data as two lists, focus pictures and hot categories. Each
 * list is stored and returned by reference through plain accessors and reads as null until set.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 日本体检数据
 */
public class JapanPhysical {
	private List<FocusPicRes> focusPicList;//焦点图
	private List<HotCategory> hotCategoryList;

	public List<FocusPicRes> getFocusPicList() {
		return focusPicList;
	}

	public void setFocusPicList(List<FocusPicRes> focusPicList) {
		this.focusPicList = focusPicList;
	}

	public List<HotCategory> getHotCategoryList() {
		return hotCategoryList;
	}

	public void setHotCategoryList(List<HotCategory> hotCategoryList) {
		this.hotCategoryList = hotCategoryList;
	}
}
