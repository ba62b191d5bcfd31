/*
 * Retrofit declarations for the genre list and single-genre endpoints, built on RestUtility's
 * shared client. getGenres adds sort and order to the query only when they are non-null, because
 * Retrofit drops null query values. getGenreById puts the id into the path.
 */
package com.brirevio.api.service

import com.brirevio.api.response.GenreResponse
import com.brirevio.api.response.GenresResponse
import com.brirevio.util.RestUtility
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The station platform's genres (NewGenreRepositoryImpl). */
interface GenresService {

    companion object {
        fun create(): GenresService = RestUtility.getHttpClient().create(GenresService::class.java)
    }

    @GET("genres")
    suspend fun getGenres(
        @Query("sort") sort: Int? = null,
        @Query("order") order: Int? = null
    ): Response<GenresResponse>

    @GET("genres/{id}")
    suspend fun getGenreById(@Path("id") id: Int): Response<GenreResponse>
}
