/*
 * Static setters that assign the station-detail fragment's three @Inject fields one by one. They
 * must run before onViewCreated, because the lifecycle methods use these fields without null
 * checks.
 */
package com.brirevio.stationdetail;

import com.brirevio.cache.EntryCache;
import com.brirevio.event.EventBus;

public final class StationDetailInjector {

    public static void setPresenter(StationDetailFragment instance, StationDetailPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setRxEventBus(StationDetailFragment instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    public static void setStationsDataManager(StationDetailFragment instance, EntryCache stationsDataManager) {
        instance.stationsDataManager = stationsDataManager;
    }
}
