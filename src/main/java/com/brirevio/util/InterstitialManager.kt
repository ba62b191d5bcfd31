/*
 * Stand-in for the interstitial ad service the main screen asks after the player collapses and on
 * back: no ad service is rebuilt here, so no interstitial is ever loaded, shown or showing.
 */
package com.brirevio.util

import android.app.Activity

class InterstitialManager {
    /** Shows a loaded interstitial over the activity; none is ever loaded. */
    fun showAdIfAvailable(activity: Activity) = Unit

    fun isShowingAd(): Boolean = false
}
