/*
 * Wraps one int type, which is 0 until setType is called.
 */
package com.garronix.haohehealth.bean;

/**
 * 通用类型请求
 */
public class CommenTypeReq {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
