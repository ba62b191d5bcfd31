/*
 * Declares a presenter view that receives a list of station names to show.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.PresenterView;

import java.util.List;

public interface SelectStationView extends PresenterView {

    void showStations(List<String> stations);
}
