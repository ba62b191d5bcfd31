/*
 * Tracks a WebviewSharedEvent when a share started from a web view reaches the chosen app, reading
 * the extras and resolving the destination label through the base class.
 */
package com.brirevio.util.shareSelectorBroadcastReceivers

import android.content.Context
import android.content.Intent
import com.brirevio.analytics.webview.WebviewSharedEvent

class WebviewShareSelectorReceiver : ShareSelectorReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Only the Webview URL extra is required, and the station fields may be absent and
            // pass through as null. A missing URL or an unresolvable chosen app throws and is only
            // printed below.
            intent.extras?.let { extras ->
                val accountType = extras.get("Webview URL") as String
                val stationId = extras.get("Station ID") as String?
                val stationName = extras.get("Station Name") as String?
                val format = extras.get("Format") as String?
                val partnerId = extras.get("Partner ID") as String?
                val market = extras.get("Market") as String?
                val category = extras.get("Category") as String?
                val shareDestination = getChosenAppName(context, extras)

                trackEvent(
                    context, WebviewSharedEvent(accountType, shareDestination, stationId, stationName, format, partnerId, market, category)
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
