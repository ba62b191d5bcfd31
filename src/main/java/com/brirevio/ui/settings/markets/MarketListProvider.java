/*
 * Declares loadMarkets, a suspending call that yields the list of Market.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.api.model.Market;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface MarketListProvider {
    Object loadMarkets(Continuation<? super List<Market>> continuation);
}
