/*
 * Pairs an int userId with a msn string in a mutable bean; userId is 0 and msn is null until set.
 */
package com.garronix.haohehealth.bean;

/**
 * 通用msn请求
 */
public class CommonMsn {
    private int userId;
    private String msn;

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
