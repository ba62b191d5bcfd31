/*
 * Retrofit interface for station search: a suspend GET to v1/stations by name or zipcode,
 * returning the raw Response so callers check its status before reading the body.
 */
package com.brirevio.api.live

import com.brirevio.api.live.response.SearchResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveStationService {

    /**
     * Paging defaults to page 1 with 10 results per page.
     */
    @GET("v1/stations")
    suspend fun getSearchResults(
            @Query("q") stationNameOrZipcode: String,
            @Query("page[number]") pageNumber: Int = 1,
            @Query("page[size]") returnCountPerPage: Int = 10
    ): Response<SearchResponse>
}
