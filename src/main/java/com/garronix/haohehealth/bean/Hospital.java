/*
 * Holds a hospital id, name, address and a list of DocLevel entries, each behind a plain getter
 * and setter. It is Serializable and DocLevel is too, so an instance can be serialized with its
 * docLevel list as long as the list implementation is serializable, as ArrayList is.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医院
 */
public class Hospital implements Serializable {
    private int hospitalId;
    private String hospitalName;
    private String address;
    private List<DocLevel> docLevel;

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<DocLevel> getDocLevel() {
        return docLevel;
    }

    public void setDocLevel(List<DocLevel> docLevel) {
        this.docLevel = docLevel;
    }
}
