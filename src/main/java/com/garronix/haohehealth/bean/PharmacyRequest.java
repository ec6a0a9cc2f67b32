/*
 * Holds the query for a paged list of offline pharmacies: paging, a city code, a coordinate pair
 * and three filter values. Each value is set through a plain setter with no checks, so any value
 * not set keeps Java's default of 0 or null.
 */
package com.garronix.haohehealth.bean;

/**
 * 线下药店请求
 */
public class PharmacyRequest {
    /**
     * If the page index or page size is never set, it stays 0 because int fields default to zero,
     * and that 0 is what the request carries.
     */
    private int pageIndex;
    private int pageSize;
    private String cityNo;
    /**
     * Latitude and longitude are kept as text, so whatever string the caller passes is carried
     * unchanged; no parsing or range check happens here.
     */
    private String lat;
    private String lng;
    private int supplyCorpId;// 区域
    private int attrId;// 类型
    private String price;// 排序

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

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setSupplyCorpId(int supplyCorpId) {
        this.supplyCorpId = supplyCorpId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
