/*
 * Supplies the first sort key, the priority, for ordering feed sort metadata in
 * SectionSorter.groupSortData.
 */
package com.brirevio.home.items;

import com.brirevio.repository.NewsFeedSortMetaData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PrimarySortKeySelector extends Lambda<Comparable<?>>
    implements Function1<NewsFeedSortMetaData, Comparable<?>> {

    public static final PrimarySortKeySelector INSTANCE = new PrimarySortKeySelector();

    PrimarySortKeySelector() {
        // Lambda arity one, matching the single-argument invoke.
        super(1);
    }

    @Override
    public final Comparable<?> invoke(NewsFeedSortMetaData it) {
        return it.getPriority();
    }
}
