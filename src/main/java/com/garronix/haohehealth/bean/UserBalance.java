/*
 * Holds the user's points balance as an exact BigDecimal, which is null until set.
 */
package com.garronix.haohehealth.bean;

import java.math.BigDecimal;

/**
 * 积分余额
 */
public class UserBalance {
    private BigDecimal userScore;

    public BigDecimal getUserScore() {
        return userScore;
    }

    public void setUserScore(BigDecimal userScore) {
        this.userScore = userScore;
    }
}
