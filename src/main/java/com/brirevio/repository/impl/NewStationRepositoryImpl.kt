/*
 * Loads station data from the stations service and maps each response to a.b with the payload, or
 * to a.a with ApiError.instance on a non-success status or a null payload. getStationById and
 * getStationsByIds catch any Exception and turn it into a.a. The market and genre queries have no
 * such guard, so exceptions from those two queries reach the caller.
 */
package com.brirevio.repository.impl

import com.brirevio.api.service.StationsService
import com.brirevio.api.response.StationsListPayload
import com.brirevio.api.response.StationsPayload
import com.brirevio.manager.AppPreferences
import com.brirevio.repository.ApiError
import com.brirevio.repository.StationSource
import d.b.a

class NewStationsRepositoryImpl(
    private val stationsService: StationsService,
    private val sharedPrefsManager: AppPreferences
) : StationSource {

    override suspend fun getStationById(id: Int): a<ApiError, StationsPayload> {
        return try {
            val response = stationsService.getStationById(id)
            when {
                response.isSuccessful -> response.body()?.let {
                    a.b(it)
                } ?: a.a(ApiError.instance)
                else -> a.a(ApiError.instance)

            }
        } catch (e: Exception) {
            a.a(ApiError.instance)
        }
    }

    /**
     * Ids are sent as one comma-separated string, e.g. [3, 7, 12] becomes "3,7,12", with up to
     * 1000 stations asked for. An empty list sends an empty string.
     */
    override suspend fun saveFavoriteStations(ids: List<Int>): a<ApiError, StationsListPayload> {
        val result = stationsService.getStationsFilteredByMarketIds(
            markets = ids.joinToString(","),
            limit = 1000
        )
        return if (result.isSuccessful) {
            result.body()?.let {
                a.b(it)
            } ?: a.a(ApiError.instance)
        } else a.a(ApiError.instance)
    }

    override suspend fun getStationTags(genre: Int): a<ApiError, List<StationsPayload.Station>> {
        // The genre id is sent as its decimal string, and only the body's stations list is
        // returned, so a body without it maps to a.a.
        val response = stationsService.getStationsFilteredByGenreIds(genres = genre.toString(), limit = 1000)
        return if (response.isSuccessful) {
            response.body()?.stations?.let {
                a.b(it)
            } ?: a.a(ApiError.instance)
        } else {
            a.a(ApiError.instance)
        }
    }

    /**
     * Ids are joined the same way as for markets; limit is passed through unchanged, null
     * included.
     */
    override suspend fun getStationsByIds(ids: List<Int>, limit: Int?): a<ApiError, StationsListPayload> =
        try {
            stationsService.getStationsByIds(
                ids.joinToString(","),
                limit = limit
            ).let { response ->
                when (response.isSuccessful) {
                    true -> response.body()?.let { a.b(it) } ?: a.a(ApiError.instance)
                    false -> a.a(ApiError.instance)
                }
            }
        } catch (e: Exception) {
            a.a(ApiError.instance)
        }

}
