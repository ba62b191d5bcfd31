/*
 * Supplies the last sort key, the received date, which breaks ties in priority and order in
 * SectionSorter.groupSortData.
 */
package com.brirevio.home.items;

import com.brirevio.repository.NewsFeedSortMetaData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TertiarySortKeySelector extends Lambda<Comparable<?>>
    implements Function1<NewsFeedSortMetaData, Comparable<?>> {

    public static final TertiarySortKeySelector INSTANCE = new TertiarySortKeySelector();

    TertiarySortKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(NewsFeedSortMetaData it) {
        // A null date sorts ahead of non-null dates under compareValues.
        return it.getReceivedDate();
    }
}
