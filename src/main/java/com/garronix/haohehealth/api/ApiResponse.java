/*
 * Response envelope read from JSON. Its public fields carry status, message, data and a token sent
 * back by the server.
 */
package com.garronix.haohehealth.api;

/**
 * 响应报文：status 为 1 表示成功，否则看 message
 */
public class ApiResponse<T> {

    public int status;
    public String message;
    public T data;
    public String token;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }
}
