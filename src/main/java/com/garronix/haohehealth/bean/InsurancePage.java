/*
 * Holds the four lists the insurance page shows: focus pictures, user shortcut menus, hot
 * companies and hot insurance products. Each setter stores the caller's list reference without
 * copying or checking it, and each getter returns that same reference, so a list that was never
 * set reads as null.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 保险页面数据
 */
public class InsurancePage {
	/**
	 * Uses the same FocusPicRes element type that the Japan physical-exam page data holds for its
	 * focus pictures.
	 */
	private List<FocusPicRes> focusPicList;// 焦点图
	private List<UserMenu>  userMenuList;//用户快捷菜单
	private List<HotCorp> hotCorpList;// 热门企业
	private List<HotProdcut> hotProdcutList;// 热门保险产品

	public List<FocusPicRes> getFocusPicList() {
		return focusPicList;
	}

	public void setFocusPicList(List<FocusPicRes> focusPicList) {
		this.focusPicList = focusPicList;
	}

	public List<UserMenu> getUserMenuList() {
		return userMenuList;
	}

	public void setUserMenuList(List<UserMenu> userMenuList) {
		this.userMenuList = userMenuList;
	}

	public List<HotCorp> getHotCorpList() {
		return hotCorpList;
	}

	public void setHotCorpList(List<HotCorp> hotCorpList) {
		this.hotCorpList = hotCorpList;
	}

	public List<HotProdcut> getHotProdcutList() {
		return hotProdcutList;
	}

	public void setHotProdcutList(List<HotProdcut> hotProdcutList) {
		this.hotProdcutList = hotProdcutList;
	}
}
