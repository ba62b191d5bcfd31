/*
 * Action on the selected-station row built by selectedStationItems. On invoke it writes -1 as the
 * selected alarm station id and then posts a PauseEvent, always in that order.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.event.EventBus;
import com.brirevio.event.PauseEvent;
import com.brirevio.manager.AppPreferences;
import com.brirevio.util.RecentEventFormatter;

import kotlin.Unit;

import java.util.List;

final class ClearSelectionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    ClearSelectionAction(List items, RecentEventFormatter appStringUtils, AppPreferences sharedPrefsManager, EventBus rxEventBus, Card card) {
        super(0);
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
        // -1 is also what FavoriteSelectAction stores for a station without an id, so both paths
        // can leave the same stored value.
        appPreferences.setAlarmSelectedStationId(-1);
        rxEventBus.post(new PauseEvent());
    }

    private final List list;

    private final RecentEventFormatter appStringUtils;
    private final AppPreferences appPreferences;
    private final EventBus rxEventBus;

    private final Card card;
}
