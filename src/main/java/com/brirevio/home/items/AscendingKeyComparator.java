/*
 * Orders keys as Integers, with null first, for the sorted flattening in SectionSorter.
 */
package com.brirevio.home.items;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AscendingKeyComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        // Keys that are not Integer fail the cast.
        return ComparisonsKt.compareValues((Integer) t1, (Integer) t2);
    }
}
