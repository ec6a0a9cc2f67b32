/*
 * Pairs an int user id with an int followId, the same type as Follow.followId; both start at 0
 * until set.
 */
package com.garronix.haohehealth.bean;

/**
 * 关注/取消关注请求
 */
public class FollowInsert {
    private int userId;
    private int followId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFollowId() {
        return followId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }
}
