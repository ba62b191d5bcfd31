/*
 * Builds the recent-search list from the station ids held in the account state. It fetches those
 * stations from the station repository, keeps only the ones StationFilter accepts, and wraps each
 * one as a LocalStationItem with a built description, a small square logo and the chevron icon.
 * The list is returned through flowOf, so collectors receive one snapshot and no later updates.
 */
package com.brirevio.ui.shared.search.source

import com.brirevio.R
import com.brirevio.SearchFeaturedQuery
import com.brirevio.registration.AccountRepository
import com.brirevio.repository.StationRepository
import com.brirevio.ui.shared.adapter.card.StationItem
import com.brirevio.ui.shared.search.LocalStationItem
import com.brirevio.util.StationFilter
import com.brirevio.util.extensions.toRest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetLocalStationsUseCaseImpl(
    private val stationRepository: StationRepository,
    private val accountRepository: AccountRepository
) : RecentSearchSource {

    override suspend fun getRecentSearches() : Flow<List<LocalStationItem>> {

        // The ids are read once per call, so stations added to the account afterwards appear only
        // on the next call.
        val ids = accountRepository.getState().getActiveMarketIds().toList()

        // A null response from the repository becomes an empty list, so the flow always emits a
        // list.
        val result = stationRepository.getStationsByIds(ids)?.let {
            it.toLocalStations()
        } ?:emptyList()

        return flowOf(result)
    }

    private fun SearchFeaturedQuery.Data.toLocalStations() : ArrayList<LocalStationItem> {
        val result = ArrayList<LocalStationItem>()

        // Only stations accepted by the filter are shown as local stations
        this.localStations.nodes
            .filter { it != null && StationFilter.INSTANCE.isEligibleStation(it.fragments.station) }
            .forEach { stationQuery ->
                stationQuery?.fragments?.station?.let { station ->
                    val description = StationItem.FACTORY.buildDescription(station.toRest())
                    // A station with no small square logo gets an empty string, so
                    // LocalStationItem never receives null here.
                    val squareLogo = station.squareLogoSmall ?: ""
                    result.add(LocalStationItem(station.id,station.name,description,squareLogo,R.drawable.ic_chevron_active))
                }
            }

        return result
    }
}
