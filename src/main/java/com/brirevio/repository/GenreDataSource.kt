/*
 * Genre contract with paged listing and lookup by id. An omitted listing argument takes its default
 * (page 1, limit -1).
 */
package com.brirevio.repository

import com.brirevio.api.model.Genre
import d.b.a

interface GenreDataSource {
    suspend fun getAllGenres(page: Int = 1, limit: Int = -1): a<ApiError, List<Genre>>

    suspend fun getGenreById(id: Int): a<ApiError, Genre>
}
