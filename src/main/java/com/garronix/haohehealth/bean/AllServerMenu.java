/*
 * Response data holding two UserMenu lists: the user's own menu entries and the full service menu.
 * A list missing from the JSON stays null.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 全部服务菜单
 */
public class AllServerMenu {
    private List<UserMenu> userMenuList;
    private List<UserMenu> allServiceMenuList;

    public List<UserMenu> getUserMenuList() {
        return userMenuList;
    }

    public void setUserMenuList(List<UserMenu> userMenuList) {
        this.userMenuList = userMenuList;
    }

    public List<UserMenu> getAllServiceMenuList() {
        return allServiceMenuList;
    }

    public void setAllServiceMenuList(List<UserMenu> allServiceMenuList) {
        this.allServiceMenuList = allServiceMenuList;
    }
}
