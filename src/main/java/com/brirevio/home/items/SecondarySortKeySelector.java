/*
 * Supplies the second sort key, the order number, which decides between entries of equal priority
 * in SectionSorter.groupSortData.
 */
package com.brirevio.home.items;

import com.brirevio.repository.NewsFeedSortMetaData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SecondarySortKeySelector extends Lambda<Comparable<?>>
    implements Function1<NewsFeedSortMetaData, Comparable<?>> {

    public static final SecondarySortKeySelector INSTANCE = new SecondarySortKeySelector();

    SecondarySortKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(NewsFeedSortMetaData it) {
        return it.getOrder();
    }
}
