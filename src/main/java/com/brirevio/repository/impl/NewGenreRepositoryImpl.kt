/*
 * Fetches genres from the genres service and maps each HTTP response to an a value. A result
 * holding the parsed data goes to a.b; an unsuccessful call or a null body field goes to a.a with
 * the shared ApiError.instance.
 */
package com.brirevio.repository.impl

import com.brirevio.api.service.GenresService
import com.brirevio.api.model.Genre
import com.brirevio.repository.ApiError
import com.brirevio.repository.GenreDataSource
import d.b.a

class NewGenreRepositoryImpl(private val genresService: GenresService) : GenreDataSource {

    override suspend fun getGenreById(id: Int): a<ApiError, Genre> {
        val response = genresService.getGenreById(id)
        // A successful status with a null body or a null genre still ends in a.a, so callers see
        // one error shape for both cases.
        return if (response.isSuccessful) {
            val genres = response.body()?.genre
            genres?.let { a.b(it) } ?: a.a(ApiError.instance)
        } else {
            a.a(ApiError.instance)
        }
    }

    override suspend fun getAllGenres(
        orderFirst: Int,
        orderSecond: Int
    ): a<ApiError, List<Genre>> {
        // orderFirst goes to the sort parameter and orderSecond to order.
        val response = genresService.getGenres(sort = orderFirst, order = orderSecond)
        return when {
            response.isSuccessful && response.body() != null -> {
                val genres = response.body()?.genres
                genres?.let {
                    a.b(it)
                } ?: a.a(ApiError.instance)
            }

            else -> {
                a.a(ApiError.instance)
            }
        }
    }

}
