/*
 * Builds list rows for a location screen: a heading from the location_details_title string
 * formatted with the market name, then one checkable row per station that has an id. Clicking a
 * row passes that station's id to stationSelectedLambda. The heading is added even when stations
 * is empty, so the result always has at least one item.
 */
package com.brirevio.model;

import com.brirevio.R;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.CheckableStationItem;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.util.RecentEventFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LocationStationItemsBuilder {

    /**
     * All four arguments must be non-null or the check throws.
     */
    public final List<BaseListItem> buildLocationItems(String marketName, List<Station> stations, RecentEventFormatter appStringUtils, Function1<? super Integer, Unit> stationSelectedLambda) {
        Intrinsics.checkNotNullParameter(marketName, "marketName");
        Intrinsics.checkNotNullParameter(stations, "stations");
        Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
        Intrinsics.checkNotNullParameter(stationSelectedLambda, "stationSelectedLambda");
        List<BaseListItem> list = new ArrayList<>();
        list.add(new MessageCardItem(String.format(appStringUtils.getStringById(R.string.location_details_title), Arrays.copyOf(new Object[]{marketName}, 1)), null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
        List arrayList = new ArrayList();
        // Stations with a null id are removed, so each row's callback always has an id to pass.
        for (Object element : stations) {
            if (((Station) element).getStationId() != null) {
                arrayList.add(element);
            }
        }
        for (final Station station : (ArrayList<Station>) arrayList) {
            list.add(new CheckableStationItem(station, station.getName(), () -> {
                Intrinsics.checkNotNull(station.getStationId());
                stationSelectedLambda.invoke(station.getStationId());
                return Unit.INSTANCE;
            }, null, 8, null));
        }
        return list;
    }
}
