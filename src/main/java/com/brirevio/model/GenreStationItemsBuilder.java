/*
 * Builds list rows for a genre screen: a heading formatted with the genre name, followed by one
 * checkable row per station. Stations without an id are dropped, and each row's click callback
 * passes that station's id to the caller-supplied stationSelectEvent. The list is empty when
 * stations is null or empty, so no heading is shown in that case.
 */
package com.brirevio.model;

import com.brirevio.R;
import com.brirevio.api.model.Genre;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.CheckableStationItem;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.util.RecentEventFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GenreStationItemsBuilder {

    /**
     * genre and stations may be null; appStringUtils and stationSelectEvent are required and throw
     * if null.
     */
    public final List<BaseListItem> buildGenreItems(Genre genre, List<Station> stations, RecentEventFormatter appStringUtils, Function1<? super Integer, Unit> stationSelectEvent) {
        Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
        Intrinsics.checkNotNullParameter(stationSelectEvent, "stationSelectEvent");
        ArrayList<BaseListItem> items = new ArrayList<>();
        if (!(stations == null || stations.isEmpty())) {
            String genreName = genre != null ? genre.getName() : null;
            // A null genre, or a genre with a null name, puts an empty name in the heading.
            if (genreName == null) {
                genreName = "";
            }
            items.add(buildTitleItem(R.string.genre_details_alarm_title, appStringUtils, genreName));
            List arrayList = new ArrayList();
            // Filtering first means the click lambda never sees a station with a null id.
            for (Object element : stations) {
                if (((Station) element).getStationId() != null) {
                    arrayList.add(element);
                }
            }
            for (Station station : (ArrayList<Station>) arrayList) {
                items.add(new CheckableStationItem(station, station.getName(), () -> {
                    Intrinsics.checkNotNull(station.getStationId());
                    stationSelectEvent.invoke(station.getStationId());
                    return Unit.INSTANCE;
                }, null, 8, null));
            }
        }
        return items;
    }

    private final MessageCardItem buildTitleItem(int titleRes, RecentEventFormatter appStringUtils, String name) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The string resource serves as a format pattern, with the genre name as its single
        // argument.
        String format = String.format(appStringUtils.getStringById(titleRes), Arrays.copyOf(new Object[]{name}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return new MessageCardItem(format, null, null, 0, false, null, false, false, null, null, null, null, 4094, null);
    }
}
