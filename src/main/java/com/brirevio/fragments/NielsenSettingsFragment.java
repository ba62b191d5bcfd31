package com.brirevio.fragments;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirevio.activities.MainActivity;
import com.brirevio.activities.PopupActivity;
import com.brirevio.services.MediaPlayerService;

/**
 * Nielsen's opt-out page in a WebView. When the page closes itself (a "nielsen" scheme address),
 * that address goes to the media service through the delegate's service manager
 * (NIELSEN_SET_OPT_OUT), which hands it to the Nielsen SDK, and the popup goes back.
 */
public class NielsenSettingsFragment extends WebViewFragment {

    private MainActivity mDelegate;

    public static NielsenSettingsFragment newInstance(String url) {
        NielsenSettingsFragment fragment = new NielsenSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.brirevio.webview_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDelegate(MainActivity delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (!url.startsWith("nielsen")) {
                    webView.loadUrl(url);
                    return true;
                }
                if (mDelegate != null) {
                    Bundle data = new Bundle();
                    data.putString("data", url);
                    mDelegate.getMediaServiceManager().sendServiceMessage(
                            MediaPlayerService.NIELSEN_SET_OPT_OUT, -1, -1, data, false);
                }
                ((PopupActivity) getActivity()).popBackStack();
                return true;
            }
        });
    }
}
