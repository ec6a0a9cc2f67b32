/*
 * Collects the data for the user's own page: profile fields, a BigDecimal score, coupon and follow
 * counts, a combined order-status string and a list of CorpWelfare items. All values are stored
 * exactly as set, with ints defaulting to 0 and objects to null.
 */
package com.garronix.haohehealth.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的页面数据
 */
public class MyPage {
    private String trueName;
    private String corpName;
    private String headPic;
    private BigDecimal userScore;
    private int couponCount;
    private int followCount;
    /**
     * The counts share one string, so splitting must escape the bar: "1|0|2".split("\\|") yields
     * three parts, while split("|") treats the bar as regex alternation and splits between every
     * character.
     */
    private String orderStatusSum;//待付款|待预约|待评价
    private List<CorpWelfare> corpWelfareList;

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

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public BigDecimal getUserScore() {
        return userScore;
    }

    public void setUserScore(BigDecimal userScore) {
        this.userScore = userScore;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getOrderStatusSum() {
        return orderStatusSum;
    }

    public void setOrderStatusSum(String orderStatusSum) {
        this.orderStatusSum = orderStatusSum;
    }

    public List<CorpWelfare> getCorpWelfareList() {
        return corpWelfareList;
    }

    public void setCorpWelfareList(List<CorpWelfare> corpWelfareList) {
        this.corpWelfareList = corpWelfareList;
    }
}
