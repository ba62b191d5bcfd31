/*
 * Relays an activity's new intent to the event broadcaster as a deeplink event, using the same
 * string as both action and map key.
 */
package com.conviva.instrumentation.tracker

import android.content.Intent
import com.conviva.apptracker.ConvivaAppAnalytics
import com.conviva.apptracker.internal.tracker.Logger

class FragmentInstrumentation {
    companion object {
        @JvmStatic
        fun onNewIntent(fragmentActivity: Any?, intent: Intent?) {
            try {
                // The activity is only checked for null, never read; a null intent is still
                // broadcast as the map value.
                if (ConvivaAppAnalytics.isTrackingEnabled() && fragmentActivity != null) {
                    EventBroadcaster.sendBroadCast(
                        "com.conviva.events.DEEPLINK_EVENT",
                        hashMapOf(
                            Pair(
                                "com.conviva.events.DEEPLINK_EVENT",
                                intent
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, so the caller's onNewIntent never fails
                // because of tracking.
                Logger.e(
                    "FragmentInstrumentation",
                    "Exception in onNewIntent :: " + e.localizedMessage
                )
            }
        }
    }
}
