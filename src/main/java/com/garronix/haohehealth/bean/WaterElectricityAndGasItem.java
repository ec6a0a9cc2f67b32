/*
 * One payment unit entry: its display company name and the item id string that an account query
 * request also carries.
 */
package com.garronix.haohehealth.bean;

/**
 * 缴费单位
 */
public class WaterElectricityAndGasItem {
    private String companyName;
    private String itemId;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
