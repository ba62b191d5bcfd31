/*
 * Declares two Retrofit GET calls on the same "lt" path, resolved against whatever base URL the
 * Retrofit instance uses. One opens a listening session and the other pings by guid. Both take a
 * cb value from the caller.
 */
package com.brirevio.api.triton

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TritonTrackerService {
    /**
     * Retrofit drops any query parameter passed as null, so unset optional details are left out of
     * the URL. Autoplay and speed are strings, so callers must format them.
     */
    @GET("lt")
    fun newSessionEventCallback(
            @Query("sid") stationId: String,
            @Query("vid") vid: String?,
            @Query("cb") cb: String,
            @Query("dev") dev: String,
            @Query("yob") yob: String?,
            @Query("gender") gender: String?,
            @Query("zipcode") zipcode: String?,
            @Query("dist") dist: String? = null,
            @Query("ps") ps: String? = null,
            @Query("autoplay") autoplay: String,
            @Query("ss") ss: String?,
            @Query("hasads") hasads: String = "1",
            @Query("ctype") contentType: String = "timeshifted",
            @Query("speed") speed: String,
            @Query("lon") longitude: Double,
            @Query("lat") latitude: Double
    ): Call<ResponseBody>

    /**
     * Call<Void> discards the response body, so callers can only see whether the request
     * succeeded.
     */
    @GET("lt")
    fun pingSessionEventCallback(
            @Query("guid") guid: String,
            @Query("cb") cb: String
    ): Call<Void>
}
