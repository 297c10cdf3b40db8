package com.eldedex.building.service;

import com.eldedex.building.api.LoginApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored login token as X-Token, the same way BaseApi does for its requests.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // Requests made while logged out go without the header.
        if (LoginApi.isLoggedIn()) {
            // header() replaces any X-Token already on the request rather than adding a second
            // one.
            requestBuilder.header("X-Token", LoginApi.currentUser().getLoginToken());
        }
        return chain.proceed(requestBuilder.build());
    }
}
