/*
 * Holds a category id, a user id, a page size and a page index as ints, each with a plain getter
 * and setter. Nothing checks the values, so every field starts at 0 and a negative or zero size
 * passes through unchanged.
 */
package com.garronix.haohehealth.bean;

/**
 * 通用分页请求
 */
public class CommonPageRequest {
    private int categoryId;
    private int userId;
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
