/*
 * Request body for a bill account query: the item id of a payment unit and the account string,
 * both held unchecked.
 */
package com.garronix.haohehealth.bean;

/**
 * 缴费查询请求
 */
public class WaterElectricityAndGasAccountReq {
    private String itemId;
    private String account;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
