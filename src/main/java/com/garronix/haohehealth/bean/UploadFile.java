/*
 * Returns the stored path and the name of an uploaded file, kept as two strings and not joined
 * here.
 */
package com.garronix.haohehealth.bean;

/**
 * 上传文件返回
 */
public class UploadFile {
    private String filepath;
    private String filename;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
