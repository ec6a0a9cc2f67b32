/*
 * Holds a card id, a user id, a page size and a page index as ints. All four default to 0 and none
 * is range-checked, so a caller must set pageSize and pageIndex itself.
 */
package com.garronix.haohehealth.bean;

/**
 * 理赔记录请求
 */
public class ClaimOrderReq {
    private int cardId;
    private int userId;
    private int pageSize;
    private int pageIndex;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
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
