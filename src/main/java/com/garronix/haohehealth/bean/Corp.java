/*
 * Holds three strings, corpName, remark and corpPic, each with a plain getter and setter and each
 * null until set.
 */
package com.garronix.haohehealth.bean;

/**
 * 企业
 */
public class Corp {
    private String corpName;
    private String remark;
    private String corpPic;

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCorpPic() {
        return corpPic;
    }

    public void setCorpPic(String corpPic) {
        this.corpPic = corpPic;
    }
}
