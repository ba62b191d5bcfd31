/*
 * Retrofit declarations for the market list and single-market endpoints, built on RestUtility's
 * shared client. getMarkets adds sort and order to the query only when they are non-null, because
 * Retrofit drops null query values. getMarketById puts the id into the path.
 */
package com.brirevio.api.service

import com.brirevio.api.response.MarketResponse
import com.brirevio.api.response.MarketsResponse
import com.brirevio.util.RestUtility
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The station platform's markets (NewMarketsRepositoryImpl). */
interface MarketsService {

    companion object {
        fun create(): MarketsService = RestUtility.getHttpClient().create(MarketsService::class.java)
    }

    @GET("markets")
    suspend fun getMarkets(
        @Query("sort") sort: Int? = null,
        @Query("order") order: Int? = null
    ): Response<MarketsResponse>

    @GET("markets/{id}")
    suspend fun getMarketById(@Path("id") id: Int): Response<MarketResponse>
}
