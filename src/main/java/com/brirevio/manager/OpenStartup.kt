/*
 * The location-permission steps of the app's start: whether the permission request applies on
 * this device, whether fine location is granted, and recording a grant in preferences.
 */
package com.brirevio.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object OpenStartup {
    /** Before Android 6 permissions are granted at install, so there is nothing to request. */
    fun shouldSkipPermissionRequest(context: Context): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun enableLocation(context: Context, preferences: AppPreferences) {
        preferences.setLocationPermission(true)
    }

    /**
     * On each start of the main screen the stored permission follows the system's answer, which
     * the user may have changed in the system settings meanwhile.
     */
    fun onStart(context: Context, preferences: AppPreferences) {
        preferences.setLocationPermission(hasLocationPermission(context))
    }
}
