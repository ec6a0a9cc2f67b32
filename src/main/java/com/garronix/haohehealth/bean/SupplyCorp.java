/*
 * Pairs a supplier's int id with its name; it is Serializable and appears as a brand choice in
 * ProductBean.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 供应商
 */
public class SupplyCorp implements Serializable {
    /**
     * supplyCorpId has the same name and type as the supplyCorpId filter in ProductGet and
     * PharmacyRequest.
     */
    private int supplyCorpId;
    private String supplyCorpName;

    public int getSupplyCorpId() {
        return supplyCorpId;
    }

    public void setSupplyCorpId(int supplyCorpId) {
        this.supplyCorpId = supplyCorpId;
    }

    public String getSupplyCorpName() {
        return supplyCorpName;
    }

    public void setSupplyCorpName(String supplyCorpName) {
        this.supplyCorpName = supplyCorpName;
    }
}
