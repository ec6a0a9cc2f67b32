/*
 * Groups four lists into one object: focus pictures, user menu entries, hot corps and hot
 * products. Each setter stores the caller's list reference without copying, so later changes to
 * that list show through the getter. Any list stays null until its setter runs.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

public class UserMenuAndGoods {
    private List<FocusPicRes> focusPicList;
    private List<UserMenu> userMenuList;
    private List<HotCorp> hotCorpList;
    private List<HotProdcut> hotProdcutList;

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
