/*
 * Holds an order status, page index, page size and category id as ints, each with a plain getter
 * and setter. All start at 0. Nothing checks that pageSize is positive or that pageIndex is in
 * range, and orderStatus is an int code like DiagOrder.orderStatus.
 */
package com.garronix.haohehealth.bean;

/**
 * 门诊订单列表请求
 */
public class DiagOrderGet {
    private int orderStatus;
    private int pageIndex;
    private int pageSize;
    private int categoryId;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
