/*
 * Holds the details of one policy card: holder name and contact fields, two company names, the
 * period as text and two money amounts. The amounts use BigDecimal, so decimal values such as 0.10
 * are held exactly rather than approximated as a double would.
 */
package com.garronix.haohehealth.bean;

import java.math.BigDecimal;

/**
 * 保单信息
 */
public class InsuranceCardInfo {
    private String policyNo;
    private String instanceCorpName;
    private String period;
    private String corpName;
    private String trueName;
    private String mobile;
    private String email;
    /**
     * The balance accessors here are getBalanceAmouint and setBalanceAmouint, while
     * MyInsuranceDetails uses balanceAmount, so copying between the two by matching property names
     * does not carry the balance over.
     */
    private BigDecimal balanceAmouint;
    /**
     * Compare amounts with compareTo rather than equals: new BigDecimal("1.0").equals(new
     * BigDecimal("1.00")) is false because the scales differ, while compareTo returns 0. Either
     * amount is null if never set.
     */
    private BigDecimal frozenAmount;

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getInstanceCorpName() {
        return instanceCorpName;
    }

    public void setInstanceCorpName(String instanceCorpName) {
        this.instanceCorpName = instanceCorpName;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public BigDecimal getBalanceAmouint() {
        return balanceAmouint;
    }

    public void setBalanceAmouint(BigDecimal balanceAmouint) {
        this.balanceAmouint = balanceAmouint;
    }

    public BigDecimal getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(BigDecimal frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
}
