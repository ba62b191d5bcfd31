/*
 * Declares the station endpoints on the client from RestUtility and returns raw Retrofit
 * Responses, so callers check the status and body themselves.
 */
package com.brirevio.api.service

import com.brirevio.util.RestUtility
import com.brirevio.api.response.StationsListPayload
import com.brirevio.api.response.StationsPayload

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StationsService {

    companion object {
        /**
         * Each call builds a new service proxy from the object that RestUtility.getHttpClient
         * returns.
         */
        fun create(): StationsService = RestUtility.getHttpClient().create(StationsService::class.java)
    }

    @GET("stations")
    suspend fun getStations(): Response<StationsListPayload>

    /**
     * Null page or limit arguments are left out of the query string by Retrofit, so the server's
     * defaults apply.
     */
    @GET("stations")
    suspend fun getStationsByIds(
        @Query("station_ids") stationIds: String,
        @Query("size") limit: Int? = null
    ): Response<StationsListPayload>

    /**
     * genres goes out as a single string, so a caller who wants several ids must join them into it
     * first.
     */
    @GET("stations")
    suspend fun getStationsFilteredByGenreIds(
        @Query("genres") genres: String,
        @Query("page") page: Int? = null,
        @Query("size") limit: Int? = null
    ): Response<StationsListPayload>

    @GET("stations")
    suspend fun getStationsFilteredByMarketIds(
        @Query("markets") markets: String,
        @Query("page") page: Int? = null,
        @Query("size") limit: Int? = null
    ): Response<StationsListPayload>


    /**
     * The id fills the {id} path segment, so id 42 requests stations/42.
     */
    @GET("stations/{id}")
    suspend fun getStationById(@Path("id") id: Int): Response<StationsPayload>

}
