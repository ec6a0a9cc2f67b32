/*
 * Holds an int user id and an int focusPicType, each with a getter and setter; both start at 0
 * until set.
 */
package com.garronix.haohehealth.bean;

/**
 * 焦点图请求
 */
public class FocusPicReq {
    private int userId;
    private int focusPicType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFocusPicType() {
        return focusPicType;
    }

    public void setFocusPicType(int focusPicType) {
        this.focusPicType = focusPicType;
    }
}
