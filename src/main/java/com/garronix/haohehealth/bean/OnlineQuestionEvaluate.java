/*
 * Request rating one consultation, keyed by questionId, with three integer scores; no range is
 * checked here, so any int is accepted and unset scores stay 0.
 */
package com.garronix.haohehealth.bean;

/**
 * 在线问诊评价请求
 */
public class OnlineQuestionEvaluate {
    private int questionId;
    private int score1;
    private int score2;
    private int score3;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getScore1() {
        return score1;
    }

    public void setScore1(int score1) {
        this.score1 = score1;
    }

    public int getScore2() {
        return score2;
    }

    public void setScore2(int score2) {
        this.score2 = score2;
    }

    public int getScore3() {
        return score3;
    }

    public void setScore3(int score3) {
        this.score3 = score3;
    }
}
