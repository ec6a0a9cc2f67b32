/*
 * Sends every API request through one shared asynchronous client. getAbsoluteApiUrl turns a
 * relative path into a full URL, and each post method refreshes the token header from AppContext
 * before sending. postEntity sends a JSON body; the other two send form parameters or no body.
 */
package com.garronix.haohehealth.api;

import android.content.Context;

import com.garronix.haohehealth.AppConfig;
import com.garronix.haohehealth.AppContext;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.HttpEntity;

/**
 * 所有接口请求都经过这里：相对路径 "Controller/action" 拼在服务器地址后面，
 * 会话 token 放在请求头里。服务器地址是设置项 api_url。
 */
public class ApiHttpClient {

    public static final String DEFAULT_API_URL = "https://api.service.example/api/";
    public static final String KEY_API_URL = "api_url";

    private static AsyncHttpClient client = new AsyncHttpClient();

    public static String getAbsoluteApiUrl(String url) {
        // Full URLs pass through unchanged. A path such as User/activationCheck is appended
        // directly to the base, so the configured base must end with a slash.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = AppConfig.getAppConfig(AppContext.getContext()).get(KEY_API_URL);
        // An unset or empty setting falls back to the default base.
        if (base == null || base.length() == 0) {
            base = DEFAULT_API_URL;
        }
        return base + url;
    }

    private static void addToken() {
        // The client is shared, so the old header is removed first. When the token is null, the
        // request goes out with no token header instead of a stale one.
        client.removeHeader("token");
        if (AppContext.getToken() != null) {
            client.addHeader("token", AppContext.getToken());
        }
    }

    public static void postEntity(Context context, String url, HttpEntity entity, AsyncHttpResponseHandler handler) {
        addToken();
        client.post(context, getAbsoluteApiUrl(url), entity, "application/json", handler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        addToken();
        client.post(getAbsoluteApiUrl(url), params, handler);
    }

    public static void post(String url, AsyncHttpResponseHandler handler) {
        addToken();
        client.post(getAbsoluteApiUrl(url), handler);
    }
}
