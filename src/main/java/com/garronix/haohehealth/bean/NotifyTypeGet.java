/*
 * Request carrying only a user id, which reads 0 until setUserId is called.
 */
package com.garronix.haohehealth.bean;

/**
 * 消息类型请求
 */
public class NotifyTypeGet {
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
