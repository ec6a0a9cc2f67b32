/*
 * Holds one record's trade number, status name, sub name and logo, paid time and card number, six
 * BigDecimal amounts and a list of InsuranceProduct items, each behind a plain getter and setter.
 * Nothing is computed or checked here: amounts are stored as given, so no relation between amount,
 * cash, discount, actualPay and itemsprice is enforced. Because the class is Serializable,
 * serializing an instance also writes the whole object graph, including the items list.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 理赔记录
 */
public class ClaimOrder implements Serializable {
    private String tradeNo;
    private String tradeStatusName;
    private String subName;
    private String subLogo;
    private String paidTime;
    private String cardNo;
    /**
     * The BigDecimal fields keep their scale, so compare them with compareTo rather than equals:
     * 1.0 and 1.00 are unequal by equals but compareTo returns 0.
     */
    private BigDecimal consume;
    private BigDecimal amount;
    private BigDecimal cash;
    private BigDecimal discount;
    private BigDecimal actualPay;
    private BigDecimal itemsprice;
    /**
     * setItems stores the caller's list reference, so later changes to that list show through
     * getItems. Java serialization of this object also needs every element to be serializable, or
     * writing fails with NotSerializableException.
     */
    private List<InsuranceProduct> items;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeStatusName() {
        return tradeStatusName;
    }

    public void setTradeStatusName(String tradeStatusName) {
        this.tradeStatusName = tradeStatusName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubLogo() {
        return subLogo;
    }

    public void setSubLogo(String subLogo) {
        this.subLogo = subLogo;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public BigDecimal getConsume() {
        return consume;
    }

    public void setConsume(BigDecimal consume) {
        this.consume = consume;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getActualPay() {
        return actualPay;
    }

    public void setActualPay(BigDecimal actualPay) {
        this.actualPay = actualPay;
    }

    public BigDecimal getItemsprice() {
        return itemsprice;
    }

    public void setItemsprice(BigDecimal itemsprice) {
        this.itemsprice = itemsprice;
    }

    public List<InsuranceProduct> getItems() {
        return items;
    }

    public void setItems(List<InsuranceProduct> items) {
        this.items = items;
    }
}
