/*
 * Presents a web page as a list item. The image slot is hidden, and setUpWebView configures a
 * supplied WebView and loads the stored URL. The same action is passed to the superclass for both
 * of its action slots.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.appboy.models.cards.Card;

public final class WebCard extends AbstractListItem {
    private final String url;

    private Card card;

    public WebCard(String url, kotlin.jvm.functions.Function0<kotlin.Unit> action, Card card) {
        super("", "", action, action, null, card, 16, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "URL");
        this.url = url;
        this.card = card;
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public WebCard(String url, kotlin.jvm.functions.Function0<kotlin.Unit> action, Card card, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only bit 4 matters here: when it is set the card becomes null, otherwise the given card
        // is kept.
        this(url, action, (mask & 4) != 0 ? null : card);
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        // The image view is hidden on every bind, so the web content is the only visual this item
        // provides.
        imageView.setVisibility(View.GONE);
    }

    public final void setUpWebView(WebView webView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "webView");
        WebSettings webSettings = webView.getSettings();
        // Settings are applied before loadUrl so that the first load already runs with DOM
        // storage, JavaScript, wide viewport and zoom in effect.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl(this.url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
    }
}
