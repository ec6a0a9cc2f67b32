/*
 * Holds the logged-in user's profile, company, contact and account flags. Several flags are
 * numbers or strings rather than booleans, and only existCard is a real boolean. Every member is a
 * plain field with a getter and setter, and no value is checked or derived here.
 */
package com.garronix.haohehealth.bean;

/**
 * 登录用户信息
 */
public class User {
    private int isFirstLogin;//1 设置首次密码，2 激活卡
    /**
     * userId is an int, the same type as the userId fields in request beans such as
     * ServiceOrderReq and UpdateMoblie.
     */
    private int userId;
    private String userName;
    private String trueName;
    private String corpName;
    /**
     * corpId is an int here, while StaffBirthdayReq sends the corp id as the string msn. Building
     * that request therefore needs a conversion, for example String.valueOf(getCorpId()), which
     * turns 12 into "12".
     */
    private int corpId;
    private String headPic;
    private String email;
    private String mobile;
    private String birthday;//yyyy-MM-dd
    private String deptName;
    private String workNo;
    private String corpMobilePic;
    private String paper;//身份证号
    private String easeMobPwd;
    private String sex;//"1" 男
    private int isSetPayPassword;//0 未设置支付密码
    private boolean existCard;//是否有卡

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getCorpMobilePic() {
        return corpMobilePic;
    }

    public void setCorpMobilePic(String corpMobilePic) {
        this.corpMobilePic = corpMobilePic;
    }

    public String getPaper() {
        return paper;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public String getEaseMobPwd() {
        return easeMobPwd;
    }

    public void setEaseMobPwd(String easeMobPwd) {
        this.easeMobPwd = easeMobPwd;
    }

    /**
     * sex is a String here but an Integer in UserFamily. Compare it with "1".equals(getSex()),
     * because == on strings checks identity, not content.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Only 0 has a stated meaning, so test isSetPayPassword == 0 rather than comparing with any
     * other value.
     */
    public int getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public void setIsSetPayPassword(int isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    /**
     * existCard is a primitive boolean, so it reads false when absent. Its accessor is named
     * isExistCard, following bean naming for booleans.
     */
    public boolean isExistCard() {
        return existCard;
    }

    public void setExistCard(boolean existCard) {
        this.existCard = existCard;
    }
}
