/*
 * Shows either an HTML string or a URL in a WebView, chosen by which argument newInstance stored.
 * A non-null html wins and is loaded with JavaScript on; otherwise the url is loaded. The fragment
 * forwards pause and resume to the WebView, marks it unavailable once its view is destroyed, and
 * destroys it in onDestroy.
 */
package com.brirevio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.brirevio.R;

public class WebViewFragment extends BaseFragment {

    private boolean mIsWebViewAvailable;
    private WebView mWebView;

    public static WebViewFragment newInstance(String url, String html) {
        WebViewFragment wvf = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.brirevio.webview_url", url);
        bundle.putString("com.brirevio.webview_html", html);
        wvf.setArguments(bundle);

        return wvf;
    }

    protected String getUrl() {
        return getArguments().getString("com.brirevio.webview_url");
    }

    protected String getHtml() {
        return getArguments().getString("com.brirevio.webview_html");
    }

    private boolean isHtml() {
        return getHtml() != null;
    }

    /**
     * Returns null between onDestroyView and the next onCreateView, so callers never get a WebView
     * whose layout is gone.
     */
    public WebView getWebView() {
        return mIsWebViewAvailable ? mWebView : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutRes = R.layout.fragment_web;

        final View v = inflater.inflate(mLayoutRes, container, false);

        // Extract views
        ButterKnife.bind(this, v);

        // A WebView left from an earlier onCreateView is destroyed before the new one replaces it.
        if (mWebView != null) {
            mWebView.destroy();
        }

        // Setup web view
        mWebView = (WebView) v.findViewById(R.id.webview);
        mWebView.setWebViewClient(new MyWebViewClient());
        mIsWebViewAvailable = true;

        if (isHtml()) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            // With a null base URL and UTF-8 decoding, the string is shown as a standalone page.
            mWebView.loadDataWithBaseURL(null, getHtml(), "text/html", "UTF-8", null);
        } else {
            mWebView.loadUrl(getUrl());
            mWebView.getSettings().setLoadWithOverviewMode(true);
        }

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        mWebView.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so getWebView returns null from here on.
        mIsWebViewAvailable = false;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    /**
     * Make sure we don't leave the app if the person clicks on a link
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link in this view tells the WebView that the host
            // has handled the navigation.
            view.loadUrl(url);

            return true;
        }
    }

}
