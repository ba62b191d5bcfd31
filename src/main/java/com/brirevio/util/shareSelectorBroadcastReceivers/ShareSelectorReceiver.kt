/*
 * Base for broadcast receivers that learn which app the user picked in a share chooser and report
 * the share to analytics. A subclass's onReceive reads its own extras. It then calls
 * getChosenAppName with the same bundle to get the chosen app's label, and passes an event to
 * trackEvent, which hands it to the application-wide AnalyticsManager.
 */
package com.brirevio.util.shareSelectorBroadcastReceivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.brirevio.BrirevioApplication
import com.brirevio.analytics.core.BaseEvent
import com.brirevio.manager.AnalyticsManager

/**
 * [ShareSelectorReceiver] is a convenience class.
 * For calling [BroadcastReceiver] implementations of user share selection.
 */
abstract class ShareSelectorReceiver : BroadcastReceiver() {

    /**
     * Method that handles tracking events.
     */
    fun trackEvent(context: Context, analyticsEvent: BaseEvent) {
        // Throws ClassCastException if the application context is not a BrirevioApplication.
        val application = context.applicationContext as BrirevioApplication
        AnalyticsManager.getInstance(application).trackEvent(analyticsEvent)
    }

    /**
     * Gets the label of the app the user selected to receive the share intent.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getChosenAppName(context: Context, extras: Bundle) : String {
        /** Bundle extras, representing a mapping from String keys to various Parcelable values */
        val targetPackageName = (extras.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName).packageName
        /** ApplicationInfo represents information about share target entity. */
        val appInfo = context.packageManager.getApplicationInfo(targetPackageName, PackageManager.GET_META_DATA)
        // Throws if the chosen-component extra is missing or is not a ComponentName, or if its
        // package is not installed. The receivers shown catch every exception, so in those cases
        // the share is simply not tracked.
        return context.packageManager.getApplicationLabel(appInfo).toString()
    }
}
