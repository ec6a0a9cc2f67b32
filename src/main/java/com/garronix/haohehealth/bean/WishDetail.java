/*
 * Request body for a wish's details, carrying an int user id, which reads as 0 when unset, and the
 * msn string.
 */
package com.garronix.haohehealth.bean;

/**
 * 祝福详情请求
 */
public class WishDetail {
    private int userId;
    private String msn;//祝福id

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMsn() {
        return msn;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }
}
