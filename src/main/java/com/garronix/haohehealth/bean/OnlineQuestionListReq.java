/*
 * Paging request for the consultation list, with a type filter plus page size and index, all plain
 * ints that start at 0.
 */
package com.garronix.haohehealth.bean;

/**
 * 在线问诊列表请求
 */
public class OnlineQuestionListReq {
    /**
     * An unset type defaults to 0, which is the unanswered code listed beside it, not the one for
     * all.
     */
    private int type;//2 全部，0 未回复，1 已回复
    private int pageSize;
    private int pageIndex;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
