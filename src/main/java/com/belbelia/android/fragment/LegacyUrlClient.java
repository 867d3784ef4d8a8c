/*
 * Keeps link navigation inside the WebView through the string-URL callback: each requested URL
 * loads into the same view, and returning true marks it handled.
 */
package com.belbelia.android.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LegacyUrlClient extends WebViewClient {

    private WebViewFragment outer;

    LegacyUrlClient(WebViewFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
