/*
 * Orders Market values by handing both names to kotlin.comparisons.ComparisonsKt.compareValues and returning its result.
 */
package com.brirevio.model;

import com.brirevio.api.model.Market;

import java.util.Comparator;

public final class MarketNameComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Market) a).getName(), ((Market) b).getName());
    }
}
