/*
 * Chooses the user's markets from the device's last known location or, when that is unusable, from
 * the IP address, then saves the returned market ids to the account and sends the market names to
 * analytics as a user attribute. fetchMarkets always calls startLocationUpdates first. That call
 * registers this object as a passive location listener and seeds lastLocation from the last known
 * gps or network fix, and latitude and longitude read that shared field. Later fixes arrive
 * through onLocationChanged, which replaces lastLocation and posts a NextEvent on the event bus.
 */
package com.brirevio.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.brirevio.BrirevioApplication
import com.brirevio.registration.AccountRepository
import com.brirevio.api.location.models.MarketsData
import com.brirevio.v.analytics.properties.MarketMethodProperty
import com.brirevio.logging.Logger
import com.brirevio.repository.LocationMarketSource
import com.brirevio.event.EventBus
import com.brirevio.event.NextEvent
import com.brirevio.tracking.braze.BrazeTracker
import com.brirevio.util.AppConstants.TuneSources
import java.util.concurrent.TimeUnit

class LocationTracker(private val accountRepository: AccountRepository,
                      private val locationRepository: LocationMarketSource,
                      private val context: Context,
                      private val analyticsManager: AnalyticsManager,
                      private val rxEventBus: EventBus) : LocationListener {

    /**
     * Shared by latitude, longitude and the fetch path. It stays null until startLocationUpdates
     * finds a last known fix or onLocationChanged runs.
     */
    private var lastLocation: Location? = null

    /**
     * Passed to requestLocationUpdates as a Float minimum distance, so a move shorter than 75 km
     * does not produce a new update.
     */
    private val minDistanceMeters = 75000L // 75 kilometers
    /**
     * One hour, which is 3,600,000 ms, used as the minimum time between updates.
     */
    private val minTimeMillis = TimeUnit.HOURS.toMillis(1)

    /**
     * Falls back to 0.0 when there is no fix, and fetchMarkets treats 0.0 in either coordinate as
     * having no location.
     */
    val latitude: Double
        get() = lastLocation?.latitude ?: 0.0

    val longitude: Double
        get() = lastLocation?.longitude ?: 0.0

    /**
     * Checks the GPS provider state again on every read, and gives false if the system service is
     * not a LocationManager.
     */
    val isGpsEnabled: Boolean
        get() {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        }

    val isLocationAvailable: Boolean
        get() = isGpsEnabled && hasFinePermission()

    /**
     * Returns false only when the chosen lookup yields null. In that case neither the market ids
     * nor the analytics attribute are touched, because saving happens before the attribute is set.
     */
    suspend fun fetchMarkets(): Boolean {
        startLocationUpdates()

        // Example: with GPS on and permission granted but no fix, latitude is 0.0, so the IP
        // lookup runs. A fix at 40.7, -74.0 uses the location lookup. A real fix exactly on the
        // equator or the prime meridian also falls back to the IP lookup.
        val marketsData = when {
            !isLocationAvailable || latitude == 0.0 || longitude == 0.0 -> fetchMarketsFromIpAddress()
            else -> fetchMarketsFromLocation()
        }

        if (marketsData == null) {
            return false
        } else {
            accountRepository.saveMarketIds(marketsData)
        }

        analyticsManager.setUserAttributeObject(BrazeTracker.marketsAttribute,
            marketsData.marketList.map { it.name }.toTypedArray())

        return true
    }

    private suspend fun fetchMarketsFromIpAddress(): MarketsData? {
        return locationRepository.getMarketsFromIpAddress().a()
    }

    /**
     * Reads latitude and longitude at call time, so it uses whatever lastLocation holds at that
     * moment.
     */
    private suspend fun fetchMarketsFromLocation(): MarketsData? {
        return locationRepository.getMarketsByLocation(latitude, longitude).a()
    }

    /**
     * Without fine location permission it returns before touching lastLocation, so any earlier
     * value stays. Any exception from the manager is logged and swallowed, and lastLocation keeps
     * whatever was set before the failure.
     */
    fun startLocationUpdates() {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) {
                //No Permission
                return
            }
            locationManager?.let {
                it.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, minTimeMillis, minDistanceMeters.toFloat(), this, Looper.getMainLooper())
                // This market-method event is sent on every registration as well as on every new
                // fix.
                analyticsManager.trackCustomDimensionEvent(MarketMethodProperty(TuneSources.TUNE_REF.gpsSource))

                // The gps fix is preferred, and the network fix is read only when gps has none.
                // Both can be null.
                lastLocation = it.getLastKnownLocation("gps")

                if (lastLocation == null){
                    lastLocation = it.getLastKnownLocation("network")
                }
            }

        } catch (e: Exception) {
            Logger.log(Log.ERROR, "Initialize Location Failure: " + e.message)
        }

    }

    fun hasFinePermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
    }

    /**
     * A new fix replaces the stored one but does not refetch markets. It only posts a NextEvent
     * and sends the analytics event.
     */
    override fun onLocationChanged(location: Location) {
        lastLocation = location
        rxEventBus.post(NextEvent())
        analyticsManager.trackCustomDimensionEvent(MarketMethodProperty(TuneSources.TUNE_REF.gpsSource))
    }

    /**
     * Status and provider changes are ignored; isGpsEnabled queries the provider state directly
     * instead.
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    companion object {
        /**
         * Returns the instance held by the application's component rather than building a new one.
         */
        fun fromApplication(application: BrirevioApplication): LocationTracker {
            return application.appComponent().locationTracker()
        }
    }
}
