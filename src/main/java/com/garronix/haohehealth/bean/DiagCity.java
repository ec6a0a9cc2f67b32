/*
 * Pairs a cityNo string with a cityName string; DiagProvinceRes keeps a list of these under each
 * province name.
 */
package com.garronix.haohehealth.bean;

/**
 * 门诊城市
 */
public class DiagCity {
    private String cityNo;
    private String cityName;

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
