/*
 * Collects the values for an order: city, booking date, hospital and product ids, doctor level and
 * doctor, family id, remark, department, card number, a picture array, a list of service fee ids,
 * and the contact name, phone and personalityNeeds strings. It only stores what its setters
 * receive and does not check required fields, dates or phone formats. Ints therefore stay 0,
 * familyId stays 0L and references stay null until set.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 门诊下单请求
 */
public class DiagOrderCreate {
    private String cityNo;
    private String bookDate;
    private int hospitalId;
    private int productId;
    /**
     * A string here, while DocLevel.docLevelApp and DiagProductGet.doclevel are ints, so a level
     * copied from those must be converted; for example, 3 becomes "3".
     */
    private String docLevel;
    private String doctor;
    /**
     * A long, unlike the int hospitalId and productId, so it cannot be assigned to them without a
     * cast.
     */
    private long familyId;
    private String diagRemark;
    private String hospitalDept;
    private String diagCardNo;
    /**
     * The array is held by reference, so changes a caller makes to it after setMedicalRecordPic
     * show up here.
     */
    private String[] medicalRecordPic;
    /**
     * A boxed Integer list, so it can hold null elements; an empty list is a different state from
     * a null field.
     */
    private List<Integer> productServiceFeeId;
    private String linkName;
    private String linkPhone;
    private String personalityNeeds;

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getDocLevel() {
        return docLevel;
    }

    public void setDocLevel(String docLevel) {
        this.docLevel = docLevel;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getDiagRemark() {
        return diagRemark;
    }

    public void setDiagRemark(String diagRemark) {
        this.diagRemark = diagRemark;
    }

    public String getHospitalDept() {
        return hospitalDept;
    }

    public void setHospitalDept(String hospitalDept) {
        this.hospitalDept = hospitalDept;
    }

    public String getDiagCardNo() {
        return diagCardNo;
    }

    public void setDiagCardNo(String diagCardNo) {
        this.diagCardNo = diagCardNo;
    }

    public String[] getMedicalRecordPic() {
        return medicalRecordPic;
    }

    public void setMedicalRecordPic(String[] medicalRecordPic) {
        this.medicalRecordPic = medicalRecordPic;
    }

    public List<Integer> getProductServiceFeeId() {
        return productServiceFeeId;
    }

    public void setProductServiceFeeId(List<Integer> productServiceFeeId) {
        this.productServiceFeeId = productServiceFeeId;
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

    public String getPersonalityNeeds() {
        return personalityNeeds;
    }

    public void setPersonalityNeeds(String personalityNeeds) {
        this.personalityNeeds = personalityNeeds;
    }
}
