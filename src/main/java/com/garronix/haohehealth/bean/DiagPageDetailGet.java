/*
 * Holds the details of one service: name and category id, introduction and statement texts, two
 * prices, the supplying corp's name and logo, a rating, three counts, an image, and two URL
 * strings. Each member is a plain getter or setter, so no figure here is computed from another;
 * for instance, avgEvaluate is not derived from evaluateSum. It is Serializable and holds only
 * strings and primitives, so serialization needs nothing further.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 门诊服务详情
 */
public class DiagPageDetailGet implements Serializable {
    private String name;
    private int categoryId;
    private String serviceIntroduce;
    private String serviceStatement;
    /**
     * Prices are strings here, not BigDecimal as in DiagOrder, so comparing them as text misorders
     * values: "9" sorts after "10". Parse them with new BigDecimal first, which throws
     * NumberFormatException on non-numeric text.
     */
    private String minPrice;
    private String marketPrice;
    private String supplyCorpName;
    private String supplyCorpLogo;
    /**
     * A float, so an average like 4.7 is held only approximately; format it for display rather
     * than printing the raw value.
     */
    private float avgEvaluate;
    /**
     * The three counts are ints and start at 0 when never set, which looks the same as a true
     * zero.
     */
    private int evaluateSum;
    private int followSum;
    private int useSum;
    private String productImage;
    private String serviceDetailUrl;
    private String androidShareUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getServiceIntroduce() {
        return serviceIntroduce;
    }

    public void setServiceIntroduce(String serviceIntroduce) {
        this.serviceIntroduce = serviceIntroduce;
    }

    public String getServiceStatement() {
        return serviceStatement;
    }

    public void setServiceStatement(String serviceStatement) {
        this.serviceStatement = serviceStatement;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSupplyCorpName() {
        return supplyCorpName;
    }

    public void setSupplyCorpName(String supplyCorpName) {
        this.supplyCorpName = supplyCorpName;
    }

    public String getSupplyCorpLogo() {
        return supplyCorpLogo;
    }

    public void setSupplyCorpLogo(String supplyCorpLogo) {
        this.supplyCorpLogo = supplyCorpLogo;
    }

    public float getAvgEvaluate() {
        return avgEvaluate;
    }

    public void setAvgEvaluate(float avgEvaluate) {
        this.avgEvaluate = avgEvaluate;
    }

    public int getEvaluateSum() {
        return evaluateSum;
    }

    public void setEvaluateSum(int evaluateSum) {
        this.evaluateSum = evaluateSum;
    }

    public int getFollowSum() {
        return followSum;
    }

    public void setFollowSum(int followSum) {
        this.followSum = followSum;
    }

    public int getUseSum() {
        return useSum;
    }

    public void setUseSum(int useSum) {
        this.useSum = useSum;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getServiceDetailUrl() {
        return serviceDetailUrl;
    }

    public void setServiceDetailUrl(String serviceDetailUrl) {
        this.serviceDetailUrl = serviceDetailUrl;
    }

    public String getAndroidShareUrl() {
        return androidShareUrl;
    }

    public void setAndroidShareUrl(String androidShareUrl) {
        this.androidShareUrl = androidShareUrl;
    }
}
