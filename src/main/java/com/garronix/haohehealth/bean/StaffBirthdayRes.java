/*
 * One colleague's birthday entry: user id, name, birthday and a picture address, all filled from a
 * response.
 */
package com.garronix.haohehealth.bean;

/**
 * 同事生日
 */
public class StaffBirthdayRes {
    private int userId;
    private String trueName;
    /**
     * birthday is plain text with no format enforced here, so sorting these strings sorts them as
     * text, not as dates.
     */
    private String birthday;
    private String headPic;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
