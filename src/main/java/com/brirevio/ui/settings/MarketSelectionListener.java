/*
 * The presenter of the older contact-support screen (FeedbackFragment): besides the view it is
 * handed on resume, it takes the account's market ids and answers SelectStationView.showStations
 * with their names.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.Presenter;

import java.util.List;

public interface MarketSelectionListener extends Presenter {

    void onSelectionChanged(List<Integer> marketIds);
}
