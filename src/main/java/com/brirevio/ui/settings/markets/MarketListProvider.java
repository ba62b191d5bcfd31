/*
 * Declares loadMarkets, which takes a d_2 typed to a list of Market.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.api.model.Market;

import j.g0.d_2;

import java.util.List;

public interface MarketListProvider {
    Object loadMarkets(d_2<? super List<Market>> continuation);
}
