/*
 * Declares Retrofit GET requests on /markets. Two send the coordinates as lat and lon query
 * parameters and two send none. Each pair has a Single-typed form and a Call form that the caller must
 * execute or enqueue.
 */
package com.brirevio.api.location;

import com.brirevio.api.location.models.MarketsData;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationService {

    @GET("/markets")
    Single<MarketsData> getLocation(@Query("lat") double latitude, @Query("lon") double longitude);

    @GET("/markets")
    Call<MarketsData> getLocationCoroutine(@Query("lat") double latitude, @Query("lon") double longitude);

    @GET("/markets")
    Single<MarketsData> getMarketsFromIpAddress();

    @GET("/markets")
    Call<MarketsData> getMarketsFromIpAddressCoroutine();
}
