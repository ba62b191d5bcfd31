/*
 * Binds a web card row by handing the layout's WebView to the WebCard, which configures it; items
 * of any other type leave the WebView as the base bind left it.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.webkit.WebView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.WebCard;

public final class WebViewHolder extends BaseViewHolder {
    public WebViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem baseListItem) {
        super.bind(baseListItem);
        WebCard webCard = (WebCard) (!(baseListItem instanceof WebCard) ? null : baseListItem);
        if (webCard != null) {
            View webview = this.itemView.findViewById(R.id.webview);
            webCard.setUpWebView((WebView) webview);
        }
    }
}
