/*
 * Filters and pages a product list by category, supplier, attribute, hospital and city, plus a
 * price value. Int filters that are left unset stay 0 and the strings stay null. The class does
 * not define what 0 or null means to the receiver; it only carries the values.
 */
package com.garronix.haohehealth.bean;

/**
 * 商品列表请求
 */
public class ProductGet {
    private int categoryId;
    private int pageIndex;
    private int pageSize;
    private int supplyCorpId;
    private int attrId;
    private int hospitalId;
    private String cityNo;
    /**
     * price is text, unlike the int filters, so it has the same type as the entries of
     * ProductBean's price list.
     */
    private String price;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSupplyCorpId() {
        return supplyCorpId;
    }

    public void setSupplyCorpId(int supplyCorpId) {
        this.supplyCorpId = supplyCorpId;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
