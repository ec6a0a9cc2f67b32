/*
 * Request for posting a new consultation question with patient name, sex, birthday text, question,
 * description and an array of attachment strings, all stored as given.
 */
package com.garronix.haohehealth.bean;

/**
 * 在线问诊提问请求
 */
public class OnlineQuestionCreate {
    private String patientName;
    private int patientSex;
    private String birthday;
    private String question;
    private String description;
    /**
     * getAttachs returns the stored array itself, so writing to its elements changes this request;
     * where one comma-joined string is needed, String.join(",", attachs) turns {"a.jpg","b.jpg"}
     * into "a.jpg,b.jpg".
     */
    private String[] attachs;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String[] getAttachs() {
        return attachs;
    }

    public void setAttachs(String[] attachs) {
        this.attachs = attachs;
    }
}
