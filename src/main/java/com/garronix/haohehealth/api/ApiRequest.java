/*
 * Envelope serialized to JSON for requests, with the app id and session token beside the payload
 * in data. Gson writes each field under its field name, so renaming a field changes its JSON key.
 */
package com.garronix.haohehealth.api;

/**
 * 请求报文：业务数据放在 data 中
 */
public class ApiRequest<T> {

    private String appId;
    private String token;
    private T data;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
