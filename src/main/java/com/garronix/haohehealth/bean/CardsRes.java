/*
 * Pairs an int id with an image URL string in a mutable bean; id is 0 and imageUrl is null until
 * their setters run.
 */
package com.garronix.haohehealth.bean;

/**
 * 贺卡
 */
public class CardsRes {
    private int id;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
