/*
 * Sends a new or changed delivery address for a user. Its fields mirror UserAddressGetRes plus
 * userId, with the default flag held as text instead of an int.
 */
package com.garronix.haohehealth.bean;

/**
 * 新增/修改地址请求
 */
public class UserAddressInsertReq {
    /**
     * addressId defaults to 0 when unset; this class itself does not mark a request as an add or
     * an update.
     */
    private int addressId;
    private int userId;
    private String linkMan;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    private String isDefault;//"1" 默认

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
