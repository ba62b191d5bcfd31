/*
 * Orders Market values by handing both names to j.f0.a.c and returning its result.
 */
package com.brirevio.model;

import com.brirevio.api.model.Market;

import java.util.Comparator;

public final class MarketNameComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return j.f0.a.c(((Market) a).getName(), ((Market) b).getName());
    }
}
