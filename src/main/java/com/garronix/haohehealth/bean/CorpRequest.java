/*
 * Wraps one int corpId, which is 0 until setCorpId is called.
 */
package com.garronix.haohehealth.bean;

/**
 * 企业请求
 */
public class CorpRequest {
    private int corpId;

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }
}
