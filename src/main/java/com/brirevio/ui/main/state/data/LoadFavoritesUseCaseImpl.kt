/*
 * Fetches the station payload for the given station IDs through StationSource.saveFavoriteStations
 * and serves it as a LoadFavoritesUseCase.
 */
package com.brirevio.ui.main.state.data

import com.brirevio.api.response.StationsListPayload
import com.brirevio.repository.StationSource

class LoadFavoritesUseCaseImpl(private val newStationsRepository: StationSource) :
    LoadFavoritesUseCase {
    override suspend fun fetchItems(list: List<Int>): StationsListPayload? {
        // Any failed result is turned into null.
        return newStationsRepository.saveFavoriteStations(list).a()
    }
}
