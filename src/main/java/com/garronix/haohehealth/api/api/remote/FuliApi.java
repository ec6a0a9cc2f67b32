/*
 * Sends a login request by posting the caller's StringEntity to a fixed absolute URL through
 * ApiHttpClient.postEntity. The caller's handler receives the response callbacks, and the context
 * is passed through.
 */
package com.garronix.haohehealth.api.api.remote;

import android.content.Context;

import com.garronix.haohehealth.api.ApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.entity.StringEntity;

public class FuliApi {

    /**
     * 登陆
     *
     * @param params
     * @param res
     */
    public static void login(StringEntity params, AsyncHttpResponseHandler res, Context context) {
        String loginurl = "https://api.service.example/api/User/userLogin";
        ApiHttpClient.postEntity(context,loginurl,params,res);
    }
}
