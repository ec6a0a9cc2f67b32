/*
 * Requests the birthday list for a user's colleagues, keyed by the user id and the text value msn.
 */
package com.garronix.haohehealth.bean;

/**
 * 同事生日请求
 */
public class StaffBirthdayReq {
    private int userId;
    private String msn;//corpId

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
