/*
 * Looks up market data either from map coordinates or from the caller's IP address, through the
 * location service. Each call converts the service reply with toResult. Any thrown exception is
 * mapped to the shared ApiError.instance, so callers always get a Result.
 */
package com.brirevio.repository

import com.brirevio.api.location.LocationService
import com.brirevio.api.location.models.MarketsData
import com.brirevio.util.extensions.toResult
import core.result.Result

internal class LocationRepositoryImpl(private val locationService: LocationService) : LocationMarketSource {
    override suspend fun getMarketFromLocation(latitude: Double, longitude: Double): Result<ApiError, MarketsData> {
        return try {
            locationService.getLocation(latitude, longitude).toResult()
        } catch(e: Exception) {
            Result.Error(ApiError.instance)
        }
    }

    /**
     * This needs no arguments, because the location service call itself takes none.
     */
    override suspend fun getMarketsFromIpAddress(): Result<ApiError, MarketsData> {
        return try {
            locationService.getMarketsFromIpAddress().toResult()
        }catch(e: Exception) {
            Result.Error(ApiError.instance)
        }
    }
}
