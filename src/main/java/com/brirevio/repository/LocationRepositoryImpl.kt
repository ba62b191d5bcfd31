/*
 * Looks up market data either from map coordinates or from the caller's IP address, through the
 * location service. Each call converts the service reply with toResult. Any thrown exception is
 * mapped to the shared ApiError.instance, so callers always get an Either (ApiError left).
 */
package com.brirevio.repository

import com.brirevio.api.location.LocationService
import com.brirevio.api.location.models.MarketsData
import com.brirevio.util.extensions.toResult
import retrofit2.awaitResponse

internal class LocationRepositoryImpl(private val locationService: LocationService) : LocationMarketSource {
    override suspend fun getMarketsByLocation(latitude: Double, longitude: Double): d.b.a<ApiError, MarketsData> {
        return try {
            n.t(locationService.getLocationCoroutine(latitude, longitude).awaitResponse()).toResult()
        } catch(e: Exception) {
            d.b.a.b.a(ApiError.instance)
        }
    }

    /**
     * This needs no arguments, because the location service call itself takes none.
     */
    override suspend fun getMarketsFromIpAddress(): d.b.a<ApiError, MarketsData> {
        return try {
            n.t(locationService.getMarketsFromIpAddressCoroutine().awaitResponse()).toResult()
        }catch(e: Exception) {
            d.b.a.b.a(ApiError.instance)
        }
    }
}
