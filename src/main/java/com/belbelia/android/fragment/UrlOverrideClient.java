/*
 * Keeps link navigation inside the WebView through the request-based callback added in API 24:
 * each request's URL loads into the same view, and returning true marks it handled.
 */
package com.belbelia.android.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideClient extends WebViewClient {

    private WebViewFragment outer;

    UrlOverrideClient(WebViewFragment outer) {
        this.outer = outer;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl()
                            .toString());
        return true;
    }
}
