/*
 * Declares the market-settings operations: reading available and selected market ids, saving a
 * list of markets and clearing cached state.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.api.model.Market;

import java.util.List;

public interface SettingsDataSource {

    List<Integer> getAvailableMarketIds();

    List<Integer> getSelectedMarketIds();

    void saveMarkets(List<Market> markets);

    void clearCache();
}
