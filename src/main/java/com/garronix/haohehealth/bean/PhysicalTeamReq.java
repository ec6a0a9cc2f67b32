/*
 * Identifies a team-checkup service request by user id, category id and product id. Each is an int
 * that is sent as 0 when it is not set.
 */
package com.garronix.haohehealth.bean;

/**
 * 团检服务请求
 */
public class PhysicalTeamReq {
    private int userId;
    private int categoryId;
    private int productId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
