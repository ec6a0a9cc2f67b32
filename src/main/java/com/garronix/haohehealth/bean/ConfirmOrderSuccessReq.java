/*
 * Pairs a string service order id with an int category id. The order id is text, not a number, so
 * any leading zeros or letters in it are kept as given.
 */
package com.garronix.haohehealth.bean;

/**
 * 支付成功确认请求
 */
public class ConfirmOrderSuccessReq {
    private String serviceOrderId;
    private int categoryId;

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
