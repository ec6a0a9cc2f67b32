/*
 * Describes one checkup report entry: its date, the product, the hospital, the examined person's
 * name, and two path strings for the report document. Every member is a string field with a getter
 * and setter, and none of them is parsed or checked here.
 */
package com.garronix.haohehealth.bean;

/**
 * 体检报告
 */
public class PhysicalReport {
    private String reportDate;
    private String productName;
    private String hospitalName;
    private String physicalTrueName;
    /**
     * reportBasePath and reportUrl are stored separately; no code here joins them into one
     * address, and the date above stays plain text.
     */
    private String reportBasePath;
    private String reportUrl;

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getPhysicalTrueName() {
        return physicalTrueName;
    }

    public void setPhysicalTrueName(String physicalTrueName) {
        this.physicalTrueName = physicalTrueName;
    }

    public String getReportBasePath() {
        return reportBasePath;
    }

    public void setReportBasePath(String reportBasePath) {
        this.reportBasePath = reportBasePath;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
