/*
 * Holds the filters and paging for a product query: category id, doctor level, hospital id, city
 * number, page index, page size and a price string. Ints start at 0 and strings at null, and
 * nothing checks ranges.
 */
package com.garronix.haohehealth.bean;

/**
 * 门诊商品请求
 */
public class DiagProductGet {
    private int categoryId;
    /**
     * An int, matching DocLevel.docLevelApp, while DiagOrderCreate keeps the level as a string.
     */
    private int doclevel;
    private int hospitalId;
    private String cityNo;
    private int pageIndex;
    private int pageSize;
    /**
     * Text rather than a number, so it is passed on as given and is not parsed or validated here.
     */
    private String price;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getDoclevel() {
        return doclevel;
    }

    public void setDoclevel(int doclevel) {
        this.doclevel = doclevel;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
