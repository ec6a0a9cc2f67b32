/*
 * Request body for listing utility payment units, filtered by a project id plus province and city
 * strings; every field is a string held as set, so a field that is never set stays null.
 */
package com.garronix.haohehealth.bean;

/**
 * 水电煤缴费单位请求
 */
public class WaterElectricityAndGasGet {
    private String projectId;
    private String province;
    private String city;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
