/*
 * Shows either a remote page or an HTML fragment in a WebView under the fragment's own toolbar.
 * newInstance stores the title, url and html as arguments, and onCreateView chooses what to load
 * from them. loadContent sets the title, enables JavaScript, then either wraps the HTML in a
 * styled page or loads the URL with a client that keeps links in the view. trackScreen puts this
 * toolbar back as the action bar.
 */
package com.belbelia.android.fragment;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.belbelia.android.databinding.WebViewBinding;
import com.belbelia.android.ui.BaseActivity;
import com.belbelia.android.ui.BaseFragment;

import fr.verrecchia.belbelia.android.R;

public final class WebViewFragment extends BaseFragment {

    /**
     * Kept so that trackScreen can reinstall the toolbar; it is null until onCreateView runs.
     */
    private WebViewBinding binding;
    private BaseActivity host;

    public static WebViewFragment newInstance(String title, String url, String html) {
        WebViewFragment fragment = new WebViewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("html", html);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void loadContent(String title, String url, String html) {
        binding.toolbar.setTitle(title);

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Mixed content mode exists from API 21; NEVER_ALLOW blocks http resources inside https
        // pages on those releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Non-empty html takes precedence here, and onCreateView already blanks the other input,
        // so only one branch applies.
        if (html.length() > 0) {
            String page = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" " +
                          "content=\"width=device-width, initial-scale=1\"><meta name=\"apple-mobile-web-app-capable\" " +
                          "content=\"yes\"><style>body {background:white;margin:0px !important;}.card {" +
                          "font-size:100% !important;padding:10px 15px;}.card p {font-size:100%; " +
                          "font-family:Avenir}.card img {width:100%;}</style></head><body data-page=\"blank_page\">" +
                          "<div class=\"card\">";
            page += html;
            page += "</div></body></html>";
            binding.webView.loadData(page, "text/html", "UTF-8");
        } else {
            // The request-based shouldOverrideUrlLoading exists only from API 24, so older
            // releases get the string-URL client.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.webView.setWebViewClient(new UrlOverrideClient(this));
            } else {
                binding.webView.setWebViewClient(new LegacyUrlClient(this));
            }

            binding.webView.loadUrl(url);
        }
    }

    @Override
    public String getScreenName() {
        return "/webview";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                        R.layout.fragment_web_view,
                        container,
                        false);

        host = (BaseActivity) getActivity();
        host.setSupportActionBar(binding.toolbar);
        host.setupToolbar();

        // A missing or empty title makes both url and html empty, so nothing loads and the WebView
        // stays blank.
        String title = getArguments().getString("title", "");
        String html, url;

        if (title.length() > 0) {
            url = getArguments().getString("url", "");
            html = getArguments().getString("html", "");
        } else {
            url = "";
            html = "";
        }

        // When both url and html are given, the url is loaded and the html is ignored; with a
        // title but neither, nothing loads.
        if (title.length() > 0 && url.length() > 0) {
            html = "";
            loadContent(title, url, html);
        } else if (title.length() > 0 && html.length() > 0) {
            url = "";
            loadContent(title, url, html);
        }

        return binding.getRoot();
    }

    @Override
    public void trackScreen() {
        super.trackScreen();

        // host is set in onCreateView; the check covers trackScreen running before that.
        if (host != null) {
            host.setSupportActionBar(binding.toolbar);
        }
    }
}
