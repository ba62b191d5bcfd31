/*
 * Retrofit declarations for podcast categories, podcasts and episodes, created on RestUtility's
 * shared client. Each call suspends and returns the raw Response, so callers check the status and
 * body themselves. Paging uses page and size, which Retrofit leaves out of the query when they are
 * null. Both filter calls hit the same podcasts endpoint and differ only in the query name; each
 * takes its ids as one string the caller has already joined.
 */
package com.brirevio.api.service

import com.brirevio.api.response.CategoriesResponse
import com.brirevio.api.response.EpisodeList
import com.brirevio.api.response.EpisodeResponse
import com.brirevio.api.response.PodcastResponse
import com.brirevio.api.response.PodcastsResponse
import com.brirevio.util.RestUtility
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The station platform's podcasts, their categories and episodes (PodcastRepository). */
interface PodcastsService {

    companion object {
        fun create(): PodcastsService = RestUtility.getHttpClient().create(PodcastsService::class.java)
    }

    @GET("categories")
    suspend fun getPodcastCategories(
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Response<CategoriesResponse>

    @GET("podcasts/{id}")
    suspend fun getPodcastById(@Path("id") id: Int): Response<PodcastResponse>

    @GET("podcasts/{id}/episodes")
    suspend fun getPodcastEpisodesById(
        @Path("id") id: Int,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Response<EpisodeList>

    @GET("episodes/{id}")
    suspend fun getEpisodeById(@Path("id") id: Int): Response<EpisodeResponse>

    /**
     * categories is non-null, so this query parameter is always sent, unlike page and size.
     */
    @GET("podcasts")
    suspend fun getPodcastsFilteredByCategoryIds(
        @Query("categories") categories: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Response<PodcastsResponse>

    @GET("podcasts")
    suspend fun getPodcastsFilteredByMarketIds(
        @Query("markets") markets: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): Response<PodcastsResponse>
}
