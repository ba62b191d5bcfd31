/*
 * The in-app messaging names the older Appboy listener tags its launch extras with: the extra that
 * says where a launch came from, and the in-app value of it (the same pair that InAppMessageHandler
 * writes as "source" and BrazeTracker.inAppSource, and that MainViewModel reads).
 */
package com.brirevio.engagement

object AppboyManager {
    const val sourceKey = "source"
    const val inappKey = "inapp"
}
