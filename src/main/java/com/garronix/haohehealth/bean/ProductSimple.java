/*
 * Holds one product for a list or detail view: names, several price texts, images and links,
 * supplier info, counters, rating, shipping fee, a default delivery address and its extra
 * services. It is Serializable, and both nested types, UserAddressGetRes and ProductServiceFee,
 * implement Serializable too. That lets a product be serialized together with its address and
 * service list. Prices are strings rather than numbers, so any arithmetic first needs parsing, and
 * the display price may not be numeric at all.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */
public class ProductSimple implements Serializable {
    private int productId;
    private String productName;
    private String briefDescription;
    private String shopPrice;//数字文本
    private String showPrice;//"议价" 或数字文本
    /**
     * markePrice is also plain text, with the field name used as spelled; nothing compares it with
     * the shop price.
     */
    private String markePrice;
    private String unit;//"0"/"1"
    /**
     * isSales is an int flag whose values are not defined in this class.
     */
    private int isSales;
    /**
     * The two image fields hold separate addresses and are not checked or derived from each other.
     */
    private String productImage;
    private String productBigImage;
    /**
     * These link fields are stored as given strings with no format check.
     */
    private String mobileUrl;
    private String supplyCorpName;
    private String supplyCorpLogo;
    private String serviceDetailUrl;
    private String androidShareUrl;
    /**
     * buyNum, followSum, useSum and allProduct are independent counters; nothing here keeps them
     * consistent with each other.
     */
    private int buyNum;
    private int followSum;
    private int useSum;
    private int allProduct;
    /**
     * avgEvaluate is a primitive float, so a missing rating reads as 0.0, not null.
     */
    private float avgEvaluate;
    private int categoryId;
    /**
     * isAsync is an int flag whose values are not defined here.
     */
    private int isAsync;
    /**
     * shippingFee is a primitive float, unlike ProductServiceFee's boxed Float price, so it reads
     * 0.0 when absent. A float stores most decimal amounts only approximately; for example, 0.1 is
     * not exact.
     */
    private float shippingFee;
    /**
     * addressDefault is null unless set and holds the same type returned for a saved address.
     */
    private UserAddressGetRes addressDefault;
    /**
     * The service list is stored and returned by reference and stays null until set.
     */
    private List<ProductServiceFee> servers;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getMarkePrice() {
        return markePrice;
    }

    public void setMarkePrice(String markePrice) {
        this.markePrice = markePrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIsSales() {
        return isSales;
    }

    public void setIsSales(int isSales) {
        this.isSales = isSales;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductBigImage() {
        return productBigImage;
    }

    public void setProductBigImage(String productBigImage) {
        this.productBigImage = productBigImage;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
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

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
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

    public int getAllProduct() {
        return allProduct;
    }

    public void setAllProduct(int allProduct) {
        this.allProduct = allProduct;
    }

    public float getAvgEvaluate() {
        return avgEvaluate;
    }

    public void setAvgEvaluate(float avgEvaluate) {
        this.avgEvaluate = avgEvaluate;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getIsAsync() {
        return isAsync;
    }

    public void setIsAsync(int isAsync) {
        this.isAsync = isAsync;
    }

    public float getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(float shippingFee) {
        this.shippingFee = shippingFee;
    }

    public UserAddressGetRes getAddressDefault() {
        return addressDefault;
    }

    public void setAddressDefault(UserAddressGetRes addressDefault) {
        this.addressDefault = addressDefault;
    }

    public List<ProductServiceFee> getServers() {
        return servers;
    }

    public void setServers(List<ProductServiceFee> servers) {
        this.servers = servers;
    }
}
