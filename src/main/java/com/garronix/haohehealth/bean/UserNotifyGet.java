/*
 * Request body for fetching one page of notifications, carrying a page index, a page size and an
 * integer message type, none of them validated.
 */
package com.garronix.haohehealth.bean;

/**
 * 消息列表请求
 */
public class UserNotifyGet {
    /**
     * Ints default to 0, so any field left unset goes out as zero.
     */
    private int pageIndex;
    private int pageSize;
    private int messageType;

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

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
