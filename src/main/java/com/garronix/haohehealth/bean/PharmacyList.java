/*
 * One pharmacy entry of a listing with a numeric corpId, name, address and a distance already
 * rendered as text.
 */
package com.garronix.haohehealth.bean;

/**
 * 药店
 */
public class PharmacyList {
    /**
     * corpId is an int here while HotCorp keeps its corpId as a String, so matching the two needs
     * Integer.parseInt or String.valueOf.
     */
    private int corpId;
    private String corpName;
    private String address;
    private String distanceFormat;

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistanceFormat() {
        return distanceFormat;
    }

    public void setDistanceFormat(String distanceFormat) {
        this.distanceFormat = distanceFormat;
    }
}
