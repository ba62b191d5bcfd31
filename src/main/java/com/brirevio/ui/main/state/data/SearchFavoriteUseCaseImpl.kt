/*
 * Runs a keyword search limited to stations and turns each hit into a station-type
 * SearchQueryResult row that shows an add-button icon, all exposed as an SearchFavoriteUseCase.
 */
package com.brirevio.ui.main.state.data

import com.brirevio.R
import com.brirevio.repository.SearchDataSource
import com.brirevio.ui.shared.search.SearchError
import com.brirevio.ui.shared.search.SearchQueryResult
import com.brirevio.ui.shared.search.SearchType
import com.brirevio.util.Result
import com.brirevio.util.extensions.intOrZero

class SearchFavoriteUseCaseImpl(private val searchRepository: SearchDataSource) : SearchFavoriteUseCase {

    override suspend fun fetchContent(
        keyword: String,
        localStations: Boolean
    ): Result<SearchError, List<SearchQueryResult>> {

        // The search always uses the "stations" type, and every non-success result is reported as
        // NetworkError whatever caused it.
        return when (val result = searchRepository.search(keyword, "stations")) {
            is d.b.a.c_2 -> {
                with(result.c()) {
                    Result.success(map {
                        // A missing name or image becomes an empty string, and the subtitle puts
                        // genres and markets on either side of a " | " separator.
                        SearchQueryResult(
                            it.id.intOrZero(),
                            SearchType.STATION,
                            it.name ?: "",
                            "${it.genres} | ${it.markets}",
                            it.image ?: "",
                            R.drawable.ic_add_button
                        )
                    })
                }
            }
            else -> Result.failure(SearchError.NetworkError)
        }


    }
}
