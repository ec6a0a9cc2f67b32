/*
 * Serializable holder that pairs a token string with a File to upload. It exposes plain getters
 * and setters and does no validation or null checks.
 */
package com.garronix.haohehealth.bean;

import java.io.File;
import java.io.Serializable;

public class HeadPicUpload implements Serializable{

    private String token;

    private File uploadFile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public File getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(File uploadFile) {
        this.uploadFile = uploadFile;
    }
}
