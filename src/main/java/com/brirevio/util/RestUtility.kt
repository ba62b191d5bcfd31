package com.brirevio.util

import retrofit2.Retrofit

/**
 * The Retrofit client of the station platform's REST services (StationsService, GenresService, MarketsService,
 * PodcastsService, PlaylistsService): the application sets its base URL, the services' create() take it from here.
 */
object RestUtility {

    @JvmField
    val instance: RestUtility = this

    private var baseUrl: String = "https://api.station-platform.example/"

    private var retrofit: Retrofit? = null

    /**
     * A new base URL takes effect for the services created after it. Both members lock the object: a client still
     * being built on another thread from the old URL cannot be stored after the URL changed.
     */
    @Synchronized
    fun setBaseUrl(url: String) {
        baseUrl = if (url.endsWith("/")) url else "$url/"
        retrofit = null
    }

    @Synchronized
    fun getHttpClient(): Retrofit = retrofit ?: Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        .build()
        .also { retrofit = it }
}
