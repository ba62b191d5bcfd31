/*
 * Device-level helpers: whether a Cast session is running or Cast can be used here, and the user's
 * age from the birth year.
 */
package com.brirevio.util

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState

object DeviceUtils {

    /** Cast needs Google Play services; without them no Cast context is asked for. */
    @JvmStatic
    fun isCastSupported(context: Context): Boolean = AppHelper.isGooglePlayServicesAvailable(context)

    @JvmStatic
    fun isCasting(context: Context): Boolean =
        isCastSupported(context) && CastContext.getSharedInstance(context).castState == CastState.CONNECTED

    @JvmStatic
    fun getUserAge(birthYear: String?): Int = AppHelper.AgeCalculator.getAge(birthYear)
}
