/*
 * Holds a name, a productPhoneImage string, a url string and an int category id in a mutable bean,
 * with one getter and setter for each.
 */
package com.garronix.haohehealth.bean;

/**
 * 企业福利
 */
public class CorpWelfare {
    private String name;
    private String productPhoneImage;
    private String url;
    /**
     * Stays 0 when never set, so a 0 here cannot be told apart from a missing category.
     */
    private int categoryId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductPhoneImage() {
        return productPhoneImage;
    }

    public void setProductPhoneImage(String productPhoneImage) {
        this.productPhoneImage = productPhoneImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
