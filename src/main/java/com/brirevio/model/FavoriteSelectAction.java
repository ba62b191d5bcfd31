/*
 * Row action for a station in the near-you section. On invoke it stores the station's id as the
 * selected alarm station in AppPreferences and then posts a PauseEvent on the EventBus.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.registration.AccountRepository;
import com.brirevio.event.EventBus;
import com.brirevio.event.PauseEvent;
import com.brirevio.manager.AppPreferences;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.util.RecentEventFormatter;

import kotlin.Unit;

import java.util.List;

final class FavoriteSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    FavoriteSelectAction(StationsPayload.Station station, AccountRepository accountRepository, List items, RecentEventFormatter appStringUtils, AppPreferences sharedPrefsManager, EventBus rxEventBus, Card card) {
        super(0);
        this.station = station;
        this.accountRepository = accountRepository;
        this.list = items;
        this.appStringUtils = appStringUtils;
        this.appPreferences = sharedPrefsManager;
        this.rxEventBus = rxEventBus;
        this.card = card;
     }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        Integer stationId = station.getStationId();
        // A station without an id is stored as -1, the same value ClearSelectionAction writes
        // through setSelectedAlarmStationId when it clears the selection.
        appPreferences.updateAlarmSelectedStation(stationId != null ? stationId.intValue() : -1);
        // Posted only after updateSelectedAlarmStation has returned, so the event always follows
        // the preference write.
        rxEventBus.post(new PauseEvent());
    }

    private final StationsPayload.Station station;
    private final AccountRepository accountRepository;
    private final List list;
     private final RecentEventFormatter appStringUtils;
     private final AppPreferences appPreferences;
    private final EventBus rxEventBus;
    private final Card card;

}
