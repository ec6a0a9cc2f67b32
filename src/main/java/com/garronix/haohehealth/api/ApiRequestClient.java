/*
 * Wraps a payload in an ApiRequest together with a fixed app id and the current token, then
 * serializes it into a UTF-8 JSON entity for ApiHttpClient.postEntity.
 */
package com.garronix.haohehealth.api;

import com.garronix.haohehealth.AppContext;
import com.google.gson.Gson;

import org.apache.http.entity.StringEntity;

import java.io.UnsupportedEncodingException;

/**
 * 把业务数据包进 ApiRequest，转成 JSON 请求体
 */
public class ApiRequestClient<T> {

    private ApiRequest<T> request = new ApiRequest<T>();

    public ApiRequestClient(T data) {
        request.setData(data);
        request.setAppId("Android");
        // The token is read at construction, so a client built while the token is null sends null.
        request.setToken(AppContext.getToken());
    }

    public StringEntity getStringEntity() {
        try {
            return new StringEntity(new Gson().toJson(request), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
