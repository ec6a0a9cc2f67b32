/*
 * Holds a mobile string, a code string, an int card id and a payPassWord string in a mutable bean.
 * Each field has one plain getter and setter and none is checked, so the strings stay null and
 * cardId stays 0 until they are set.
 */
package com.garronix.haohehealth.bean;

/**
 * 设置卡交易密码请求
 */
public class CardTradePassword {
    private String mobile;
    private String code;
    private int cardId;
    private String payPassWord;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getPayPassWord() {
        return payPassWord;
    }

    public void setPayPassWord(String payPassWord) {
        this.payPassWord = payPassWord;
    }
}
