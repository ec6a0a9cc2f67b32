/*
 * Pairs the focus pictures with the HotProdcut entries for the mall page; both lists are held by
 * reference and stay null until set, so iterate only after a null check.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 商城页面数据（User/mallPageV3）
 */
public class MallPage {
	private List<FocusPicRes> focusPicList;// 焦点图
	private List<HotProdcut> hotProdcutList;// 商城商品

	public List<FocusPicRes> getFocusPicList() {
		return focusPicList;
	}

	public void setFocusPicList(List<FocusPicRes> focusPicList) {
		this.focusPicList = focusPicList;
	}

	public List<HotProdcut> getHotProdcutList() {
		return hotProdcutList;
	}

	public void setHotProdcutList(List<HotProdcut> hotProdcutList) {
		this.hotProdcutList = hotProdcutList;
	}
}
