package com.brirevio.ui.settings.markets

import com.brirevio.api.model.Market
import com.brirevio.repository.MarketSource

/**
 * Provides the list of all markets, delegating to [MarketSource].
 */
class FetchAllMarketsUseCaseImpl(
    private val marketRepository: MarketSource
) : MarketListProvider {

    /** Fetches the markets with the repository's default arguments and returns the result's value. */
    override suspend fun loadMarkets(): List<Market> =
        marketRepository.fetchMarkets().value
}
