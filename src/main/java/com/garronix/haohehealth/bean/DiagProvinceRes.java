/*
 * Groups a list of DiagCity entries under one province name string. citys is stored by reference
 * and is null, not empty, until set.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 门诊省份
 */
public class DiagProvinceRes {
    private String provinceName;
    private List<DiagCity> citys;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<DiagCity> getCitys() {
        return citys;
    }

    public void setCitys(List<DiagCity> citys) {
        this.citys = citys;
    }
}
