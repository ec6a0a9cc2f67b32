/*
 * Exposes its two login values as public fields with no accessors, so callers assign them
 * directly.
 */
package com.garronix.haohehealth.bean;

/**
 * 登录请求
 */
public class UserLoginRequest {
    public String userName;
    public String password;//MD5
}
