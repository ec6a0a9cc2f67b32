/*
 * Holds an int category id and an int user id, the same pair of fields as CommonRequest; both
 * start at 0.
 */
package com.garronix.haohehealth.bean;

/**
 * 门诊省份请求
 */
public class DiagProvinceReq {
    private int categoryId;
    private int userId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
