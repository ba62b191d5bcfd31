/*
 * Device-level helpers: whether a Cast session is running or Cast can be used here, the user's age
 * from the birth year, and the dialogs and toasts of AppHelper under the names some callers use.
 */
package com.brirevio.util

import android.content.Context
import android.content.DialogInterface
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object DeviceUtils {

    /** Cast needs Google Play services; without them no Cast context is asked for. */
    @JvmStatic
    fun isCastSupported(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    @JvmStatic
    fun isCasting(context: Context): Boolean =
        isCastSupported(context) && CastContext.getSharedInstance(context).castState == CastState.CONNECTED

    @JvmStatic
    fun getUserAge(birthYear: String?): Int = AppHelper.AgeCalculator.getAge(birthYear)

    @JvmOverloads
    fun showDialog(
        context: Context,
        title: String? = null,
        message: String,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null
    ) {
        AppHelper.createAlertDialog(context, title, message, positiveText, positiveListener, negativeText, negativeListener)
    }

    @JvmOverloads
    fun showToast(context: Context?, resId: Int, centered: Boolean = false, longDuration: Boolean = false) =
        AppHelper.showStringResource(context, resId, centered, longDuration)
}
