/*
 * Holds one entry's BigDecimal price, its unit, title, begin and end times, remarks and an int
 * status, each behind a plain getter and setter. Nothing here compares the times or derives status
 * from them.
 */
package com.garronix.haohehealth.bean;

import java.math.BigDecimal;

/**
 * 优惠券
 */
public class Coupon {
    /**
     * Compare price with compareTo, not equals, because BigDecimal equals also checks scale: 5.0
     * and 5.00 are unequal by equals.
     */
    private BigDecimal price;
    private String couponUnit;
    private String title;
    private String beginTime;
    private String endTime;
    private String remarks;
    /**
     * Defaults to 0, which matches none of the listed codes until setStatus runs.
     */
    private int status;//1 未使用，2 已使用，3 已过期

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getCouponUnit() {
        return couponUnit;
    }

    public void setCouponUnit(String couponUnit) {
        this.couponUnit = couponUnit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
