/*
 * Request wrapper with a single card number string, stored as given with no format check.
 */
package com.garronix.haohehealth.bean;

/**
 * 保单请求
 */
public class InsuranceCardInfoReq {
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
