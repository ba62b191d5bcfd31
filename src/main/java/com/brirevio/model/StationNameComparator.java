/*
 * Orders StationsPayload.Station values by passing both names to kotlin.comparisons.ComparisonsKt.compareValues; any other element type
 * fails the cast.
 */
package com.brirevio.model;

import com.brirevio.api.response.StationsPayload;

import java.util.Comparator;

public final class StationNameComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((StationsPayload.Station) a).getName(), ((StationsPayload.Station) b).getName());
    }
}
