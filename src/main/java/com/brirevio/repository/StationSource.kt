/*
 * Station contract for saving favorites, loading stations by a list of ids with an optional page,
 * reading tags, and fetching one station. Each call ends with ApiError or a payload. The page is -1
 * when the caller leaves it out.
 */
package com.brirevio.repository

import com.brirevio.api.response.StationsListPayload
import com.brirevio.api.response.StationsPayload
import d.b.a

interface StationSource {
    suspend fun saveFavoriteStations(stations: List<Int>): a<ApiError, StationsListPayload>

    /**
     * Page is nullable, so implementations may receive null as well as a number.
     */
    suspend fun getStationsByIds(stations: List<Int>, page: Int? = -1): a<ApiError, StationsListPayload>

    suspend fun getStationTags(stationId: Int): a<ApiError, List<StationsPayload.Station>>

    suspend fun getStationById(stationId: Int): a<ApiError, StationsPayload>
}
