/*
 * Orders stations by where their id appears in sortedIds, comparing the two indexOf positions
 * through kotlin.comparisons.ComparisonsKt.compareValues. A station without an id is looked up as -1, and any id absent from sortedIds
 * gets position -1 from indexOf.
 */
package com.brirevio.model;

import com.brirevio.manager.NotificationPrefs;
import com.brirevio.api.response.StationsPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class NotificationOrderComparator<T> implements Comparator<T> {

    public NotificationOrderComparator(List sortedIds, ArrayList list, NotificationPrefs notificationsManager) {
        this.sortedIds = sortedIds;
        this.resultItems = list;
        this.notificationsManager = notificationsManager;
    }

    @Override
    public final int compare(T a, T b) {
        StationsPayload.Station first = (StationsPayload.Station) a;
        Integer firstId = first.getStationId();
        // With sortedIds [42, 7], a station with id 7 has position 1 and one with id 42 has
        // position 0.
        Integer firstIndex = this.sortedIds.indexOf(firstId != null ? firstId.intValue() : -1);
        StationsPayload.Station second = (StationsPayload.Station) b;
        Integer secondId = second.getStationId();
        return kotlin.comparisons.ComparisonsKt.compareValues(firstIndex, this.sortedIds.indexOf(secondId != null ? secondId.intValue() : -1));
    }

    final List sortedIds;
    final ArrayList resultItems;
    final NotificationPrefs notificationsManager;
}
