package com.brirevio.web.content

/**
 * Keys of the station page's web-view messages in the titles map its presenter receives
 * (WebViewMessageMap puts the empty web view's text under this key).
 */
class WebTitles {
    object Companion {
        val emptyWebviewTitle = "empty_webview_title"
    }
}
