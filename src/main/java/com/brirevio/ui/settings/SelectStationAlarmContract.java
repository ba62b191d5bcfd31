/*
 * Listener-aware presenter contract of the alarm station picker (SelectStationAlarmPresenter)
 * that exposes the current station state, maps a station to list
 * items, and shows loading.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ListenerAware;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.List;

public interface SelectStationAlarmContract extends ListenerAware {
    StationsPayload.Station getCurrentState();

    List<BaseListItem> mapItems(StationsPayload.Station station);

    void showLoading();
}
