/*
 * Declares the search autocomplete call and builds its Retrofit client, which decodes JSON with
 * Gson and returns each outcome as an Either of ApiError or SearchResponse.
 */
package com.brirevio.api.search

import com.brirevio.repository.ApiError

import arrow.core.Either
import arrow.retrofit.adapter.either.EitherCallAdapterFactory

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchRetrofitService {

    companion object {

        /**
         * The url.search system property can override the base URL, and Retrofit requires the URL
         * to end in a slash.
         */
        fun create(okHttpClient: OkHttpClient): SearchRetrofitService = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(EitherCallAdapterFactory.create())
            .baseUrl(System.getProperty("url.search", "https://search.radio.com/search/"))
            .build()
            .create(SearchRetrofitService::class.java)
    }

    /**
     * flatten is sent as true unless a caller passes false.
     */
    @GET("autocomplete")
    suspend fun fetchSearch(
        @Query("searchQuery") searchQuery: String,
        @Query("filter") filter: String,
        @Query("size") size: Int,
        @Query("flatten") bool: Boolean = true
    ): Either<ApiError, SearchResponse>
}
