/*
 * Pairs a district name with a districtNo string. The number is text, so any leading zeros in it
 * are kept as given.
 */
package com.garronix.haohehealth.bean;

/**
 * 城市
 */
public class DistrictCityGetRes {
    private String districtName;
    private String districtNo;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictNo() {
        return districtNo;
    }

    public void setDistrictNo(String districtNo) {
        this.districtNo = districtNo;
    }
}
