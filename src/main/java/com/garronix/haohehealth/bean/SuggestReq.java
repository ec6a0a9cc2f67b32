/*
 * Mutable carrier for one suggestion: a numeric suggestion id and user id, plus three free-text
 * strings for type, title and content. Values pass in and out unchanged through the getters and
 * setters, and nothing is validated, so the int ids stay 0 and the strings stay null until set.
 */
package com.garronix.haohehealth.bean;

public class SuggestReq {
    private int suggestID;
    private int userID;
    private String suggestType;
    private String suggestTitle;
    private String suggestContent;

    public int getSuggestID() {
        return suggestID;
    }

    public void setSuggestID(int suggestID) {
        this.suggestID = suggestID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getSuggestType() {
        return suggestType;
    }

    public void setSuggestType(String suggestType) {
        this.suggestType = suggestType;
    }

    public String getSuggestTitle() {
        return suggestTitle;
    }

    public void setSuggestTitle(String suggestTitle) {
        this.suggestTitle = suggestTitle;
    }

    public String getSuggestContent() {
        return suggestContent;
    }

    public void setSuggestContent(String suggestContent) {
        this.suggestContent = suggestContent;
    }
}
