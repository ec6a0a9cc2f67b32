/*
 * Wraps one int type, the same shape as CommenTypeReq; it is 0 until setType is called.
 */
package com.garronix.haohehealth.bean;

/**
 * 城市列表请求
 */
public class DistrictCityGetReq {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
