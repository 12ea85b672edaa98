package com.valsalia.android.api;

import android.text.TextUtils;

import com.valsalia.android.App;
import com.valsalia.android.helper.LoginShared;

import retrofit.RequestInterceptor;

/**
 * Sends the stored access token with each request, so the server knows who asks.
 */
public class ApiRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        String accessToken = LoginShared.getAccessToken(App.getContext());
        if (!TextUtils.isEmpty(accessToken)) {
            request.addHeader("X-Access-Token", accessToken);
        }
    }
}
