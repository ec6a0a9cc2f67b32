/*
 * Carries one medical-checkup order: its ids, a status code with its display name, money and
 * points paid, booking details, several timestamps and the ordered products. The class implements
 * Serializable so a whole order can be serialized. Java serialization also walks the products
 * list, so every OrderProduct element must be serializable as well or writing the order fails with
 * NotSerializableException. Apart from the products list, every member is a plain field with a
 * getter and setter.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 体检订单
 */
public class PhysicalOrder implements Serializable {
    /**
     * orderId is a long, unlike the int ids in most request beans here, and orderSn is a separate
     * serial kept as text.
     */
    private long orderId;
    private String orderSn;
    /**
     * orderStatus holds the numeric code and orderStatusName its display text. Nothing here keeps
     * the two in step, so set them together.
     */
    private int orderStatus;
    private String orderStatusName;
    /**
     * Money and points use BigDecimal, so sums stay exact decimals with no float rounding. Both
     * are null until set.
     */
    private BigDecimal orderMoney;
    private BigDecimal payScore;
    private String hospitalName;
    /**
     * All times are plain strings in whatever format they arrive; nothing here parses, validates
     * or orders them.
     */
    private String bookingTime;
    private String physicalUser;
    private String addTime;
    private String payTime;
    private String bookConfirmTime;
    /**
     * The setter stores the given list itself, and the getter returns that same list, so changes
     * made through getProducts() show up in this order.
     */
    private List<OrderProduct> products;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public BigDecimal getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(BigDecimal orderMoney) {
        this.orderMoney = orderMoney;
    }

    public BigDecimal getPayScore() {
        return payScore;
    }

    public void setPayScore(BigDecimal payScore) {
        this.payScore = payScore;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getPhysicalUser() {
        return physicalUser;
    }

    public void setPhysicalUser(String physicalUser) {
        this.physicalUser = physicalUser;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getBookConfirmTime() {
        return bookConfirmTime;
    }

    public void setBookConfirmTime(String bookConfirmTime) {
        this.bookConfirmTime = bookConfirmTime;
    }

    public List<OrderProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }
}
