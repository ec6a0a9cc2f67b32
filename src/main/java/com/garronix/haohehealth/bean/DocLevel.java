/*
 * Pairs an int level code with a name string. Hospital holds a list of these, and because this
 * class is Serializable, that list can be serialized with its hospital.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 医生级别
 */
public class DocLevel implements Serializable {
    private int docLevelApp;//3 指定专家
    private String docLevelName;

    public int getDocLevelApp() {
        return docLevelApp;
    }

    public void setDocLevelApp(int docLevelApp) {
        this.docLevelApp = docLevelApp;
    }

    public String getDocLevelName() {
        return docLevelName;
    }

    public void setDocLevelName(String docLevelName) {
        this.docLevelName = docLevelName;
    }
}
