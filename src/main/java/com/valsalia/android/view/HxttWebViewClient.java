package com.valsalia.android.view;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class HxttWebViewClient extends WebChromeClient  {

    /**
     * volatile lets double-checked locking publish a fully built instance.
     */
    private static volatile HxttWebViewClient singleton = null;

    private final Context context;

    /**
     * Only the first call builds the instance; later context arguments are ignored. Completion
     * goes to the web view whose page loaded, so no web view is kept here.
     */
    public static HxttWebViewClient with(Context context, HxttWebView nodeWebView) {
        if (singleton == null) {
            synchronized (HxttWebViewClient.class) {
                if (singleton == null) {
                    singleton = new HxttWebViewClient(context) {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // Progress runs from 0 to 100; 100 means the page finished loading.
                            if (newProgress == 100) {
                                ((HxttWebView) view).onLoadCompleted();
                            }
                        }
                    };
                }
            }
        }
        return singleton;
    }

    private HxttWebViewClient(Context context) {
        // Holds the application context so the shared instance keeps no Activity alive.
        this.context = context.getApplicationContext();
    }
}
