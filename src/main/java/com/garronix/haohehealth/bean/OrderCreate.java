/*
 * Request for placing an order, combining product and quantity, booking date and city, family and
 * hospital ids, report address, contact details, a shipping fee, an order id, physicalName and
 * physicalPhone, sex, two code strings and a person count. Fields left unset keep 0, 0.0f or null
 * and are stored exactly so.
 */
package com.garronix.haohehealth.bean;

/**
 * 下单请求
 */
public class OrderCreate {
    private int productId;
    private int productNumber;
    private String bookDate;
    /**
     * cityNo is text, so leading zeros in a code are kept: "010" stays "010", whereas an int would
     * hold 10.
     */
    private String cityNo;
    private long familyId;
    private int hospitalId;
    private String reportAddress;
    private String linkName;
    private String linkPhone;
    private String bookingDesc;
    /**
     * shippingFee is a float with about seven significant digits: 12345678.91f is stored as
     * 12345679.0, and 0.1f is not exactly one tenth, so exact money sums need BigDecimal.
     */
    private float shippingFee;
    /**
     * orderId here is an int, unlike the long order ids in OrderCommentReq and
     * OrderDeleteOrCancel, so ids above 2147483647 cannot be held here.
     */
    private int orderId;
    private String physicalName;
    private String physicalPhone;
    /**
     * The encoding noted here is the reverse of the one noted on OnlineQuestion.patientSex, and an
     * unset sex reads 0.
     */
    private int sex;//0 女，1 男
    private String apCode;
    private String loungeCode;
    /**
     * personCount and productNumber default to 0 when unset, and no lower bound is checked here.
     */
    private int personCount;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getReportAddress() {
        return reportAddress;
    }

    public void setReportAddress(String reportAddress) {
        this.reportAddress = reportAddress;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getBookingDesc() {
        return bookingDesc;
    }

    public void setBookingDesc(String bookingDesc) {
        this.bookingDesc = bookingDesc;
    }

    public float getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(float shippingFee) {
        this.shippingFee = shippingFee;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPhysicalName() {
        return physicalName;
    }

    public void setPhysicalName(String physicalName) {
        this.physicalName = physicalName;
    }

    public String getPhysicalPhone() {
        return physicalPhone;
    }

    public void setPhysicalPhone(String physicalPhone) {
        this.physicalPhone = physicalPhone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getApCode() {
        return apCode;
    }

    public void setApCode(String apCode) {
        this.apCode = apCode;
    }

    public String getLoungeCode() {
        return loungeCode;
    }

    public void setLoungeCode(String loungeCode) {
        this.loungeCode = loungeCode;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }
}
