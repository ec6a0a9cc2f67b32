/*
 * Holds one order: ids, a status code and name, hospital and doctor details, the diagnosis user,
 * time and remark, two BigDecimal amounts, several time strings, picture data, and lists of
 * OrderProduct and OrderService. Every member is a plain getter or setter, so nothing here derives
 * orderStatusName from orderStatus or checks that the times are in order. Because it is
 * Serializable, an instance can be passed whole together with its array and lists.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 门诊订单
 */
public class DiagOrder implements Serializable {
    /**
     * A long, so ids beyond Integer.MAX_VALUE (2147483647) fit here, unlike the int hospitalId and
     * productId in DiagOrderCreate.
     */
    private long orderId;
    private String orderSn;
    /**
     * The numeric status and orderStatusName are set separately, and nothing keeps them in step.
     */
    private int orderStatus;
    private String orderStatusName;
    private String hospitalName;
    private String doctor;
    private String doctorLevel;
    private String diagUser;
    private String diagTime;
    private String diagRemark;
    /**
     * Compare these BigDecimal amounts with compareTo: equals treats 10.0 and 10.00 as different
     * because their scales differ.
     */
    private BigDecimal orderMoney;
    private BigDecimal payScore;
    private String addTime;
    private String payTime;
    private String bookConfirmTime;
    /**
     * Kept apart from medicalRecordPic; nothing here joins picBasePath to the entries of that
     * array.
     */
    private String picBasePath;
    /**
     * The getter and setter pass the same array reference, so writing into the returned array
     * changes this order's contents.
     */
    private String[] medicalRecordPic;
    /**
     * Both lists are stored as the caller's references. Serializing this object also serializes
     * their elements, so OrderProduct and OrderService instances must be serializable for that to
     * succeed.
     */
    private List<OrderProduct> products;
    private List<OrderService> services;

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

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getDoctorLevel() {
        return doctorLevel;
    }

    public void setDoctorLevel(String doctorLevel) {
        this.doctorLevel = doctorLevel;
    }

    public String getDiagUser() {
        return diagUser;
    }

    public void setDiagUser(String diagUser) {
        this.diagUser = diagUser;
    }

    public String getDiagTime() {
        return diagTime;
    }

    public void setDiagTime(String diagTime) {
        this.diagTime = diagTime;
    }

    public String getDiagRemark() {
        return diagRemark;
    }

    public void setDiagRemark(String diagRemark) {
        this.diagRemark = diagRemark;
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

    public String getPicBasePath() {
        return picBasePath;
    }

    public void setPicBasePath(String picBasePath) {
        this.picBasePath = picBasePath;
    }

    public String[] getMedicalRecordPic() {
        return medicalRecordPic;
    }

    public void setMedicalRecordPic(String[] medicalRecordPic) {
        this.medicalRecordPic = medicalRecordPic;
    }

    public List<OrderProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }

    public List<OrderService> getServices() {
        return services;
    }

    public void setServices(List<OrderService> services) {
        this.services = services;
    }
}
