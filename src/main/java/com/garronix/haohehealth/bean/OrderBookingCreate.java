/*
 * Request for booking a service with a contact name, contact phone, remark and category id; the
 * fields are stored unchecked.
 */
package com.garronix.haohehealth.bean;

/**
 * 国际服务预约请求
 */
public class OrderBookingCreate {
    private String linkMan;
    private String linkMobile;
    private String remark;
    /**
     * categoryId is a plain int, so a request built without setting it carries 0.
     */
    private int categoryId;

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
