/*
 * Request body for the full service menu, naming the user and a type code. Both values default to
 * 0 when not set.
 */
package com.garronix.haohehealth.bean;

/**
 * 全部服务菜单请求
 */
public class AllUserMenuReq {
    private int userId;
    private int type;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
