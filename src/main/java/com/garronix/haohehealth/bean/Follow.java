/*
 * Holds one followed entry: an id, title, description, shown price, buy rate name, base image path
 * and image URL, a category id, a product id and two code strings, all behind plain getters and
 * setters. Nothing joins baseImagePath with imageUrl or converts any of the text fields.
 */
package com.garronix.haohehealth.bean;

/**
 * 关注的服务
 */
public class Follow {
    /**
     * An int like FollowInsert.followId, so the value can be passed straight into that request.
     */
    private int followId;
    private String title;
    private String description;
    /**
     * A string, so it is kept as formatted text rather than as a number that can be summed or
     * compared.
     */
    private String showPrice;
    private String buyRateName;
    private String baseImagePath;
    private String imageUrl;
    private int categoryId;
    /**
     * To use it where an int product id is expected, as in DiagOrderCreate, parse it first: "12"
     * gives 12, while text with non-digits throws NumberFormatException.
     */
    private String productId;//数字文本
    private String apCode;
    private String loungeCode;

    public int getFollowId() {
        return followId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getBuyRateName() {
        return buyRateName;
    }

    public void setBuyRateName(String buyRateName) {
        this.buyRateName = buyRateName;
    }

    public String getBaseImagePath() {
        return baseImagePath;
    }

    public void setBaseImagePath(String baseImagePath) {
        this.baseImagePath = baseImagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getApCode() {
        return apCode;
    }

    public void setApCode(String apCode) {
        this.apCode = apCode;
    }

    public String getLoungeCode() {
        return loungeCode;
    }

    public void setLoungeCode(String loungeCode) {
        this.loungeCode = loungeCode;
    }
}
