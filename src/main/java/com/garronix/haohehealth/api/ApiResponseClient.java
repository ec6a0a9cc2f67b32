/*
 * Turns raw response bytes into an ApiResponse whose data is typed by the given class. It does
 * this by building a parameterized Gson type at runtime.
 */
package com.garronix.haohehealth.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ApiResponseClient<T> {


    public ApiResponse<T> getResponse(Class<T> t, byte[] response){
        Gson gson  = new Gson();
        Type apiResponseType =
                TypeToken.getParameterized(ApiResponse.class, t).getType();
        // The bytes are decoded with the platform default charset before Gson parses the JSON
        // text.
        return gson.fromJson(new java.lang.String(response), apiResponseType);
    }
}
