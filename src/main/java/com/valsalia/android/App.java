package com.valsalia.android;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The Application that the manifest names: starts Fresco before any screen inflates a
 * SimpleDraweeView, and keeps the application context for code that has none of its own, such as
 * ApiRequestInterceptor.
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Fresco.initialize(this);
    }
}
