/*
 * Mutable, Serializable record of one pay entry: ids for the payment and the user, a time kept as
 * a String, a fee, and two text fields. Each capitalised field maps one to one to a getter and a
 * setter.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserPay implements Serializable{
    private int PayId;
    private int UserId;
    private String InOutTime;
    /**
     * BigDecimal keeps the fee as an exact decimal, so sums avoid the rounding of float or double.
     */
    private BigDecimal Fee;
    private String Reson;
    private String Remark;

    public int getPayId() {
        return PayId;
    }

    public void setPayId(int payId) {
        PayId = payId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getInOutTime() {
        return InOutTime;
    }

    public void setInOutTime(String inOutTime) {
        InOutTime = inOutTime;
    }

    public BigDecimal getFee() {
        return Fee;
    }

    public void setFee(BigDecimal fee) {
        Fee = fee;
    }

    public String getReson() {
        return Reson;
    }

    public void setReson(String reson) {
        Reson = reson;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
