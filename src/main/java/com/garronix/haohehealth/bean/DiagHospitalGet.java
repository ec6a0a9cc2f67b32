/*
 * Holds an int category id and a cityNo string. cityNo is text here, as DiagCity.cityNo is, so a
 * value can be copied across unchanged.
 */
package com.garronix.haohehealth.bean;

/**
 * 门诊医院请求
 */
public class DiagHospitalGet {
    private int categoryId;
    private String cityNo;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }
}
