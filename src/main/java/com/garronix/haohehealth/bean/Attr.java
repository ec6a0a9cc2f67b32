/*
 * Product attribute made of an id and a name. It is Serializable, so it can be put into an Intent
 * or a Bundle.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 商品属性
 */
public class Attr implements Serializable {
    private int attrId;
    private String attrName;

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }
}
