/*
 * Holds one shared Retrofit client for the API interface, built against the production endpoint
 * with a Gson converter, a request interceptor and logging off. changeDevService swaps that static
 * field for a client aimed at a local or a staging host. Callers that read ApiClient.service at
 * call time pick up the switch, while references captured earlier keep the old client.
 */
package com.valsalia.android.api;

import org.cnodejs.android.md.util.gson.GsonWrapper;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public final class ApiClient {

    private static final String API_HOST_PROD = "http://api.example/api";
    private static final String API_HOST_DEV = "http://staging.api.example/api";
    private static final String API_HOST_LOCALHOST = "http://192.168.31.210:3000/api";

    private ApiClient() {
    }

    public static ApiService service = new RestAdapter.Builder()
            .setEndpoint(API_HOST_PROD)
            .setConverter(new GsonConverter(GsonWrapper.gson))
            .setRequestInterceptor(new ApiRequestInterceptor())
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .build()
            .create(ApiService.class);

    /**
     * true selects the local host, false the staging host; both builds are otherwise identical to
     * the default one.
     */
    public static void changeDevService(boolean isLocalhost) {
        if (isLocalhost) {
            service = new RestAdapter.Builder()
                    .setEndpoint(API_HOST_LOCALHOST)
                    .setConverter(new GsonConverter(GsonWrapper.gson))
                    .setRequestInterceptor(new ApiRequestInterceptor())
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build()
                    .create(ApiService.class);
        } else {
            service = new RestAdapter.Builder()
                    .setEndpoint(API_HOST_DEV)
                    .setConverter(new GsonConverter(GsonWrapper.gson))
                    .setRequestInterceptor(new ApiRequestInterceptor())
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build()
                    .create(ApiService.class);
        }
    }

}
