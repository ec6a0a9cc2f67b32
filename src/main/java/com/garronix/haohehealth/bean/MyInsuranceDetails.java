/*
 * Describes one insurance card of the user: numeric id and card number, company name and logo,
 * period text, status code and name, background picture, holder name and two BigDecimal amounts.
 * It implements Serializable and every field type is serializable, so an instance can be passed
 * whole where Java serialization is used.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 我的保险卡
 */
public class MyInsuranceDetails implements Serializable {
    /**
     * cardId is a numeric id while cardNo is a separate String; they are set independently and
     * nothing here ties one to the other.
     */
    private int cardId;
    private String cardNo;
    private String instanceCorpLogo;
    private String instanceCorpName;
    private String period;
    /**
     * status and statusName are stored apart and neither is derived from the other, so updating
     * one alone leaves them disagreeing; an unset status reads as 0.
     */
    private int status;//3 挂失
    private String statusName;
    private String backPic;
    private String trueName;
    private BigDecimal balanceAmount;
    /**
     * Like balanceAmount this is null when unset, so compare it with compareTo only after a null
     * check.
     */
    private BigDecimal frozenAmount;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getInstanceCorpLogo() {
        return instanceCorpLogo;
    }

    public void setInstanceCorpLogo(String instanceCorpLogo) {
        this.instanceCorpLogo = instanceCorpLogo;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public BigDecimal getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(BigDecimal frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
}
