package com.brirevio.api.interactive

import com.brirevio.api.interactive.response.SchedulesResponse
import com.brirevio.api.interactive.response.SegmentsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints for station segments and schedules; callers get the raw Response, so HTTP
 * errors come back as a status rather than an exception.
 */
interface InteractiveService {

    /**
     * Retrieve a list of Segments with Start Time between start and end
     *
     * @param stationId
     * @param between
     * @param trim
     * @param pageSize
     * @param current
     * @return
     */
    @GET("v1/stations/{stationId}/segments")
    suspend fun getSegmentsForStation(
            @Path("stationId") stationId: Int,
            @Query("filter[between]") between:Array<String>,
            @Query("filter[trim]")trim:Boolean = true,
            @Query("page[size]") pageSize:Int,
            @Query("filter[current]")current:Boolean = true
    ): Response<SegmentsResponse>



    /**
     * Fetches a station's schedule; when no page size is passed, up to 100 entries are requested.
     */
    @GET("v1/stations/{stationId}/schedule")
    suspend fun getScheduleForStation(
            @Path("stationId") stationId: Int,
            @Query("page[size]") pageSize: Int=100
    ): Response<SchedulesResponse>
}
