package com.valsalia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.valsalia.android.adapter.ArticleAdapter;
import com.valsalia.android.helper.DataHelper;

/**
 * Shows an article's rendered HTML and, once HxttWebViewClient reports the page loaded, hands
 * completion on to the header that asked for it.
 */
public class HxttWebView extends WebView {

    private ArticleAdapter.HeaderViewHolder holder;

    public HxttWebView(Context context) {
        super(context);
    }

    public HxttWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadRenderedContent(String content, ArticleAdapter.HeaderViewHolder holder) {
        this.holder = holder;
        setWebChromeClient(HxttWebViewClient.with(getContext(), this));
        loadDataWithBaseURL(DataHelper.HXTT_HOST, content, "text/html", "utf-8", null);
    }

    public void onLoadCompleted() {
        if (holder != null) {
            holder.onLoadCompleted();
        }
    }
}
