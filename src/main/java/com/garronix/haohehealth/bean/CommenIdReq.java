/*
 * Wraps one int id, which is 0 until setId is called.
 */
package com.garronix.haohehealth.bean;

/**
 * 通用id请求
 */
public class CommenIdReq {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
