/*
 * Presenter contract that loads one station's details by id for a listener.
 */
package com.brirevio.stationdetail;

import com.brirevio.base.ListenerAware;

public interface StationDetailPresenter extends ListenerAware {

    void loadStations(int stationId);
}
