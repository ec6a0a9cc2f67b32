/*
 * Data holder for one score record: a float amount plus string fields for month, week, display
 * time and the field named reson.
 */
package com.garronix.haohehealth.bean;

/**
 * 积分记录
 */
public class UserScore {
    /**
     * Float, so fractional amounts are kept; a fresh record holds 0.
     */
    private float score;
    private String month;
    /**
     * The field, its getter and its setter all use the name reson as it stands.
     */
    private String reson;
    private String displayTime;
    private String week;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
