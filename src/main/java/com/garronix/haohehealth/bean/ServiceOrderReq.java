/*
 * Pages a user's service orders within one category, filtered by order status. All five values are
 * ints that default to 0, and the class passes them on unchanged without giving 0 any meaning.
 */
package com.garronix.haohehealth.bean;

/**
 * 服务订单请求
 */
public class ServiceOrderReq {
    private int categoryId;
    private int userId;
    private int orderStatus;
    private int pageSize;
    private int pageIndex;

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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
