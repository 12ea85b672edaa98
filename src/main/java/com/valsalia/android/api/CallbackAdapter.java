package com.valsalia.android.api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A Retrofit Callback that ignores both outcomes, so users override only what they need.
 */
public class CallbackAdapter<T> implements Callback<T> {

    @Override
    public void success(T t, Response response) {
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
