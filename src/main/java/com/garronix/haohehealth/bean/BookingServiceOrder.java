/*
 * Serializable record of one booking order, with summary fields and a nested Details object
 * holding the contact, product and hospital data. Both classes are Serializable, so the whole
 * order can travel in an Intent. Details is an inner class, not a static one. Serializing a
 * Details on its own therefore also writes the outer order it belongs to, and building one by hand
 * needs an outer instance, as in order.new Details().
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约管理订单
 */
public class BookingServiceOrder implements Serializable {
    private String week;
    /**
     * This field has no trailing s, unlike bookingTimeFormats in Details. The two map to different
     * JSON keys and hold separate values.
     */
    private String bookingTimeFormat;
    private int bookingTimeTip;//距预约日天数
    private String address;
    /**
     * Kept separate from productName, which the order also carries.
     */
    private String title;
    private String productName;
    private String trueName;
    private String userPicImg;
    private String supplyPhone;
    /**
     * An int code compared by value; no values are defined in this class.
     */
    private int categoryId;
    private int sex;//0 女，1 男
    /**
     * Fee lines for the booked services; null if the JSON leaves them out.
     */
    private List<OrderServiceFee> services;
    /**
     * Filled from a nested JSON object. productName here and in Details are separate values that
     * are read independently.
     */
    private Details details;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getBookingTimeFormat() {
        return bookingTimeFormat;
    }

    public void setBookingTimeFormat(String bookingTimeFormat) {
        this.bookingTimeFormat = bookingTimeFormat;
    }

    public int getBookingTimeTip() {
        return bookingTimeTip;
    }

    public void setBookingTimeTip(int bookingTimeTip) {
        this.bookingTimeTip = bookingTimeTip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserPicImg() {
        return userPicImg;
    }

    public void setUserPicImg(String userPicImg) {
        this.userPicImg = userPicImg;
    }

    public String getSupplyPhone() {
        return supplyPhone;
    }

    public void setSupplyPhone(String supplyPhone) {
        this.supplyPhone = supplyPhone;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public List<OrderServiceFee> getServices() {
        return services;
    }

    public void setServices(List<OrderServiceFee> services) {
        this.services = services;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    /**
     * 预约详情
     */
    public class Details implements Serializable {
        /**
         * Has a trailing s, unlike bookingTimeFormat on the outer order, so it maps to its own
         * JSON key.
         */
        private String bookingTimeFormats;
        private String productImage;
        private String productName;
        /**
         * Kept as text, so it is shown as it arrives.
         */
        private String showPrice;
        private String supplyCorpName;
        private String linkName;
        private String linkPhone;
        /**
         * Stored apart from linkPhone; the two are filled from different JSON keys.
         */
        private String phone;
        private String idCard;
        private String bookingDesc;
        private String hospitalName;
        /**
         * An int code rather than a boolean, so it must arrive as a JSON number.
         */
        private int isMarried;

        public String getBookingTimeFormats() {
            return bookingTimeFormats;
        }

        public void setBookingTimeFormats(String bookingTimeFormats) {
            this.bookingTimeFormats = bookingTimeFormats;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public String getSupplyCorpName() {
            return supplyCorpName;
        }

        public void setSupplyCorpName(String supplyCorpName) {
            this.supplyCorpName = supplyCorpName;
        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getBookingDesc() {
            return bookingDesc;
        }

        public void setBookingDesc(String bookingDesc) {
            this.bookingDesc = bookingDesc;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public int getIsMarried() {
            return isMarried;
        }

        public void setIsMarried(int isMarried) {
            this.isMarried = isMarried;
        }
    }
}
