/*
 * Describes one family member: the relation to the user, identity data, marital and audit status,
 * and ID-card image paths with their base path. It is Serializable so a member can be serialized
 * as a whole.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 家庭成员
 */
public class UserFamily implements Serializable {
    /**
     * familyId is a long, while userId is an int.
     */
    private long familyId;
    private int userId;
    private String trueName;
    private String phone;
    private String idCard;
    private String relation;//本人/父母/爱人/子女/其他
    private String isMarried;//"0" 未婚，"1" 已婚
    private Integer sex;//0 女，1 男；未设置时不发送
    private int auditStatus;//1 未认证，2 审核中，3 已认证，4 认证失败
    /**
     * The two ID-card image fields are stored apart from picBasePath; nothing here joins them.
     */
    private String idCardPic;
    private String inverseIDCardPic;
    private String picBasePath;

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getIsMarried() {
        return isMarried;
    }

    public void setIsMarried(String isMarried) {
        this.isMarried = isMarried;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getIdCardPic() {
        return idCardPic;
    }

    public void setIdCardPic(String idCardPic) {
        this.idCardPic = idCardPic;
    }

    public String getInverseIDCardPic() {
        return inverseIDCardPic;
    }

    public void setInverseIDCardPic(String inverseIDCardPic) {
        this.inverseIDCardPic = inverseIDCardPic;
    }

    public String getPicBasePath() {
        return picBasePath;
    }

    public void setPicBasePath(String picBasePath) {
        this.picBasePath = picBasePath;
    }

    /**
     * Reads the boxed sex back as 0 when it was never set, so callers always get an int. To them,
     * an unset value and an explicit 0 look the same; only the field itself tells them apart.
     */
    public int getSex() {
        return sex == null ? 0 : sex;
    }

    /**
     * The setter takes a primitive int that is autoboxed, so once it has been called the field
     * cannot return to null through this class.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }
}
