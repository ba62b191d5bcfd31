/*
 * Receives the broadcast that a show was shared, reads the show and station details from its
 * extras, looks up the chosen app's label, and tracks one ShowSharedEvent.
 */
package com.brirevio.util.shareSelectorBroadcastReceivers

import android.content.Context
import android.content.Intent
import com.brirevio.analytics.station.ShowSharedEvent

class InteractiveShareSelectorReceiver : ShareSelectorReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // With no extras nothing is tracked. Every value except the partner ID is cast to a
            // non-null String. A missing or non-string extra therefore throws, lands in the catch
            // below, and the event is dropped.
            intent.extras?.let { extras ->
                val shareType = extras.get("Share Type") as String
                val showId = extras.get("Show ID") as String
                val showName = extras.get("Show Name") as String
                val stationId = extras.get("Station ID") as String
                val stationName = extras.get("Station Name") as String
                val format = extras.get("Format") as String
                val partnerId = extras.get("Partner ID") as String?
                val market = extras.get("Market") as String
                val category = extras.get("Category") as String
                val shareDestination = getChosenAppName(context, extras)

                trackEvent(
                    context, ShowSharedEvent(showId, showName, stationId, stationName,
                            format, partnerId, market, category, shareType, shareDestination)
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
