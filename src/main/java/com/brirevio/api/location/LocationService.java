/*
 * Declares Retrofit GET requests on /markets. Two send the coordinates as lat and lon query
 * parameters and two send none. Each pair has a p-typed form and a Call form that the caller must
 * execute or enqueue.
 */
package com.brirevio.api.location;

import com.brirevio.api.location.models.MarketsData;

import h.b.p;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationService {

    @GET("/markets")
    p<MarketsData> getLocation(@Query("lat") double latitude, @Query("lon") double longitude);

    @GET("/markets")
    Call<MarketsData> getLocationCoroutine(@Query("lat") double latitude, @Query("lon") double longitude);

    @GET("/markets")
    p<MarketsData> getMarketsFromIpAddress();

    @GET("/markets")
    Call<MarketsData> getMarketsFromIpAddressCoroutine();
}
