/*
 * Ties one user identity together across the io.radar.sdk library, Braze and analytics.
 * initUserTracking reads the stored tracking id and fetches the advertising id through a
 * background executor. The callback then runs identifyUser, which sends traits, adds a Braze alias
 * and picks a user id, preferring the tracking id over the advertising id. updateUserId does
 * nothing when the chosen id equals the value from io.radar.sdk.a.i().
 */
package com.brirevio.manager

import android.Manifest
import android.content.Context
import com.braze.Braze
import com.brirevio.BrirevioApplication
import com.brirevio.analytics.lifecycle.ExternalIdEvent
import com.brirevio.di.concurrent.BackgroundExecutor
import com.brirevio.util.AdManager
import com.brirevio.util.extensions.hasPermission
import org.json.JSONObject

object UserTracker {
    /**
     * True only when the io.radar.sdk.a.n() check passes and fine location permission is held.
     */
    fun isTrackingEnabled(applicationContext: Context) : Boolean {
        return io.radar.sdk.a.n()
                && applicationContext.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Returns whether io.radar.sdk.a.s was called, which happens only when fine location
     * permission is held.
     */
    fun startTrackingIfPermitted(applicationContext: Context) : Boolean {
        if (applicationContext.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            io.radar.sdk.a.s(null)
            return true
        }
        return false
    }

    fun initUserTracking(applicationContext: Context, sharedPreferencesManager: AppPreferences) {
        val trackingID = sharedPreferencesManager.getTrackingId()
        // On success the advertising id is used for identification and then stored. On error a
        // single-space string is passed as gaid and the stored gaid is cleared.
        requestAdvertisingId(applicationContext, object : AdManager.AdvertisingIdCallback {
            override fun onAdvertisingIdLoaded(gaid: String) {
                identifyUser(applicationContext, gaid, trackingID)
                sharedPreferencesManager.setGaid(gaid)
            }

            override fun onAdvertisingIdUnavailable() {
                identifyUser(applicationContext, " ", trackingID)
                sharedPreferencesManager.setGaid(null)
            }
        })
    }

    /**
     * The alias and traits are sent before the user id is chosen. Example: trackingId "abc" gives
     * userId "abc". An empty or whitespace trackingId gives the gaid instead, which is " " after
     * an advertising-id error.
     */
    fun identifyUser(applicationContext: Context, gaid: String, trackingId: String) {
        var userId : String
        val radarSdkUserTraits = JSONObject()
        addBrazeAlias(applicationContext, radarSdkUserTraits, gaid)
        radarSdkUserTraits.put("deviceID", gaid)
        radarSdkUserTraits.put("trackingID", trackingId)
        io.radar.sdk.a.o(radarSdkUserTraits)
        if (!trackingId.isBlank()) {
            userId = trackingId
            updateUserId(applicationContext, userId)
        } else {
            userId = gaid
            updateUserId(applicationContext, userId)
        }
    }

    private fun addBrazeAlias(context: Context, radarTraits: JSONObject, alias: String) {
        val appboy = Braze.getInstance(context)
        // The alias is added only when Braze has a current user, but brazeAlias is put into the
        // traits either way.
        appboy.currentUser?.addAlias(alias, "radarAlias")
        radarTraits.put("brazeAlias", alias)
    }

    private fun updateUserId(context: Context, userId: String) {
        if (userId != io.radar.sdk.a.i()) {
            io.radar.sdk.a.p(userId)
            sendUserIdEvent(context, userId)
            setGaUserId(context, userId)
        }
    }

    private fun sendUserIdEvent(context: Context, userId: String) {
        // This helper and setGaUserId both cast the context to BrirevioApplication, so callers
        // must pass the application context; any other Context throws ClassCastException.
        val tracker = (context as BrirevioApplication).appComponent().analyticsManager()
        tracker.trackCustomDimensionEvent(ExternalIdEvent(userId))
    }

    private fun setGaUserId(context: Context, userId: String) {
        val tracker = (context as BrirevioApplication).getTracker()
        // "&uid" is the Google Analytics user-id parameter. Nothing is set when gaTracker returns
        // null.
        tracker?.set("&uid", userId)
    }

    private fun requestAdvertisingId(context: Context, callback: AdManager.AdvertisingIdCallback) {
        BackgroundExecutor.execute {
            AdManager.companion.getInstance(context)
                .fetchAdvertisingId(context, callback)
        }
    }
}
