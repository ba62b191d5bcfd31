package com.brirevio.ui.settings.markets

import com.brirevio.api.model.Market
import com.brirevio.repository.MarketSource

/**
 * Provides the list of all markets, delegating to [MarketSource].
 */
class FetchAllMarketsUseCaseImpl(
    private val marketRepository: MarketSource
) : MarketListProvider {

    /** Fetches the markets with the repository's default arguments (page 1, no limit); null when the load fails. */
    override suspend fun loadMarkets(): List<Market>? =
        marketRepository.getMarkets(1, -1).a()
}
