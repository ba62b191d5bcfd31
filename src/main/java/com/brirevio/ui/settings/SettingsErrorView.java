/*
 * Connection-listening view contract. It hands out callbacks for genre selection and for
 * Integer-keyed remove and row-tap events, and it receives errors, station state changes, and
 * items paired with their state.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ConnectionListener;
import com.brirevio.api.model.Genre;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SettingsErrorView extends ConnectionListener {
    Function1<Genre, Unit> getItemSelectedListener();

    Function1<Integer, Unit> getRemoveListener();

    Function1<Integer, Unit> getRowTapListener();

    void onStateChanged(StationsPayload.Station oldState, StationsPayload.Station newState);

    void showError(Throwable throwable);

    void showItemsWithState(List<BaseListItem> items, StationsPayload.Station state);
}
