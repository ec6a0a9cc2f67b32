/*
 * Gson leaves out null fields, so a request built with code unset carries only cardNo.
 */
package com.garronix.haohehealth.bean;

/**
 * 卡激活（Instance/verifyCodeByCardGet 只发 cardNo，Instance/activationCard 另带验证码）
 */
public class ActivationCard {
    private String cardNo;
    private String code;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
