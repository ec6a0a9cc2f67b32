/*
 * Plain data holder for one notification: a time string, a title, body text and an integer target
 * type, each read and written through a getter and setter pair with no checks.
 */
package com.garronix.haohehealth.bean;

/**
 * 消息
 */
public class UserNotify {
    /**
     * Kept as a string, so no date parsing or format check happens here.
     */
    private String addTime;
    private String messageTitle;
    private String messageContent;
    /**
     * Integer code kept as given; a fresh instance holds 0 until set.
     */
    private int targetType;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
